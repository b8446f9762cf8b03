/*
 * Sells coin packs through _billing and adds the bought coins to the counters in dbworks. Creation
 * follows the same wait-for-layout path as the other screens. The globals event fills _packs and
 * creates _billing. activity_create then loads layBuyCoin and initializes _billing with the event
 * prefix "billing", so the store's answer arrives in _billing_purchaseresult. Each of the four
 * buttons passes its index to _buy, which requests a product id made of "coins" followed by the
 * pack size.
 */
package com.fensaro.aemme;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import standin.billing.BillingStandIn;

import java.lang.ref.WeakReference;

public class buycoin extends Activity implements B4AActivity{
	public static buycoin mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;

public Common __c = null;
/**
 * Pack sizes by button index; _buy reads it and the same number comes back inside the product id.
 */
public static int[] _packs = null;
public BillingStandIn _billing = null;
public dbworks _dbworks = null;
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		if (isFirst) {
			processBA = new BA(getApplicationContext(), null, null, "com.fensaro.aemme", "com.fensaro.aemme.buycoin");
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
		activityBA = new BA(this, layout, processBA, "com.fensaro.aemme", "com.fensaro.aemme.buycoin");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (buycoin) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public static Class<?> getObject() {
		return buycoin.class;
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
mostCurrent._activity.LoadLayout("layBuyCoin",mostCurrent.activityBA);
// Must follow _globals, which creates _billing; the prefix "billing" routes the result event to
// _billing_purchaseresult.
mostCurrent._billing.Initialize(processBA,"billing");
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);
Common.ToastMessageShow("\u062e\u0637\u0627",false);
 };
return "";
}
/**
 * The store's answer: a paid pack's coins go to the coins and to the coin guard's allowance, and
 * are saved; an unpaid one changes nothing.
 */
public static String  _billing_purchaseresult(String _productid,boolean _paid) throws Exception{
int _coins = 0;
try {
if (_paid) { 
// The id starts with the five letters of "coins", so substring(5) leaves the count: "coins300"
// gives 300.
_coins = (int)(BA.ObjectToNumber(_productid.substring((int) (5))));
dbworks._coincount = (int) (dbworks._coincount+_coins);
// Both counters grow by the same amount, but only coinCount is written to tblSettings here;
// _increasevalue stays in memory.
dbworks._increasevalue = (int) (dbworks._increasevalue+_coins);
// The settings live in the row with id 1, and the single int in the array fills the one ?
// placeholder.
dbworks._sql1.ExecNonQuery2("update tblSettings set coinCount = ? where id=1",Common.ArrayToList(new int[]{dbworks._coincount}));
Common.ToastMessageShow(BA.NumberToString(_coins)+" \u0633\u06a9\u0647 \u0627\u0636\u0627\u0641\u0647 \u0634\u062f.",false);
 }else {
Common.ToastMessageShow("\u062e\u0631\u06cc\u062f \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f.",false);
 };
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
Common.ToastMessageShow("\u062e\u0637\u0627",false);
 };
return "";
}
public static String  _btnbuy1_click() throws Exception{
// Button n maps to index n-1 of _packs: btnbuy1 gives 0, which is 100 coins.
return _buy((int) (0));
}
public static String  _btnbuy2_click() throws Exception{
return _buy((int) (1));
}
public static String  _btnbuy3_click() throws Exception{
return _buy((int) (2));
}
public static String  _btnbuy4_click() throws Exception{
return _buy((int) (3));
}
/** Asks the store for pack index, named "coins" and its number of coins. */
public static String  _buy(int _index) throws Exception{
// The index must be 0 to 3; for example index 2 requests "coins700".
mostCurrent._billing.RequestPayment("coins"+BA.NumberToString(_packs[_index]));
return "";
}
public static String  _globals() throws Exception{
// The order of these sizes fixes which button sells which pack.
_packs = new int[]{100,300,700,1500};
mostCurrent._billing = new standin.billing.BillingStandIn();
return "";
}
}
