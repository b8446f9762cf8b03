/*
 * Shows the splash layout for two seconds, then replaces itself with the level chooser. main
 * starts this screen after opening the database. Creation follows the shared wait-for-layout path.
 * The globals event creates the timer, and activity_create loads laySplash and starts it. The
 * first tick stops the timer, starts levelchoosen and finishes the splash.
 */
package com.fensaro.aemme;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.Timer;

import java.lang.ref.WeakReference;

public class splash extends Activity implements B4AActivity{
	public static splash mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;

public Common __c = null;
public Timer _tsplash = null;
public levelchoosen _levelchoosen = null;
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		if (isFirst) {
			processBA = new BA(getApplicationContext(), null, null, "com.fensaro.aemme", "com.fensaro.aemme.splash");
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
		activityBA = new BA(this, layout, processBA, "com.fensaro.aemme", "com.fensaro.aemme.splash");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (splash) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public static Class<?> getObject() {
		return splash.class;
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
mostCurrent._activity.LoadLayout("laySplash",mostCurrent.activityBA);
// The interval is 2000 ms, and the "tSplash" prefix routes ticks to _tsplash_tick.
mostCurrent._tsplash.Initialize(processBA,"tSplash",(long) (2000));
mostCurrent._tsplash.setEnabled(true);
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
Common.ToastMessageShow("\u062e\u0637\u0627",false);
 };
return "";
}
public static String  _globals() throws Exception{
// Runs before activity_create, so the timer exists when Initialize is called on it.
mostCurrent._tsplash = new anywheresoftware.b4a.objects.Timer();
return "";
}
/** The splash shows for two seconds, then the level chooser takes its place. */
public static String  _tsplash_tick() throws Exception{
// The timer repeats, so it is stopped first to keep a second tick from starting levelchoosen
// again.
mostCurrent._tsplash.setEnabled(false);
Common.StartActivity(mostCurrent.activityBA,(Object)(levelchoosen.getObject()));
// Finishing removes the splash so it does not stay under the level chooser.
mostCurrent._activity.Finish();
return "";
}
}
