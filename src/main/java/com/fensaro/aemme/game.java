/*
 * Runs one level of a letter puzzle. It loads a level's question and answer from the dbworks
 * database, lays out one empty answer slot per answer letter and 21 letter buttons, and moves
 * letters between them on clicks until the slots spell the answer, when _checkgamewin shows the
 * end panel, pays coins and unlocks the next level. The Activity lifecycle code at the top builds
 * processBA, waits for the first layout through WaitForLayout, then raises events named
 * activity_create and activity_resume, which share names with the static methods below. Game state
 * lives in static fields and in fields of mostCurrent, which the static handlers read for every
 * view. Paid helps spend coins kept in tblSettings, and four timers drive two button animations
 * while a fifth periodically checks the coin count.
 */
package com.fensaro.aemme;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class game extends Activity implements B4AActivity{
	/**
	 * Instance the static handlers work on. It is set in onCreate and onResume and cleared in
	 * onPause.
	 */
	public static game mostCurrent;
	/**
	 * Set by WaitForLayout once the root view has been measured and reset by every onCreate, so
	 * afterFirstLayout runs once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first instance finishes afterFirstLayout. While it is true, onCreate builds
	 * processBA and the SHELL event is raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Set in onPause when the activity leaves the foreground without finishing, and cleared in
     * onDestroy. A later onCreate finishes that older instance if it is still alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Holds the result of the activity_keypress lookup, filled on the first key press;
     * onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
public Common __c = null;
/**
 * All 21 letter buttons in creation order. A button's tag is its index in this list, which
 * _clickedonresultbutton uses to send a letter back.
 */
public List _allchoosebuttons = null;
/**
 * While _configlevel runs, this lists the letter buttons not yet given an answer letter.
 * Afterwards it holds only decoy buttons, and the first paid help blanks three of them.
 */
public List _emptychoosebuttons = null;
/**
 * Answer slots in the order of the answer's letters with spaces dropped, so slot i must hold
 * character i of _resultwhitoutspace for a win.
 */
public List _allresultbuttons = null;
public ButtonWrapper _btn = null;
public MediaPlayerWrapper _mpwin = null;
public PanelWrapper _panelendgame = null;
public LabelWrapper _lblquestion = null;
public LabelWrapper _lblcompleteresult = null;
public LabelWrapper _lblprisecount = null;
public PanelWrapper _panelhelp = null;
public ButtonWrapper _btnhelp1 = null;
public ButtonWrapper _btnhelp2 = null;
public ButtonWrapper _btnhelp3 = null;
public ButtonWrapper _btncoins = null;
public ImageViewWrapper _imgcoinico = null;
public ButtonWrapper _btnnextlevel = null;
public ButtonWrapper _btnhelp = null;
public LabelWrapper _lblhelp = null;
/**
 * Pool from which _configlevel fills the decoy buttons at random.
 */
public static String[] _allchar = null;
/**
 * Answer of the current level as read from tblLevels, spaces included. Spaces only shift the
 * layout of the answer slots; slots and the win check use _resultwhitoutspace.
 */
public static String _result = "";
public static String _resultwhitoutspace = "";
 /**
  * Level being played. _getlevelinfo reads the tblLevels row with this levelNo, and _levelno - 1
  * is compared with dbworks._lastopendlevel to tell the newest unlocked level from a replayed one.
  */
 public static int _levelno = 0;
/**
 * Running position and size of answer slots while _configlevel lays them out; the three choose
 * fields below play the same role for letter buttons.
 */
public static int _leftresultbtn = 0;
public static int _topresultbtn = 0;
public static int _widthresultbtn = 0;
public static int _leftchoosebtn = 0;
public static int _topchoosebtn = 0;
public static int _widthchoosebtn = 0;
public httputils2service _httputils2service = null;
public main _main = null;
public buycoin _buycoin = null;
public dbworks _dbworks = null;
public levelchoosen _levelchoosen = null;
public splash _splash = null;
public news _news = null;
public about _about = null;
public myservice _myservice = null;
public getprise _getprise = null;
/**
 * Messages picked at random: _fun4buy on a long press of a help button, _fun4help when coins are
 * too few for a help.
 */
public static String[] _fun4buy = null;
public static String[] _fun4help = null;
/**
 * Original left edge of the help button, recorded in _configlevel so that _thelpeffect_tick can
 * put the button back exactly.
 */
public static int _firstposhelpbtn = 0;
/**
 * _tcallhelpeffect fires every 20 s to start _thelpeffect, the 15 ms step timer that nudges the
 * help button. The buy pair does the same for the coin button at 6 s and 20 ms. The handlers here
 * swap the two call timers: the buy one runs while the help panel is open, the help one otherwise.
 */
public static Timer _tcallhelpeffect = null;
public static Timer _thelpeffect = null;
public static Timer _tcallbuyeffect = null;
public static Timer _tbuyeffect = null;
public static int _firstposbuybtn = 0;
/**
 * Direction of the current leg of each nudge animation; false means moving away from the recorded
 * start position.
 */
public static boolean _helpeffecttoright = false;
public static boolean _buyeffecttoup = false;
/**
 * Ten-second coin check timer. _configlevel initializes and enables it only when it finds it
 * uninitialized.
 */
public static Timer _t_hackchecker = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Only the first instance in the process builds processBA and loads its handler table.
		// Later instances reuse it and finish the instance saved in previousOne.
		if (isFirst) {
			processBA = new BA(getApplicationContext(), null, null, "com.fensaro.aemme", "com.fensaro.aemme.game");
			processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (game).");
				previous.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
        // Window features must be requested before setContentView below.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mostCurrent = this;
        // Dropped here and set again in afterFirstLayout once the new activityBA exists.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // WaitForLayout polls until the root layout has a width. It is posted here only when the
        // starter check returns true.
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, waitForLayout, true))
            BA.handler.postDelayed(waitForLayout, 5);
	}
	private void afterFirstLayout() {
        // Another instance may have become mostCurrent while layout was pending. The stale
        // instance then does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.fensaro.aemme", "com.fensaro.aemme.game");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.fensaro.aemme.game", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are set up through main first, then the globals event named like
        // _globals, so mostCurrent's lists and view wrappers exist before activity_create.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (game) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create, so that event sees isFirst true on the first
		// creation in the process.
		isFirst = false;
		// activity_create may finish or replace this instance, so resume is raised only if it is
		// still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (game) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 and is called through reflection. Failures are
        // only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Items are stored until onCreateOptionsMenu turns them into real menu entries.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists; onOptionsItemSelected raises it for android.R.id.home.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, applied only to items
				        // flagged addToBar.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each entry raises the lower-case event name plus "_click", with the item's title as
			// sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }
    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }
    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return game.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The lookup runs once. With no activity_keypress handler, every key goes to the default
		// Activity handling.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, a back press is consumed at once and its handler runs on a
			// later message-loop turn. Other keys run synchronously, so an unhandled key can fall
			// through to super.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed delayed = new HandleKeyDelayed();
				delayed.kc = keyCode;
				BA.handler.post(delayed);
				return true;
			}
			else {
				boolean handled = new HandleKeyDelayed().runDirectly(keyCode);
				if (handled)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result consumes the key. False on the back key finishes the activity,
			// which is how _activity_keypress returning false closes the game screen.
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// As with key presses, null or true from activity_keyup consumes the key.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent, so later getIntent calls see it rather than the launching one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null when the pause comes before the first layout finished, so no
        // pause event is raised then.
        if (_activity == null)
            return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (game) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // mostCurrent stays null until onResume sets it again.
        mostCurrent = null;
        // A finishing activity is not kept, so the next onCreate has nothing to finish.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // Before the first layout, activityBA is null and afterFirstLayout raises activity_resume
        // itself. Afterwards, ResumeMessage raises it on the next message-loop turn.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skipped if the activity paused again or another instance became current before the
			// message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (game) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The result goes to processBA first, then to the onactivityresult hook with only the
		// request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
public static void initializeProcessGlobals() {
    try {
        // Reflection into the package's main class for its initializeProcessGlobals method. Any
        // failure, including a missing class or method, is rethrown unchecked.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
    static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the root layout has not been measured yet; the check repeats
			// every 5 ms until it has.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size before activity_create loads the views.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// Set before calling afterFirstLayout, so a duplicate posted runnable returns at once.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
public static String  _activity_create(boolean _firsttime) throws Exception{
try {
// Order matters here. The layout must exist before _getlevelinfo sets the question label, and
// _configlevel needs _result and the label's position to place the slots. Any exception only shows
// a toast.
mostCurrent._activity.LoadLayout("layGame",mostCurrent.activityBA);
_getlevelinfo();
_configlevel();
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
Common.ToastMessageShow("\u062e\u0637\u0627",false);
 };
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
boolean _res = false;
try {
_res = true;
// With the end panel open, back leaves the screen through _btnback_click. With the help panel
// open, it only closes the panel and hands the animation back from the coin button to the help
// button. Otherwise false is returned, so the back key finishes the activity.
if (mostCurrent._panelendgame.getVisible()) { 
_btnback_click();
 }else if(mostCurrent._panelhelp.getVisible()) { 
mostCurrent._panelhelp.setVisible(false);
_tcallbuyeffect.setEnabled(false);
_tcallhelpeffect.setEnabled(true);
 }else {
_res = false;
 };
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
_res = false;
 };
return _res;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Refreshes the coin label from dbworks._coincount each time the screen returns, for example from
// the buycoin screen opened by _btncoins_click.
mostCurrent._btncoins.setText((Object)(dbworks._coincount));
return "";
}
public static String  _btnback_click() throws Exception{
try {
mostCurrent._activity.Finish();
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
Common.ToastMessageShow("\u062e\u0637\u0627",false);
 };
return "";
}
public static String  _btncoins_click() throws Exception{
try {
Common.StartActivity(mostCurrent.activityBA,(Object)(buycoin.getObject()));
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);
Common.ToastMessageShow("\u062e\u0637\u0627",false);
 };
return "";
}
public static String  _btnhelp_click() throws Exception{
try {
// If later levels are already open (level 5 with _lastopendlevel 7), the level counts as solved
// and the end panel is shown at once with no reward. Only the newest unlocked level (level 5 with
// _lastopendlevel 4) opens the help panel; other values do nothing.
if (dbworks._lastopendlevel>_levelno-1) { 
_checkgamewin(true);
 }else if(dbworks._lastopendlevel==_levelno-1) { 
// The first help blanks three decoys, so it is hidden when fewer than three are left.
if (mostCurrent._emptychoosebuttons.getSize()<3) { 
mostCurrent._btnhelp1.setVisible(false);
 };
mostCurrent._panelhelp.BringToFront();
mostCurrent._panelhelp.setVisible(true);
// The coin button is raised above the panel, and its nudge timer takes over from the help
// button's.
mostCurrent._btncoins.BringToFront();
_tcallbuyeffect.setEnabled(true);
_tcallhelpeffect.setEnabled(false);
 };
 } 
       catch (Exception e14) {
			processBA.setLastException(e14);
Common.ToastMessageShow("\u062e\u0637\u0627",false);
 };
return "";
}
public static String  _btnhelp1_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
try {
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
// Costs 20 coins. Three times, it picks a random decoy with Rnd bounded by the list size, blanks
// it and removes it from _emptychoosebuttons, so no decoy is blanked twice; blank buttons are then
// ignored by _clickedoncheckbutton.
if (dbworks._coincount>=20) { 
{
final int step3 = 1;
final int limit3 = 3;
for (int _i = (int) (1) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))  ) {
final int _index = Common.Rnd((int) (0),mostCurrent._emptychoosebuttons.getSize());
_btn.setObject((android.widget.Button)(mostCurrent._emptychoosebuttons.Get(_index)));
_btn.setText((Object)(""));
_btn.SetBackgroundImage((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"charButton_DeActive.png").getObject()));
mostCurrent._emptychoosebuttons.RemoveAt(_index);
 }
};
mostCurrent._panelhelp.setVisible(false);
// The new balance is written to tblSettings row 1 and shown on the coin button before the help
// button's nudge timer is re-enabled.
dbworks._coincount = (int) (dbworks._coincount-20);
dbworks._sql1.ExecNonQuery2("update tblSettings set coinCount = ? where id=1",Common.ArrayToList(new int[]{dbworks._coincount}));
mostCurrent._btncoins.setText((Object)(dbworks._coincount));
_tcallhelpeffect.setEnabled(true);
_tcallbuyeffect.setEnabled(false);
return "";
}else {
// With too few coins, a random _fun4help message is shown and nothing else changes.
Common.ToastMessageShow(_fun4help[Common.Rnd((int) (0),_fun4help.length-1)],false);
 };
 } 
       catch (Exception e21) {
			processBA.setLastException(e21);
Common.ToastMessageShow("\u062f\u06cc\u06af\u0647 \u0646\u0645\u06cc\u0634\u0647!",false);
 };
return "";
}
public static String  _btnhelp1_longclick() throws Exception{
// A long press on any help button shows a random _fun4buy message as a long toast.
Common.ToastMessageShow(_fun4buy[Common.Rnd((int) (0),_fun4buy.length-1)],true);
return "";
}
public static String  _btnhelp2_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
try {
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
// Costs 50 coins and places the answer's first letter. The first letter button whose text matches
// character 0 of _resultwhitoutspace goes to _clickedoncheckbutton with withhelp true, which locks
// it into slot 0; this help's button is then hidden.
if (dbworks._coincount>=50) { 
_btn.setObject((android.widget.Button)(mostCurrent._allresultbuttons.Get((int) (0))));
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._allchoosebuttons.getSize()-1);
for (int _i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))  ) {
_btn.setObject((android.widget.Button)(mostCurrent._allchoosebuttons.Get(_i)));
if ((_btn.getText()).equals(BA.ObjectToString(_resultwhitoutspace.charAt((int) (0))))) { 
_clickedoncheckbutton(_btn,true);
break;
 };
 }
};
mostCurrent._panelhelp.setVisible(false);
mostCurrent._btnhelp2.setVisible(false);
dbworks._coincount = (int) (dbworks._coincount-50);
dbworks._sql1.ExecNonQuery2("update tblSettings set coinCount = ? where id=1",Common.ArrayToList(new int[]{dbworks._coincount}));
mostCurrent._btncoins.setText((Object)(dbworks._coincount));
_tcallhelpeffect.setEnabled(true);
_tcallbuyeffect.setEnabled(false);
return "";
}else {
Common.ToastMessageShow(_fun4help[Common.Rnd((int) (0),_fun4help.length-1)],false);
 };
 } 
       catch (Exception e23) {
			processBA.setLastException(e23);
Common.ToastMessageShow("\u062e\u0637\u0627",false);
 };
return "";
}
public static String  _btnhelp2_longclick() throws Exception{
Common.ToastMessageShow(_fun4buy[Common.Rnd((int) (0),_fun4buy.length-1)],true);
return "";
}
public static String  _btnhelp3_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
try {
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
// Costs 100 coins. Every enabled slot is emptied back to its letter button, so only the slot
// locked by the second help keeps its letter; then one letter button per answer character is
// marked.
if (dbworks._coincount>=100) { 
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._allresultbuttons.getSize()-1);
for (int _i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))  ) {
_btn.setObject((android.widget.Button)(mostCurrent._allresultbuttons.Get(_i)));
if (_btn.getEnabled()) { 
_clickedonresultbutton(_btn);
 };
 }
};
// Highlight one choice button for every letter of the answer
{
final int step7 = 1;
final int limit7 = (int) (_resultwhitoutspace.length()-1);
for (int _i = (int) (0) ; (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7))  ) {
{
final int step8 = 1;
final int limit8 = (int) (mostCurrent._allchoosebuttons.getSize()-1);
for (int _j = (int) (0) ; (step8 > 0 && _j <= limit8) || (step8 < 0 && _j >= limit8); _j = ((int)(0 + _j + step8))  ) {
_btn.setObject((android.widget.Button)(mostCurrent._allchoosebuttons.Get(_j)));
// The star check skips buttons already marked, so a repeated letter marks a different button each
// time; an answer with two identical letters marks two matching buttons. The star in the tag also
// carries the highlight into a slot and back.
if ((_btn.getText()).equals(BA.ObjectToString(_resultwhitoutspace.charAt(_i))) && BA.ObjectToString(_btn.getTag()).charAt((int) (0))!=BA.ObjectToChar("*")) { 
_btn.SetBackgroundImage((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"charButton_Highlight.png").getObject()));
_btn.setTag((Object)("*"+BA.ObjectToString(_btn.getTag())));
break;
 };
 }
};

}
};
mostCurrent._panelhelp.setVisible(false);
mostCurrent._btnhelp3.setVisible(false);
dbworks._coincount = (int) (dbworks._coincount-100);
dbworks._sql1.ExecNonQuery2("update tblSettings set coinCount = ? where id=1",Common.ArrayToList(new int[]{dbworks._coincount}));
mostCurrent._btncoins.setText((Object)(dbworks._coincount));
_tcallhelpeffect.setEnabled(true);
_tcallbuyeffect.setEnabled(false);
return "";
}else {
Common.ToastMessageShow(_fun4help[Common.Rnd((int) (0),_fun4help.length-1)],false);
 };
 } 
       catch (Exception e32) {
			processBA.setLastException(e32);
Common.ToastMessageShow("\u062e\u0637\u0627",false);
 };
return "";
}
public static String  _btnhelp3_longclick() throws Exception{
Common.ToastMessageShow(_fun4buy[Common.Rnd((int) (0),_fun4buy.length-1)],true);
return "";
}
public static String  _btnhelp4_click() throws Exception{
try {
// Costs 130 coins and shows the end panel through _checkgamewin(true), which pays nothing. The
// lowered balance reaches tblSettings only through that method's update, which runs when this is
// the newest unlocked level.
if (dbworks._coincount<130) { 
Common.ToastMessageShow(_fun4help[Common.Rnd((int) (0),_fun4help.length-1)],false);
 }else {
dbworks._coincount = (int) (dbworks._coincount-130);
mostCurrent._panelhelp.setVisible(false);
_checkgamewin(true);
 };
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
Common.ToastMessageShow("\u062e\u0637\u0627",false);
 };
return "";
}
public static String  _btnhelp4_longclick() throws Exception{
Common.ToastMessageShow(_fun4buy[Common.Rnd((int) (0),_fun4buy.length-1)],true);
return "";
}
public static String  _btnnextlevel_click() throws Exception{
try {
// Moves to the next level by removing every view and running _activity_create again, which reloads
// the layout, reads the new level and rebuilds the buttons and timers.
_levelno = (int) (_levelno+1);
mostCurrent._activity.RemoveAllViews();
_activity_create(false);
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
Common.ToastMessageShow("\u062e\u0637\u0627",false);
 };
return "";
}
public static String  _btnshare_click() throws Exception{
IntentWrapper _i = null;
try {
// Shares the solved question and answer from _lblcompleteresult, plus the app name and a web
// address built from the package name, as plain text through a chooser.
_i = new IntentWrapper();
_i.Initialize(_i.ACTION_SEND,"");
_i.SetType("text/plain");
_i.PutExtra("android.intent.extra.TEXT",(Object)(mostCurrent._lblcompleteresult.getText()+"\n\n\n\n"+"\u00ab"+B4AApplication.getLabelName()+"\u00bb"+" \u062f\u0631 \u0628\u0627\u0632\u0627\u0631:\n"+"https://cafebazaar.ir/app/"+B4AApplication.getPackageName()));
_i.WrapAsIntentChooser("\u0645\u0639\u0631\u0641\u06cc \u0627\u06cc\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u0647 \u062f\u0648\u0633\u062a\u0627\u0646 \u062a\u0648\u0633\u0637:");
Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
Common.ToastMessageShow("!\u062e\u0637\u0627\u0644\u0637\u0641\u0627\u064b \u0628\u0627 \u0631\u0633\u0627\u0646\u0647 \u0627\u06cc \u062f\u06cc\u06af\u0631 \u062a\u0633\u062a \u06a9\u0646\u06cc\u062f.",false);
 };
return "";
}
public static String  _checkgamewin(boolean _withhelps) throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
int _index = 0;
try {
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_index = 0;
// With helps the letter check is skipped. Without helps, slot i must hold character i of
// _resultwhitoutspace; an empty slot or a wrong letter returns with the game still running.
if (!_withhelps) { 
{
final int step4 = 1;
final int limit4 = (int) (mostCurrent._allresultbuttons.getSize()-1);
for (_index = (int) (0) ; (step4 > 0 && _index <= limit4) || (step4 < 0 && _index >= limit4); _index = ((int)(0 + _index + step4))  ) {
_btn.setObject((android.widget.Button)(mostCurrent._allresultbuttons.Get(_index)));
if ((_btn.getText()).equals("")) { 
return "";
 }else 
{
if (!(_btn.getText()).equals(BA.ObjectToString(_resultwhitoutspace.charAt(_index)))) { 
return "";
 };
 };
 }
};
 };
// Only the newest unlocked level, where _lastopendlevel equals _levelno - 1, unlocks the next
// level and can pay a reward. When _lastopendlevel is already _alllevelcount - 1, the next-level
// button is hidden instead.
if (dbworks._lastopendlevel==_levelno-1) { 
if (dbworks._lastopendlevel<dbworks._alllevelcount-1) { 
dbworks._lastopendlevel = _levelno;
levelchoosen._newlevel = _levelno;
 }else {
mostCurrent._btnnextlevel.setVisible(false);
 };
if (_withhelps==false) { 
// A solve without help pays 30 coins and adds the same 30 to dbworks._increasevalue so the
// periodic coin check accepts it. For example, 100 coins at the last check becomes 130, which is
// not above 100 + 30.
dbworks._coincount = (int) (dbworks._coincount+30);
dbworks._increasevalue = (int) (dbworks._increasevalue+30);
mostCurrent._lblprisecount.setTypeface(TypefaceWrapper.LoadFromAssets("B Yekan.TTF"));
mostCurrent._lblprisecount.setText((Object)("+30"));
 }else {
mostCurrent._lblprisecount.setVisible(false);
mostCurrent._imgcoinico.setVisible(false);
 };
// The unlock and the balance are written together to tblSettings row 1.
dbworks._sql1.ExecNonQuery2("update tblSettings set lastOpendLevel = ? , coinCount = ? where id=1",Common.ArrayToList(new int[]{dbworks._lastopendlevel,dbworks._coincount}));
 }else {
mostCurrent._lblprisecount.setVisible(false);
mostCurrent._imgcoinico.setVisible(false);
 };
mostCurrent._mpwin.Play();
mostCurrent._panelendgame.setVisible(true);
mostCurrent._panelendgame.BringToFront();
mostCurrent._lblcompleteresult.setText((Object)(mostCurrent._lblquestion.getText()+"  "+_result));
// DoEvents lets the end panel draw before _removeallbuttons clears the game views behind it.
Common.DoEvents();
_removeallbuttons();
 } 
       catch (Exception e29) {
			processBA.setLastException(e29);
Common.ToastMessageShow("\u062e\u0637\u0627",false);
 };
return "";
}
public static String  _choosebutton_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
try {
// Letter clicks are ignored while the end panel or the help panel is open.
if (mostCurrent._panelendgame.getVisible()==true || mostCurrent._panelhelp.getVisible()==true) { 
return "";
 };
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(Common.Sender(mostCurrent.activityBA)));
_clickedoncheckbutton(_btn,false);
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
Common.ToastMessageShow("\u062e\u0637\u0627",false);
 };
return "";
}
public static String  _clickedoncheckbutton(anywheresoftware.b4a.objects.ButtonWrapper _clickedbtn,boolean _withhelp) throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
try {
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
// A blank letter button does nothing, whether its letter was already moved or it was blanked by a
// help.
if ((_clickedbtn.getText()).equals("")) { 
return "";};
// With help, slot 0 is first emptied back to its letter button and disabled. The loop below then
// puts this letter into slot 0, and the disabled slot no longer takes clicks and is skipped by the
// third help, so the letter stays fixed.
if (_withhelp==true) { 
_btn.setObject((android.widget.Button)(mostCurrent._allresultbuttons.Get((int) (0))));
_clickedonresultbutton(_btn);
_btn.setEnabled(false);
 };
{
final int step8 = 1;
final int limit8 = (int) (mostCurrent._allresultbuttons.getSize()-1);
for (int _i = (int) (0) ; (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8))  ) {
_btn.setObject((android.widget.Button)(mostCurrent._allresultbuttons.Get(_i)));
// The letter goes into the first empty slot in list order, and the tag is copied so a click on the
// slot can send it back. Starred or locked letters get the highlight image. If every slot is full,
// nothing moves.
if ((_btn.getText()).equals("")) { 
_btn.setText((Object)(_clickedbtn.getText()));
_btn.setTag(_clickedbtn.getTag());
if (BA.ObjectToString(_btn.getTag()).charAt((int) (0))!=BA.ObjectToChar("*") && _btn.getEnabled()==true) { 
_btn.SetBackgroundImage((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"charButton_Active.png").getObject()));
 }else {
_btn.SetBackgroundImage((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"charButton_Highlight.png").getObject()));
 };
_clickedbtn.setText((Object)(""));
_clickedbtn.SetBackgroundImage((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"charButton_DeActive.png").getObject()));
// Every placement is followed by a win check, which returns quietly until all slots match.
_checkgamewin(false);
return "";
 };
 }
};
 } 
       catch (Exception e22) {
			processBA.setLastException(e22);
Common.ToastMessageShow("\u062e\u0637\u0627",false);
 };
return "";
}
public static String  _clickedonresultbutton(anywheresoftware.b4a.objects.ButtonWrapper _btn) throws Exception{
String _tag = "";
String _withhelp = "";
anywheresoftware.b4a.objects.ButtonWrapper _targetbtn = null;
try {
_targetbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
if ((_btn.getText()).equals("")) { 
return "";};
// A leading "*" in the tag marks a letter that was revealed by a help
_tag = BA.ObjectToString(_btn.getTag());
_withhelp = BA.NumberToString(0);
if (_tag.charAt((int) (0))==BA.ObjectToChar("*")) { 
_btn.setTag((Object)(_tag.substring((int) (1))));
_withhelp = BA.NumberToString(1);
 }else {
_btn.setTag((Object)(_tag));
 };
// After any star is stripped, the tag is the index of the source letter button. For example, "*7"
// returns the letter to button 7 with the highlight image, and "7" returns it with the normal
// image; the slot is then emptied and its tag cleared.
_targetbtn.setObject((android.widget.Button)(mostCurrent._allchoosebuttons.Get((int)(BA.ObjectToNumber(_btn.getTag())))));
_targetbtn.setText((Object)(_btn.getText()));
if (_withhelp.equals(BA.NumberToString(1))) { 
_targetbtn.SetBackgroundImage((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"charButton_Highlight.png").getObject()));
 }else {
_targetbtn.SetBackgroundImage((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"charButton_Active.png").getObject()));
 };
_btn.setText((Object)(""));
_btn.SetBackgroundImage((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"charButton_DeActive.png").getObject()));
_btn.setTag((Object)(""));
 } 
       catch (Exception e18) {
			processBA.setLastException(e18);
Common.ToastMessageShow("\u062e\u0637\u0627",false);
 };
return "";
}
public static String  _configlevel() throws Exception{
float _column = 0;
int _columncount = 0;
int _index = 0;
anywheresoftware.b4a.objects.ButtonWrapper _tmpbtn = null;
try {
// The check timer is set up only when uninitialized, so replaying levels does not restart its
// period.
if (_t_hackchecker.IsInitialized()==false) { 
_t_hackchecker.Initialize(processBA,"t_HackChecker",(long) (10000));
_t_hackchecker.setEnabled(true);
 };
if (mostCurrent._mpwin.IsInitialized()==false) { 
mostCurrent._mpwin.Initialize();
 };
mostCurrent._mpwin.Load(File.getDirAssets(),"0_ding.mp3");
// The animation timers are reinitialized on every level; the help call timer starts enabled and
// the buy call timer disabled.
_thelpeffect.Initialize(processBA,"tHelpEffect",(long) (15));
_tcallhelpeffect.Initialize(processBA,"tCallHelpEffect",(long) (20000));
_tbuyeffect.Initialize(processBA,"tBuyEffect",(long) (20));
_tcallbuyeffect.Initialize(processBA,"tCallBuyEffect",(long) (6000));
_tcallhelpeffect.setEnabled(true);
_tcallbuyeffect.setEnabled(false);
// Start positions are recorded before any animation can move the buttons.
_firstposhelpbtn = mostCurrent._btnhelp.getLeft();
_firstposbuybtn = mostCurrent._btncoins.getTop();
mostCurrent._btncoins.setTypeface(TypefaceWrapper.LoadFromAssets("B Yekan.TTF"));
mostCurrent._btncoins.setText((Object)(dbworks._coincount));
mostCurrent._allresultbuttons.Initialize();
mostCurrent._allchoosebuttons.Initialize();
mostCurrent._emptychoosebuttons.Initialize();
_resultwhitoutspace = _result.replace(" ","");
_column = 0;
_columncount = (int) (0);
_tmpbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
// Centers the answer row: half the answer length, capped at 4, counts slot widths to the right of
// the screen center. On a 720 px wide screen the slot width is (720 - 18) / 9 = 78, and a
// 6-character answer gives column 3 and a first left edge of 360 + 3 * 80 - 78 = 522; each next
// slot is 80 px further left.
_column = (float) (_result.length()/(double)2>4 ? 4 : _result.length()/(double)2);
_widthresultbtn = (int) ((Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-18)/(double)9);
_leftresultbtn = (int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)+_column*(_widthresultbtn+2)-_widthresultbtn);
_topresultbtn = (int) (mostCurrent._lblquestion.getTop()+mostCurrent._lblquestion.getHeight()+20);
// Answer buttons are laid out right to left, wrapping to a new row at the left edge
{
final int step34 = 1;
final int limit34 = (int) (_result.length()-1);
for (_columncount = (int) (0) ; (step34 > 0 && _columncount <= limit34) || (step34 < 0 && _columncount >= limit34); _columncount = ((int)(0 + _columncount + step34))  ) {
// When the next slot would start at or past the left edge, a new row starts one slot height plus 2
// px lower, at 80% of the width.
if (_leftresultbtn<=0) { 
_topresultbtn = (int) (_topresultbtn+_widthresultbtn+2);
_leftresultbtn = (int) (Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
 };
// A space only adds a 30 px gap with no slot, so slot indexes follow _resultwhitoutspace.
if (_result.charAt(_columncount)==BA.ObjectToChar(" ")) { 
_leftresultbtn = (int) (_leftresultbtn-30);
 }else {
mostCurrent._btn.Initialize(mostCurrent.activityBA,"resultButton");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btn.getObject()),_leftresultbtn,_topresultbtn,_widthresultbtn,_widthresultbtn);
mostCurrent._btn.SetBackgroundImage((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"charButton_DeActive.png").getObject()));
mostCurrent._btn.setTextColor(Colors.Black);
mostCurrent._btn.setTextSize((float) (15));
mostCurrent._btn.setTypeface(TypefaceWrapper.LoadFromAssets("B Yekan.TTF"));
mostCurrent._allresultbuttons.Add((Object)(mostCurrent._btn.getObject()));
_leftresultbtn = (int) (_leftresultbtn-_widthresultbtn-2);
 };
 }
};
_topchoosebtn = (int) (Common.PerYToCurrent((float) (93),mostCurrent.activityBA));
// Letter buttons sit 7 per row with 5 px gaps. On a 720 x 1280 screen the width is (684 - 35) / 7
// = 92, each row starts at left 360 + 3.5 * 97 - 92 = 607, and the first row's top is 1190 - 97 =
// 1093.
_widthchoosebtn = (int) ((Common.PerXToCurrent((float) (95),mostCurrent.activityBA)-35)/(double)7);
// 21 choice buttons in rows of 7, laid out right to left and bottom up
{
final int step54 = 1;
final int limit54 = 20;
for (_columncount = (int) (0) ; (step54 > 0 && _columncount <= limit54) || (step54 < 0 && _columncount >= limit54); _columncount = ((int)(0 + _columncount + step54))  ) {
if (_columncount%7==0) { 
_leftchoosebtn = (int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)+3.5*(_widthchoosebtn+5)-_widthchoosebtn);
_topchoosebtn = (int) (_topchoosebtn-_widthchoosebtn-5);
 }else {
_leftchoosebtn = (int) (_leftchoosebtn-_widthchoosebtn-5);
 };
mostCurrent._btn.Initialize(mostCurrent.activityBA,"chooseButton");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btn.getObject()),_leftchoosebtn,_topchoosebtn,_widthchoosebtn,_widthchoosebtn);
mostCurrent._btn.SetBackgroundImage((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"charButton_Active.png").getObject()));
mostCurrent._btn.setTextColor(Colors.Black);
mostCurrent._btn.setTextSize((float) (18));
mostCurrent._btn.setTypeface(TypefaceWrapper.LoadFromAssets("B Yekan.TTF"));
// The tag is the button's index in _allchoosebuttons, the number _clickedonresultbutton uses to
// find it again.
mostCurrent._btn.setTag((Object)(_columncount));
mostCurrent._allchoosebuttons.Add((Object)(mostCurrent._btn.getObject()));
 }
};
// The list starts with every letter button, and each answer letter then claims and removes one at
// random. An answer of more than 21 letters without spaces would leave no button for the later
// letters.
mostCurrent._emptychoosebuttons.Clear();
mostCurrent._emptychoosebuttons.AddAll(mostCurrent._allchoosebuttons);
// Put the answer letters on random choice buttons, then fill the rest with random letters
{
final int step69 = 1;
final int limit69 = (int) (_resultwhitoutspace.length()-1);
for (int _i = (int) (0) ; (step69 > 0 && _i <= limit69) || (step69 < 0 && _i >= limit69); _i = ((int)(0 + _i + step69))  ) {
_index = Common.Rnd((int) (0),mostCurrent._emptychoosebuttons.getSize());
_tmpbtn.setObject((android.widget.Button)(mostCurrent._emptychoosebuttons.Get(_index)));
_tmpbtn.setText((Object)(_resultwhitoutspace.charAt(_i)));
mostCurrent._emptychoosebuttons.RemoveAt(_index);
 }
};
{
final int step76 = 1;
final int limit76 = (int) (mostCurrent._emptychoosebuttons.getSize()-1);
for (_index = (int) (0) ; (step76 > 0 && _index <= limit76) || (step76 < 0 && _index >= limit76); _index = ((int)(0 + _index + step76))  ) {
_tmpbtn.setObject((android.widget.Button)(mostCurrent._emptychoosebuttons.Get(_index)));
_tmpbtn.setText((Object)(_allchar[Common.Rnd((int) (0),_allchar.length-1)]));
 }
};
// The help label is shown only while _lastopendlevel is 0.
if (dbworks._lastopendlevel==0) { 
mostCurrent._lblhelp.setVisible(true);
mostCurrent._lblhelp.BringToFront();
 };
 } 
       catch (Exception e69) {
			processBA.setLastException(e69);
Common.ToastMessageShow("\u062e\u0637\u0627",false);
 };
return "";
}
public static String  _getlevelinfo() throws Exception{
try {
// Reads the first row for _levelno; its result column becomes _result and its question column the
// label text.
dbworks._cursor1.setObject((android.database.Cursor)(dbworks._sql1.ExecQuery("select * from tblLevels where levelNo="+BA.NumberToString(_levelno))));
dbworks._cursor1.setPosition((int) (0));
_result = dbworks._cursor1.GetString("result");
mostCurrent._lblquestion.setText((Object)(dbworks._cursor1.GetString("question")));
mostCurrent._lblquestion.setTypeface(TypefaceWrapper.LoadFromAssets("B Yekan.TTF"));
dbworks._cursor1.Close();
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
Common.ToastMessageShow("\u062e\u0637\u0627",false);
 };
return "";
}
/**
 * Resets per-activity state on each creation: the letter pool, empty answer strings, new button
 * lists and view wrappers in mostCurrent, the layout counters and the two message sets.
 */
public static String  _globals() throws Exception{
_allchar = new String[]{"\u0622","\u0627","\u0628","\u067e","\u062a","\u062b","\u062c","\u0686","\u062d","\u062e","\u062f","\u0630","\u0631","\u0632","\u0698","\u0633","\u0634","\u0635","\u0636","\u0637","\u0638","\u0639","\u063a","\u0641","\u0642","\u06a9","\u06af","\u0644","\u0645","\u0646","\u0648","\u0647","\u06cc","\u0626"};
_result = "";
_resultwhitoutspace = "";
mostCurrent._allchoosebuttons = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._emptychoosebuttons = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._allresultbuttons = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_leftresultbtn = (int) (0);
_topresultbtn = (int) (0);
_widthresultbtn = (int) (0);
_leftchoosebtn = (int) (0);
_topchoosebtn = (int) (0);
_widthchoosebtn = (int) (0);
_fun4buy = new String[]{"\u0634\u06a9 \u0646\u06a9\u0646\u060c \u0628\u0647\u062a\u0631\u06cc\u0646 \u06af\u0632\u06cc\u0646\u0647 \u0627\u0633","\u062e\u0633\u06cc\u0633 \u0646\u0628\u0627\u0634!","\u06af\u0631\u0641\u062a\u06cc \u0645\u0627 \u0631\u0648!\u061f","\u0627\u06cc \u0628\u0627\u0628\u0627\u060c \u0628\u062e\u0631 \u062f\u06cc\u06af\u0647..","\u0628\u062e\u0631 \u0632\u0648\u062f \u0628\u0631\u06cc\u0645 \u0645\u0631\u062d\u0644\u0647 \u0628\u0639\u062f.","\u06a9\u06cc \u0628\u0647 \u062a\u0648 \u0632\u0646 \u0645\u06cc\u062f\u0647!!"};
_fun4help = new String[]{"\u0639\u0632\u06cc\u0632\u0645 \u0633\u06a9\u0647 \u06a9\u0645 \u062f\u0627\u0631\u06cc!","\u0628\u0627 \u06a9\u0645\u0628\u0648\u062f \u0633\u06a9\u0647 \u0645\u0648\u0627\u062c\u0647\u06cc!","\u0627\u0632 \u0642\u0633\u0645\u062a \u0641\u0631\u0648\u0634\u06af\u0627\u0647 \u0633\u06a9\u0647 \u0628\u062e\u0631 \u0648 \u0628\u06cc\u0627","\u06af\u064f\u0644\u0645\u060c \u067e\u0648\u0644\u062a \u06a9\u0645\u0647.","\u0622\u062e \u0622\u062e \u0622\u062e\u060c \u0633\u06a9\u0647 \u0647\u0627\u062a \u062a\u0645\u0648\u0645 \u0634\u062f!","\u062f\u06cc\u06af\u0647 \u0633\u06a9\u0647 \u0646\u062f\u0627\u0631\u06cc...","\u067e\u0633\u0646\u062f\u0627\u0632\u062a \u06a9\u0645\u0647!","\u0628\u0631\u0648 \u0633\u06a9\u0647 \u062c\u0645\u0639 \u06a9\u0646 \u0628\u0639\u062f \u0628\u06cc\u0627","\u062a\u0642\u0644\u0628 \u0628\u06cc \u0633\u06a9\u0647 \u0627\u0645\u06a9\u0627\u0646 \u0646\u062f\u0627\u0631\u0647"};
_firstposhelpbtn = 0;
_firstposbuybtn = 0;
_helpeffecttoright = false;
_buyeffecttoup = false;
mostCurrent._mpwin = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
mostCurrent._panelendgame = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblquestion = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcompleteresult = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblprisecount = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelhelp = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnhelp1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnhelp2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnhelp3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btncoins = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imgcoinico = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btnnextlevel = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnhelp = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblhelp = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _lblhelp_click() throws Exception{
mostCurrent._lblhelp.setVisible(false);
return "";
}
public static String  _process_globals() throws Exception{
// Process-level state: the level number and the five timers are static, so they outlive single
// activity instances.
_levelno = (int) (0);
_tcallhelpeffect = new anywheresoftware.b4a.objects.Timer();
_thelpeffect = new anywheresoftware.b4a.objects.Timer();
_tcallbuyeffect = new anywheresoftware.b4a.objects.Timer();
_tbuyeffect = new anywheresoftware.b4a.objects.Timer();
_t_hackchecker = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * After a win, removes the question label, the coin and help buttons, and every letter button and
 * slot, leaving the end panel. Failures are only logged.
 */
public static String  _removeallbuttons() throws Exception{
int _index = 0;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
try {
_index = 0;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblquestion.RemoveView();
mostCurrent._btncoins.RemoveView();
mostCurrent._btnhelp.RemoveView();
{
final int step5 = 1;
final int limit5 = (int) (mostCurrent._allchoosebuttons.getSize()-1);
for (_index = (int) (0) ; (step5 > 0 && _index <= limit5) || (step5 < 0 && _index >= limit5); _index = ((int)(0 + _index + step5))  ) {
_btn.setObject((android.widget.Button)(mostCurrent._allchoosebuttons.Get(_index)));
_btn.RemoveView();
 }
};
{
final int step8 = 1;
final int limit8 = (int) (mostCurrent._allresultbuttons.getSize()-1);
for (_index = (int) (0) ; (step8 > 0 && _index <= limit8) || (step8 < 0 && _index >= limit8); _index = ((int)(0 + _index + step8))  ) {
_btn.setObject((android.widget.Button)(mostCurrent._allresultbuttons.Get(_index)));
_btn.RemoveView();
 }
};
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
public static String  _resultbutton_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
try {
// Slot clicks are ignored while a panel is open; otherwise the clicked slot's letter is sent back
// to its letter button.
if (mostCurrent._panelendgame.getVisible()==true || mostCurrent._panelhelp.getVisible()==true) { 
return "";
 };
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(Common.Sender(mostCurrent.activityBA)));
_clickedonresultbutton(_btn);
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
Common.ToastMessageShow("\u062e\u0637\u0627",false);
 };
return "";
}
public static String  _t_hackchecker_tick() throws Exception{
try {
// Coins grown beyond the increases allowed since the last check are reverted
if (dbworks._coincount>dbworks._lastcoincount+dbworks._increasevalue) { 
// For example, with 100 coins at the last check and 30 allowed, a count of 200 is set back to 130
// and saved.
dbworks._coincount = (int) (dbworks._lastcoincount+dbworks._increasevalue);
dbworks._sql1.ExecNonQuery2("update tblSettings set coinCount = ? where id=1",Common.ArrayToList(new int[]{dbworks._coincount}));
 }else {
// A count within the allowance, such as 130 in that example, becomes the new base, and the
// allowance returns to 0.
dbworks._lastcoincount = dbworks._coincount;
dbworks._increasevalue = (int) (0);
 };
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
Common.ToastMessageShow("\u062e\u0637\u0627",false);
 };
return "";
}
public static String  _tbuyeffect_tick() throws Exception{
try {
// Each 20 ms tick moves the coin button 1 px: down until it is 15 px below its recorded top, then
// up to that top. There the timer stops until _tcallbuyeffect starts it again, so a full bounce
// takes 30 ticks.
if (_buyeffecttoup==true) { 
if (mostCurrent._btncoins.getTop()>_firstposbuybtn) { 
mostCurrent._btncoins.setTop((int) (mostCurrent._btncoins.getTop()-1));
 }else {
mostCurrent._btncoins.setTop(_firstposbuybtn);
_buyeffecttoup = false;
_tbuyeffect.setEnabled(false);
 };
 }else {
if (mostCurrent._btncoins.getTop()<_firstposbuybtn+15) { 
mostCurrent._btncoins.setTop((int) (mostCurrent._btncoins.getTop()+1));
 }else {
_buyeffecttoup = true;
 };
 };
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
// On an error the bounce timer is stopped, so the failure does not repeat every tick.
_tbuyeffect.setEnabled(false);
 };
return "";
}
public static String  _tcallbuyeffect_tick() throws Exception{
try {
// Only starts a bounce; the bounce timer stops itself at the end.
_tbuyeffect.setEnabled(true);
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);
_tcallbuyeffect.setEnabled(false);
 };
return "";
}
public static String  _tcallhelpeffect_tick() throws Exception{
try {
_thelpeffect.setEnabled(true);
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);
_tcallhelpeffect.setEnabled(false);
 };
return "";
}
public static String  _thelpeffect_tick() throws Exception{
try {
// Same pattern as the coin bounce, but sideways: the help button moves left 1 px per tick until it
// is 30 px left of its start, then back right, and the timer stops.
if (_helpeffecttoright==true) { 
if (mostCurrent._btnhelp.getLeft()<_firstposhelpbtn) { 
mostCurrent._btnhelp.setLeft((int) (mostCurrent._btnhelp.getLeft()+1));
 }else {
mostCurrent._btnhelp.setLeft(_firstposhelpbtn);
_helpeffecttoright = false;
_thelpeffect.setEnabled(false);
 };
 }else {
if (mostCurrent._btnhelp.getLeft()>_firstposhelpbtn-30) { 
mostCurrent._btnhelp.setLeft((int) (mostCurrent._btnhelp.getLeft()-1));
 }else {
_helpeffecttoright = true;
 };
 };
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
_thelpeffect.setEnabled(false);
 };
return "";
}
}
