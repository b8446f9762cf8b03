/*
 * Level chooser: builds one button per level in a horizontal scroll view, marks which levels are
 * open, and starts game at the chosen level. Unlike the other screens it follows pause and resume.
 * onPause marks processBA paused and clears mostCurrent. onResume posts a ResumeMessage that
 * raises activity_resume once the activity BA exists. The static _newlevel, zeroed in process
 * globals, is read on resume: when above zero, the open levels are repainted and the view scrolls
 * to the newest. On the first creation it also opens the news and daily prize screens when they
 * are due.
 */
package com.fensaro.aemme;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;

public class levelchoosen extends Activity implements B4AActivity{
	public static levelchoosen mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;

public Common __c = null;
public HorizontalScrollViewWrapper _hscrolllevels = null;
public List _levelbuttons = null;
/**
 * Process-wide and read on every resume; zero means there is nothing to repaint.
 */
public static int _newlevel = 0;
public dbworks _dbworks = null;
public game _game = null;
public news _news = null;
public getprise _getprise = null;
public about _about = null;
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		if (isFirst) {
			processBA = new BA(getApplicationContext(), null, null, "com.fensaro.aemme", "com.fensaro.aemme.levelchoosen");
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
		activityBA = new BA(this, layout, processBA, "com.fensaro.aemme", "com.fensaro.aemme.levelchoosen");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (levelchoosen) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because the create event runs screen code; resume is raised only if this
		// instance is still current.
		if (this != mostCurrent)
			return;
        // The first resume is raised here because onResume ran before activityBA existed and so
        // posted nothing.
        processBA.setActivityPaused(false);
        processBA.raiseEvent(null, "activity_resume");
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout never ran, so there is no state to pause.
        if (_activity == null)
            return;
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        // activityBA is null on the first resume, and afterFirstLayout raises that resume itself.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
	}
    private static class ResumeMessage implements Runnable {
    	/**
    	 * Held weakly, and run compares it with mostCurrent, so a message left in the queue for a
    	 * paused or replaced instance does nothing.
    	 */
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public static Class<?> getObject() {
		return levelchoosen.class;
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
/**
 * One button a level in HScrollLevels, numbered from 1. A level is open up to one past the last
 * opened level. On the first start the news and the daily prize are offered when due.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
int _size = 0;
try {
mostCurrent._activity.LoadLayout("layLevelChoosen",mostCurrent.activityBA);
mostCurrent._levelbuttons.Initialize();
// Square buttons one third of the scroll height: a height of 300 gives 100, placed at left
// (i-1)*110 and top 100, the middle third.
_size = (int) (mostCurrent._hscrolllevels.getHeight()/(double)3);
{
final int step5 = 1;
final int limit5 = dbworks._alllevelcount;
// Levels run from 1 to _alllevelcount inclusive; a count below 1 adds no buttons.
for (int _i = (int) (1) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5))  ) {
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.Initialize(mostCurrent.activityBA,"levelButton");
mostCurrent._hscrolllevels.getPanel().AddView((android.view.View)(_btn.getObject()),(int) ((_i-1)*(_size+10)),_size,_size,_size);
_btn.setText((Object)(_i));
// The tag holds the level number, which _levelbutton_click reads back.
_btn.setTag((Object)(_i));
_btn.setTextSize((float) (20));
_btn.setTextColor(anywheresoftware.b4a.keywords.constants.Colors.Black);
// Open when the level is at most one past the last opened: with _lastopendlevel 4, levels 1 to 5
// are open.
_showlevel(_btn,_i<=dbworks._lastopendlevel+1);
// The list index is the level minus one, which _activity_resume relies on.
mostCurrent._levelbuttons.Add((Object)(_btn.getObject()));
 }
};
// True only on the first creation in the process, so these screens are offered at most once per
// process.
if (_firsttime) { 
if (dbworks._blnnewnews) { 
Common.StartActivity(mostCurrent.activityBA,(Object)(news.getObject()));
 };
// Same day formula as getprise, so the prize screen opens only when today's prize has not been
// taken.
if (dbworks._getedprisedayno!=(int) (System.currentTimeMillis()/86400000L)) { 
Common.StartActivity(mostCurrent.activityBA,(Object)(getprise.getObject()));
 };
 };
 } 
       catch (Exception e20) {
			processBA.setLastException(e20);
Common.ToastMessageShow("\u062e\u0637\u0627",false);
 };
return "";
}
/** After wins, shows every open level as open (each win opens one), and scrolls to the newest. */
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
if (_newlevel>0) { 
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
{
final int step4 = 1;
final int limit4 = dbworks._lastopendlevel;
for (int _i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4))  ) {
// Indexes 0 to _lastopendlevel inclusive cover levels 1 to _lastopendlevel+1, the same open rule
// as in activity_create.
_btn.setObject((android.widget.Button)(mostCurrent._levelbuttons.Get(_i)));
_showlevel(_btn,Common.True);
 }
};
// _newlevel is the level just won, so the level it opened, numbered one higher, stands at index
// _newlevel.
_btn.setObject((android.widget.Button)(mostCurrent._levelbuttons.Get((int) (_newlevel))));
// Scrolls so that the newly opened level's button starts at the left edge of the view.
mostCurrent._hscrolllevels.setScrollPosition(_btn.getLeft());
// Reset so that later resumes without a new win skip the repaint.
_newlevel = (int) (0);
 };
return "";
}
public static String  _btninfo_click() throws Exception{
Common.StartActivity(mostCurrent.activityBA,(Object)(about.getObject()));
return "";
}
public static String  _globals() throws Exception{
mostCurrent._hscrolllevels = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
mostCurrent._levelbuttons = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/** An open level starts the game at that level; a locked one does nothing. */
public static String  _levelbutton_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
int _level = 0;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(Common.Sender(mostCurrent.activityBA)));
_level = (int)(BA.ObjectToNumber(_btn.getTag()));
// Locked buttons still receive clicks; this check ignores them.
if (_level<=dbworks._lastopendlevel+1) { 
// game reads the level from this static field when it starts.
game._levelno = _level;
Common.StartActivity(mostCurrent.activityBA,(Object)(game.getObject()));
 };
return "";
}
public static String  _process_globals() throws Exception{
_newlevel = (int) (0);
return "";
}
/**
 * Open and locked levels differ only in their background image, loaded from the assets folder.
 */
public static String  _showlevel(anywheresoftware.b4a.objects.ButtonWrapper _btn,boolean _open) throws Exception{
if (_open) { 
_btn.SetBackgroundImage((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"charButton_Active.png").getObject()));
 }else {
_btn.SetBackgroundImage((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"charButton_DeActive.png").getObject()));
 };
return "";
}
}
