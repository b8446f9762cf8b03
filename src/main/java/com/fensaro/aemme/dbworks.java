package com.fensaro.aemme;

import anywheresoftware.b4a.BA;

public class dbworks {
private static dbworks mostCurrent = new dbworks();
public static Object getObject() {
		  // A code module has no instance to hand out, so this always throws.
		  throw new RuntimeException("Code module does not support this method.");}
/**
 * One connection and one cursor are shared by every caller in the process. LoadSettings reuses
 * Cursor1 for both of its queries and closes it after each.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
public static int _alllevelcount = 0;
public static int _lastopendlevel = 0;
public static int _coincount = 0;
public static boolean _blnnewnews = false;
public static int _getedprisedayno = 0;
public static int _lastcoincount = 0;
public static int _increasevalue = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.fensaro.aemme.main _main = null;
public com.fensaro.aemme.buycoin _buycoin = null;
public com.fensaro.aemme.game _game = null;
public com.fensaro.aemme.levelchoosen _levelchoosen = null;
public com.fensaro.aemme.splash _splash = null;
public com.fensaro.aemme.news _news = null;
public com.fensaro.aemme.about _about = null;
public com.fensaro.aemme.myservice _myservice = null;
public com.fensaro.aemme.getprise _getprise = null;
/**
 * Reads row id=1 of tblSettings into the shared fields, then takes AllLevelCount from the row
 * count of tblLevels. With no such row, progress falls back to level 0, 0 coins, prize day 0 and
 * newNews true. lastCoinCount starts equal to the loaded coinCount.
 */
public static String  _loadsettings(anywheresoftware.b4a.BA _ba) throws Exception{
try {
 //BA.debugLineNum = 24;BA.debugLine="Sub LoadSettings";
 //BA.debugLineNum = 25;BA.debugLine="Cursor1 = SQL1.ExecQuery(\"select * from tblSetti";
_cursor1.setObject(_sql1.ExecQuery("select * from tblSettings where id=1"));
 //BA.debugLineNum = 26;BA.debugLine="If Cursor1.RowCount > 0 Then";
if (_cursor1.getRowCount()>0) { 
 //BA.debugLineNum = 27;BA.debugLine="Cursor1.Position = 0";
_cursor1.setPosition((int) (0));
 //BA.debugLineNum = 28;BA.debugLine="lastOpendLevel = Cursor1.GetInt(\"lastOpendLevel\"";
_lastopendlevel = _cursor1.GetInt("lastOpendLevel");
 //BA.debugLineNum = 29;BA.debugLine="coinCount = Cursor1.GetInt(\"coinCount\")";
_coincount = _cursor1.GetInt("coinCount");
 //BA.debugLineNum = 30;BA.debugLine="lastCoinCount = coinCount";
_lastcoincount = _coincount;
 //BA.debugLineNum = 31;BA.debugLine="If Cursor1.GetInt(\"newNews\") = 1 Then";
if (_cursor1.GetInt("newNews")==1) { 
 //BA.debugLineNum = 32;BA.debugLine="blnNewNews = True";
_blnnewnews = anywheresoftware.b4a.keywords.Common.True;
 }else {
 //BA.debugLineNum = 34;BA.debugLine="blnNewNews = False";
_blnnewnews = anywheresoftware.b4a.keywords.Common.False;
 };
 //BA.debugLineNum = 36;BA.debugLine="getedPriseDayNo = Cursor1.GetInt(\"getedPriseDayNo";
_getedprisedayno = _cursor1.GetInt("getedPriseDayNo");
 }else {
 //BA.debugLineNum = 38;BA.debugLine="lastOpendLevel = 0";
_lastopendlevel = (int) (0);
 //BA.debugLineNum = 39;BA.debugLine="coinCount = 0";
_coincount = (int) (0);
 //BA.debugLineNum = 40;BA.debugLine="blnNewNews = True";
_blnnewnews = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 41;BA.debugLine="getedPriseDayNo = 0";
_getedprisedayno = (int) (0);
 };
 //BA.debugLineNum = 43;BA.debugLine="Cursor1.Close";
_cursor1.Close();
 //BA.debugLineNum = 44;BA.debugLine="Cursor1 = SQL1.ExecQuery(\"select * from tblLevels";
_cursor1.setObject(_sql1.ExecQuery("select * from tblLevels"));
 //BA.debugLineNum = 45;BA.debugLine="AllLevelCount = Cursor1.RowCount";
_alllevelcount = _cursor1.getRowCount();
 //BA.debugLineNum = 46;BA.debugLine="Cursor1.Close";
_cursor1.Close();
 } 
       catch (Exception e18) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e18);
			// The exception is recorded as the last exception, shown as a toast and rethrown, so
			// that OpenDB keeps an older database whose progress could not be read.
			anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u062e\u0637\u0627!\n\u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u0628\u0633\u062a\u0647 \u0648 \u0645\u062c\u062f\u062f\u0627\u064b \u0627\u062c\u0631\u0627 \u0646\u0645\u0627\u06cc\u06cc\u062f.\n\u0645\u0634\u06a9\u0644 \u062e\u0648\u062f \u0631\u0627 \u0628\u0627 \u0645\u0627 \u062f\u0631 \u0645\u06cc\u0627\u0646 \u0628\u06af\u0630\u0627\u0631\u06cc\u062f.",anywheresoftware.b4a.keywords.Common.True);
			if (_cursor1.IsInitialized()) _cursor1.Close();
			throw e18;
 };
 //BA.debugLineNum = 56;BA.debugLine="End Sub";
return "";
}
/**
 * Opens the database file named after the current version code, for example "temp7.tmd" for
 * version 7. When that file is missing, the newest older file found is handled first: LoadSettings
 * reads its progress, the file is deleted, and the bundled asset is copied in under the current
 * name. The carried-over lastOpendLevel, coinCount and getedPriseDayNo are then written back, with
 * newNews forced to 1 so the news is flagged again after an upgrade. When the older file's progress
 * cannot be read, it stays, and SQL1 is left open on it.
 */
public static String  _opendb(anywheresoftware.b4a.BA _ba) throws Exception{
try {
int _j = 0;
 //BA.debugLineNum = 57;BA.debugLine="Sub OpenDB";
 //BA.debugLineNum = 58;BA.debugLine="If NOT(File.Exists(File.DirInternal, \"temp\" & Ap";
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"temp"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Application.getVersionCode())+".tmd"))) { 
 //BA.debugLineNum = 59;BA.debugLine="For j = Application.VersionCode To 1 Step -1";
{
final int step8 = -1;
final int limit8 = (int) (1);
// Counts down from the version code to 1 inclusive, so the newest leftover file wins and the break
// stops the search there. A match breaks out before the j = 1 test. That test therefore copies the
// fresh asset only when no older file exists at all, and continue then ends the loop as j drops to
// 0.
for (_j = anywheresoftware.b4a.keywords.Common.Application.getVersionCode() ;(step8 > 0 && _j <= limit8) || (step8 < 0 && _j >= limit8) ;_j = ((int)(0 + _j + step8))  ) {
 //BA.debugLineNum = 60;BA.debugLine="If File.Exists(File.DirInternal, \"temp\" & j &";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"temp"+BA.NumberToString(_j)+".tmd")) { 
 //BA.debugLineNum = 61;BA.debugLine="If SQL1.IsInitialized = False Then";
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLineNum = 62;BA.debugLine="SQL1.Initialize(File.DirInternal, \"temp\" & j &";
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"temp"+BA.NumberToString(_j)+".tmd",anywheresoftware.b4a.keywords.Common.False);
 };
 //BA.debugLineNum = 64;BA.debugLine="LoadSettings";
_loadsettings(_ba);
 //BA.debugLineNum = 65;BA.debugLine="SQL1.Close";
_sql1.Close();
 //BA.debugLineNum = 67;BA.debugLine="DoEvents";
anywheresoftware.b4a.keywords.Common.DoEvents();
 //BA.debugLineNum = 69;BA.debugLine="File.Delete(File.DirInternal, \"temp\" & j & \".t";
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"temp"+BA.NumberToString(_j)+".tmd");
 //BA.debugLineNum = 71;BA.debugLine="File.Copy(File.DirAssets, \"GameDCsiB.bcd\", File";
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"GameDCsiB.bcd",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"temp"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Application.getVersionCode())+".tmd");
 //BA.debugLineNum = 72;BA.debugLine="SQL1.Initialize(File.DirInternal, \"temp\" & Appli";
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"temp"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Application.getVersionCode())+".tmd",anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 74;BA.debugLine="SQL1.ExecNonQuery2(\"update tblSettings set lastO";
_sql1.ExecNonQuery2("update tblSettings set lastOpendLevel=? , coinCount=? , newNews=? , getedPriseDayNo=? where id=1",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_lastopendlevel),(Object)(_coincount),(Object)(1),(Object)(_getedprisedayno)}));
 //BA.debugLineNum = 75;BA.debugLine="Exit";
if (true) break;
 };
 //BA.debugLineNum = 77;BA.debugLine="If j = 1 Then";
if (_j==1) { 
 //BA.debugLineNum = 78;BA.debugLine="File.Copy(File.DirAssets, \"GameDCsiB.bcd\", File";
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"GameDCsiB.bcd",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"temp"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Application.getVersionCode())+".tmd");
 //BA.debugLineNum = 79;BA.debugLine="Continue";
if (true) continue;
 };
 }
};
 };
 //BA.debugLineNum = 84;BA.debugLine="If SQL1.IsInitialized = False Then";
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLineNum = 85;BA.debugLine="SQL1.Initialize(File.DirInternal, \"temp\" & Appli";
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"temp"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Application.getVersionCode())+".tmd",anywheresoftware.b4a.keywords.Common.False);
 };
 } 
       catch (Exception e37) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e37);
			// Recorded and shown as a toast, not rethrown, so callers get no exception from a failed
			// open and cannot tell from the result whether SQL1 is usable.
			anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u062e\u0637\u0627!\n\u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u0628\u0633\u062a\u0647 \u0648 \u0645\u062c\u062f\u062f\u0627\u064b \u0627\u062c\u0631\u0627 \u0646\u0645\u0627\u06cc\u06cc\u062f.\n\u0645\u0634\u06a9\u0644 \u062e\u0648\u062f \u0631\u0627 \u0628\u0627 \u0645\u0627 \u062f\u0631 \u0645\u06cc\u0627\u0646 \u0628\u06af\u0630\u0627\u0631\u06cc\u062f.",anywheresoftware.b4a.keywords.Common.True);
 };
 //BA.debugLineNum = 95;BA.debugLine="End Sub";
return "";
}
/**
 * Must run before OpenDB or LoadSettings, because SQL1 and Cursor1 are null until created here. It
 * also resets every counter to 0 and blnNewNews to false.
 */
public static String  _process_globals() throws Exception{
 //BA.debugLineNum = 12;BA.debugLine="Sub Process_Globals";
 //BA.debugLineNum = 13;BA.debugLine="Public SQL1 As SQL";
_sql1 = new anywheresoftware.b4a.sql.SQL();
 //BA.debugLineNum = 14;BA.debugLine="Dim Cursor1 As Cursor";
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 15;BA.debugLine="Public AllLevelCount, lastOpendLevel, coinCount,";
_alllevelcount = 0;
_lastopendlevel = 0;
_coincount = 0;
_blnnewnews = false;
_getedprisedayno = 0;
_lastcoincount = 0;
_increasevalue = 0;
 //BA.debugLineNum = 16;BA.debugLine="End Sub";
return "";
}
}
