/*
 * Gives the user a daily random coin prize. The screen is built through the shared wait-for-layout
 * path, and the globals event fills _prises with the possible amounts. _btnrotate_click compares
 * today's day number with dbworks._getedprisedayno. It then either refuses or adds a prize and
 * saves the coins and the day together. levelchoosen uses the same day formula to decide whether
 * to open this screen.
 */
package com.fensaro.aemme;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

import java.lang.ref.WeakReference;

public class getprise extends Activity implements B4AActivity{
	public static getprise mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;

public Common __c = null;
public LabelWrapper _lblhelp = null;
public static int[] _prises = null;
public dbworks _dbworks = null;
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		if (isFirst) {
			processBA = new BA(getApplicationContext(), null, null, "com.fensaro.aemme", "com.fensaro.aemme.getprise");
			processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mostCurrent = this;
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.fensaro.aemme", "com.fensaro.aemme.getprise");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (getprise) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public static Class<?> getObject() {
		return getprise.class;
	}
    static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
public static String  _activity_create(boolean _firsttime) throws Exception{
try {
mostCurrent._activity.LoadLayout("layGetPrise",mostCurrent.activityBA);
 } 
       catch (Exception e2) {
			processBA.setLastException(e2);
Common.ToastMessageShow("\u062e\u0637\u0627",false);
 };
return "";
}
/**
 * Once a day (days since 1970) a random prize from _prises goes to the coins and to the coin
 * guard's allowance, and the day is saved with the coins; a second try that day gives nothing.
 */
public static String  _btnrotate_click() throws Exception{
int _today = 0;
int _prise = 0;
try {
// Whole days since 1970 in UTC, so the day changes at UTC midnight; for example 1,700,000,000,000
// ms / 86,400,000 = 19675 (19675.9 truncated).
_today = (int) (System.currentTimeMillis()/86400000L);
// Only equality is tested, so a saved day from any other date, earlier or later, allows a prize.
if (dbworks._getedprisedayno==_today) { 
Common.ToastMessageShow("\u062c\u0627\u06cc\u0632\u0647\u200c\u06cc \u0627\u0645\u0631\u0648\u0632 \u0631\u0627 \u06af\u0631\u0641\u062a\u0647\u200c\u0627\u06cc! \u0641\u0631\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u0628\u06cc\u0627.",true);
return "";
 };
// Rnd returns a value from Min inclusive to Max exclusive, so the index is 0 to 4; index 3 gives
// 50 coins.
_prise = _prises[Common.Rnd((int) (0),_prises.length)];
dbworks._coincount = (int) (dbworks._coincount+_prise);
dbworks._increasevalue = (int) (dbworks._increasevalue+_prise);
// Updated in memory before the write, so a second tap the same day is refused even if the write
// fails.
dbworks._getedprisedayno = _today;
// Coins and prize day go in one update of the settings row, so they are stored together.
dbworks._sql1.ExecNonQuery2("update tblSettings set coinCount = ? , getedPriseDayNo = ? where id=1",Common.ArrayToList(new int[]{dbworks._coincount,dbworks._getedprisedayno}));
Common.ToastMessageShow("\u062c\u0627\u06cc\u0632\u0647\u200c\u06cc \u0627\u0645\u0631\u0648\u0632: "+BA.NumberToString(_prise)+" \u0633\u06a9\u0647",true);
 } 
       catch (Exception e12) {
			processBA.setLastException(e12);
Common.ToastMessageShow("\u062e\u0637\u0627",false);
 };
return "";
}
public static String  _globals() throws Exception{
mostCurrent._lblhelp = new anywheresoftware.b4a.objects.LabelWrapper();
// Five possible prizes, each equally likely.
_prises = new int[]{10,20,30,50,100};
return "";
}
public static String  _lblhelp_click() throws Exception{
// Tapping the help label hides it; nothing shows it again on this screen.
mostCurrent._lblhelp.setVisible(false);
return "";
}
}
