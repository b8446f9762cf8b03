/*
 * Launcher: creates the process BA, opens the database and loads settings through dbworks, then
 * starts splash and finishes itself. initializeProcessGlobals is also called by every other
 * screen's afterFirstLayout and is guarded by processGlobalsRun. Whichever screen is created first
 * in the process therefore runs the process globals of dbworks, game and levelchoosen. Unlike the
 * other screens, main raises no globals event.
 */
package com.fensaro.aemme;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so repeated calls from several screens run the module
     * globals only once.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;

public Common __c = null;
public dbworks _dbworks = null;
public splash _splash = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		if (isFirst) {
			processBA = new BA(getApplicationContext(), null, null, "com.fensaro.aemme", "com.fensaro.aemme.main");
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
		activityBA = new BA(this, layout, processBA, "com.fensaro.aemme", "com.fensaro.aemme.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        initializeProcessGlobals();
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
	}
    public static Class<?> getObject() {
		return main.class;
	}
/** Runs every module's Process_Globals once in the process. */
public static void initializeProcessGlobals() {
    if (processGlobalsRun == false) {
	    // Set before the calls, so if a module throws, the next call does not retry.
	    processGlobalsRun = true;
		try {
		        dbworks._process_globals();
		        game._process_globals();
		        levelchoosen._process_globals();
        } catch (Exception e) {
			// Wrapped so callers need not declare checked exceptions; the failure propagates out
			// of whichever afterFirstLayout made the call.
			throw new RuntimeException(e);
		}
    }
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
/** Opens the database and its settings for every screen, then hands over to the splash screen. */
public static String  _activity_create(boolean _firsttime) throws Exception{
try {
// The database must be open before the settings are read; the other screens read the dbworks
// fields filled here.
dbworks._opendb(mostCurrent.activityBA);
dbworks._loadsettings(mostCurrent.activityBA);
Common.StartActivity(mostCurrent.activityBA,(Object)(splash.getObject()));
// Finishing removes main so it does not stay under splash.
mostCurrent._activity.Finish();
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
Common.ToastMessageShow("\u062e\u0637\u0627",false);
 };
return "";
}
}
