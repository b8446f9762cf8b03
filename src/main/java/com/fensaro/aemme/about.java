/*
 * Shows the about screen and lets the user send an email to the address shown on it. onCreate sets
 * up a full-screen BALayout and posts WaitForLayout, which polls every 5 ms until the layout has a
 * width. Only then does afterFirstLayout build the activity BA, run the process and activity
 * globals, and raise activity_create, which loads layAbout. The static mostCurrent points at the
 * newest instance. isFirst stays true until the first create event has run, so processBA is built
 * only once per process.
 */
package com.fensaro.aemme;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

import java.lang.ref.WeakReference;

public class about extends Activity implements B4AActivity{
	public static about mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;

public Common __c = null;
public LabelWrapper _lblemail = null;
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// processBA is static and built only while isFirst is true, so every later instance reuses
		// the one from the first creation.
		if (isFirst) {
			processBA = new BA(getApplicationContext(), null, null, "com.fensaro.aemme", "com.fensaro.aemme.about");
			processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mostCurrent = this;
        // Cleared until afterFirstLayout stores the new activity BA, so nothing raised in between
        // is routed to an older instance's BA.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while WaitForLayout was polling; only the
        // current one goes on to raise events.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.fensaro.aemme", "com.fensaro.aemme.about");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (about) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Set only after activity_create has run, so that event receives true only on the first
		// creation in the process.
		isFirst = false;
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public static Class<?> getObject() {
		return about.class;
	}
    static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means the view is not measured yet, so the runnable re-posts itself
			// after another 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size before the create event loads views into
			// the layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
public static String  _activity_create(boolean _firsttime) throws Exception{
try {
mostCurrent._activity.LoadLayout("layAbout",mostCurrent.activityBA);
 } 
       catch (Exception e2) {
			// A failed layout load is stored on processBA and reported with a short toast instead
			// of propagating.
			processBA.setLastException(e2);
Common.ToastMessageShow("\u062e\u0637\u0627",false);
 };
return "";
}
/** Opens an email chooser addressed to the email shown on the screen. */
public static String  _btnsendlevel_click() throws Exception{
IntentWrapper _i = null;
try {
_i = new IntentWrapper();
_i.Initialize(_i.ACTION_SEND,"");
_i.SetType("message/rfc822");
// The EMAIL extra is an array holding one address, taken from the label's text at the moment of
// the tap.
_i.PutExtra("android.intent.extra.EMAIL",(Object)(new String[]{mostCurrent._lblemail.getText()}));
// Wrapping the intent makes the system show an app chooser with the given title rather than
// picking a default mail app.
_i.WrapAsIntentChooser("\u0627\u0631\u0633\u0627\u0644 \u0628\u0627:");
Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
Common.ToastMessageShow("\u062e\u0637\u0627",false);
 };
return "";
}
public static String  _globals() throws Exception{
// Runs before activity_create on every creation and replaces the wrapper with a new one.
mostCurrent._lblemail = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
}
