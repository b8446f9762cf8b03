/*
 * Robolectric tests of everything outside play. They cover how start-up copies, reuses or upgrades
 * the database file, settings defaults, the level chooser, the coin shop, news, the daily prize,
 * the about screen, and the pixel layout that the designer scripts give each screen. Every test
 * starts from Start.newProcess, directly or through toLevelChooser, so module state is fresh.
 * Database checks read tblSettings through the program's own connection. Image checks compare one
 * background pixel with the matching asset's pixel.
 */
package com.fensaro.aemme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;
import standin.billing.BillingStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * This counts whole UTC days since the epoch; for example, 2 × 86,400,000 + 5 ms gives day 2.
	 * getedPriseDayNo is expected in the same unit.
	 */
	static final int TODAY = (int) (System.currentTimeMillis() / 86400000L);

	/**
	 * Database files live in the app's files directory, named temp<n>.tmd.
	 */
	static File file(String n) {
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), n);
	}

	/** Column col of tblSettings row 1, read through the program's connection. */
	static int setting(String col) {
		// try-with-resources closes the cursor even when the read throws.
		try (Cursor c = dbworks._sql1.ExecQuery("select " + col + " from tblSettings where id=1")) {
			c.moveToFirst();
			return c.getInt(0);
		}
	}

	/** Child i of the activity's layout (order of the layout's json). */
	static View child(Activity a, int i) {
		// The content view's first child is the screen's loaded layout, so i follows the layout's
		// view order.
		ViewGroup content = a.findViewById(android.R.id.content);
		return ((ViewGroup) content.getChildAt(0)).getChildAt(i);
	}

	static Activity click(View v) {
		v.performClick();
		return Start.settle();
	}

	static int pixel(View v) {
		// The background must be a BitmapDrawable, or the cast throws. Pixel (1, 1) is enough to
		// tell which asset image a button uses.
		return ((BitmapDrawable) v.getBackground()).getBitmap().getPixel(1, 1);
	}

	static int asset(String png) throws Exception {
		return BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open(png)).getPixel(1, 1);
	}

	// Job 1: asset copied to temp1.tmd, settings loaded, splash, then chooser with news and prize over it.
	@Test
	public void startOpensDatabaseSplashAndChooserWithNewsAndPrize() throws Exception {
		Start.newProcess();
		// Start-up creates temp1.tmd and loads its defaults before splash shows.
		assertTrue(Start.launch() instanceof splash);
		assertTrue(file("temp1.tmd").exists());
		assertEquals(50, dbworks._coincount);
		assertEquals(5, dbworks._alllevelcount);
		assertEquals(0, dbworks._lastopendlevel);
		// After 2 s splash gives way to the chooser, with news and then getprise opened over it;
		// Back peels them off one by one.
		Start.idle(2000);
		assertTrue(Start.settle() instanceof getprise);
		assertTrue(Start.back() instanceof news);
		assertTrue(Start.back() instanceof levelchoosen);
		assertEquals(1, Start.stack.size()); // main and splash are gone
	}

	// Job 1, existing file: a second start opens temp1.tmd as it is, keeping saved progress.
	@Test
	public void restartKeepsSavedDatabase() throws Exception {
		Start.toLevelChooser();
		// The saved coins are changed straight in tblSettings. The new process must read them back
		// from the same file rather than a fresh copy.
		dbworks._sql1.ExecNonQuery2("update tblSettings set coinCount=? where id=1", Common.ArrayToList(new int[] { 123 }));
		Start.newProcess();
		Start.launch();
		assertEquals(123, dbworks._coincount);
	}

	// Job 2: the newest older file's progress goes into a fresh temp3.tmd, newNews 1, old file deleted.
	@Test
	public void upgradeCarriesProgressIntoNewFile() throws Exception {
		android.app.Application app = RuntimeEnvironment.getApplication();
		// Version code 3 makes the program expect temp3.tmd, so the seeded temp2.tmd counts as an
		// older file.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 3;
		File old = file("temp2.tmd");
		// The bundled database asset supplies a full schema, and the update below gives it
		// progress to carry over.
		Files.copy(app.getAssets().open("GameDCsiB.bcd"), old.toPath());
		SQLiteDatabase db = SQLiteDatabase.openDatabase(old.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		db.execSQL("update tblSettings set lastOpendLevel=3, coinCount=77, newNews=0, getedPriseDayNo=" + TODAY);
		db.close();
		Start.newProcess();
		Start.launch();
		assertFalse(old.exists());
		assertTrue(file("temp3.tmd").exists());
		assertFalse(file("temp1.tmd").exists());
		assertEquals(3, setting("lastOpendLevel"));
		assertEquals(77, setting("coinCount"));
		assertEquals(TODAY, setting("getedPriseDayNo"));
		assertEquals(1, setting("newNews"));
		assertTrue(dbworks._blnnewnews);
	}

	// Job 2: an older file whose settings row lacks a column is kept, not replaced by a fresh copy.
	@Test
	public void upgradeKeepsOldFileWhoseSettingsCannotBeRead() throws Exception {
		android.app.Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 3;
		File old = file("temp2.tmd");
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(old, null);
		// This table lacks getedPriseDayNo, so reading the old settings fails. The old file then
		// stays, and no temp3.tmd is made.
		db.execSQL("create table tblSettings(id, lastOpendLevel, coinCount, newNews)");
		db.execSQL("insert into tblSettings values(1, 3, 77, 0)");
		db.close();
		Start.newProcess();
		Start.launch();
		assertTrue(old.exists());
		assertFalse(file("temp3.tmd").exists());
	}

	// Job 3: with no settings row, LoadSettings falls back to the defaults and still counts levels.
	@Test
	public void loadSettingsWithoutRowUsesDefaults() throws Exception {
		Start.toLevelChooser();
		dbworks._sql1.ExecNonQuery2("delete from tblSettings where id=?", Common.ArrayToList(new int[] { 1 }));
		// Non-default values are set first so that defaults written by _loadsettings can be seen.
		dbworks._lastopendlevel = dbworks._getedprisedayno = dbworks._alllevelcount = 9;
		dbworks._blnnewnews = false;
		dbworks._loadsettings(main.processBA);
		assertEquals(0, dbworks._lastopendlevel);
		assertEquals(0, dbworks._coincount);
		assertEquals(0, dbworks._getedprisedayno);
		assertTrue(dbworks._blnnewnews);
		// The level count still reads 5 because it comes from tblLevels, not from the deleted row.
		assertEquals(5, dbworks._alllevelcount);
	}

	// Job 4: locked level does nothing, open one starts game; two real wins in one visit (level 1,
	// then next level and level 2) show levels 2 and 3 open on resume, scrolled to level 3, with the
	// scroll view within the screen.
	@Test
	public void chooserStartsOpenLevelsAndShowsNewlyWonLevels() throws Exception {
		levelchoosen lc = Start.toLevelChooser();
		int open = asset("charButton_Active.png"), locked = asset("charButton_DeActive.png");
		Button b1 = (Button) lc._levelbuttons.Get(0), b2 = (Button) lc._levelbuttons.Get(1), b3 = (Button) lc._levelbuttons.Get(2);
		assertEquals(open, pixel(b1));
		assertEquals(locked, pixel(b2));
		// A locked level's tap leaves the same chooser on top.
		assertSame(lc, click(b2));
		assertTrue(click(b1) instanceof game);
		assertEquals(1, game._levelno);
		for (String answer : new String[] { "تهران", "مشتری" }) {
			GameTest.type(answer);
			// After each win _newlevel equals the level just won, and the second win overwrites
			// the first.
			assertEquals(game._levelno, levelchoosen._newlevel);
			if (game._levelno == 1)
				click(game.mostCurrent._btnnextlevel.getObject());
		}
		assertEquals(2, levelchoosen._newlevel);
		assertSame(lc, Start.back());
		// Resuming the chooser consumes _newlevel.
		assertEquals(0, levelchoosen._newlevel);
		assertEquals(open, pixel(b2));
		assertEquals(open, pixel(b3));
		View scroll = lc._hscrolllevels.getObject();
		assertTrue(scroll.getRight() <= ((View) scroll.getParent()).getWidth());
		int x = scroll.getScrollX();
		// The horizontal scroll sits within its parent and is scrolled so that level 3's button is
		// fully visible.
		assertTrue(b3.getLeft() >= x && b3.getRight() <= x + scroll.getWidth());
		assertTrue(click(b2) instanceof game);
		assertEquals(2, game._levelno);
	}

	// Job 13 buycoin: unpaid gives a message only; paid adds the pack, saves it, survives the coin guard.
	@Test
	public void buyCoinUnpaidThenPaid() throws Exception {
		click((View) Start.toLevelChooser()._levelbuttons.Get(0));
		Activity shop = click(game.mostCurrent._btncoins.getObject());
		assertTrue(shop instanceof buycoin);
		// Billing answers unpaid at first (see newProcess), so the first pack only shows the
		// failure toast.
		click(child(shop, 0));
		assertEquals("خرید انجام نشد.", ShadowToast.getTextOfLatestToast());
		assertEquals(50, dbworks._coincount);
		BillingStandIn.answerPaidForTest(true);
		click(child(shop, 1));
		// The second pack adds 300 coins (50 → 350), saves them, and keeps them through a 10 s
		// idle, so the coin guard accepts a paid change.
		assertEquals(350, dbworks._coincount);
		assertEquals(350, setting("coinCount"));
		assertTrue(Start.back() instanceof game);
		Start.idle(10000);
		assertEquals(350, dbworks._coincount);
		assertEquals(350, setting("coinCount"));
		assertEquals("350", game.mostCurrent._btncoins.getObject().getText().toString());
	}

	// Job 13 news: opening it clears the news flag in memory and in tblSettings.
	@Test
	public void newsClearsFlag() throws Exception {
		Start.newProcess();
		Start.launch();
		// A fresh database starts with newNews = 1.
		assertTrue(dbworks._blnnewnews);
		assertEquals(1, setting("newNews"));
		Start.idle(2000);
		Start.settle();
		// Stack index 0 is the chooser and index 1 is news, with getprise above it.
		assertTrue(Start.stack.get(1).get() instanceof news);
		assertFalse(dbworks._blnnewnews);
		assertEquals(0, setting("newNews"));
	}

	// Job 13 getprise: one prize a day, saved with the day; second tap says so; help hides on tap.
	@Test
	public void dailyPrizeOncePerDay() throws Exception {
		Start.newProcess();
		Start.launch();
		Start.idle(2000);
		Activity p = Start.settle();
		// Child 3 is the how-to overlay, and child 2 is the button that claims the prize.
		View help = child(p, 3);
		assertEquals(View.VISIBLE, help.getVisibility());
		click(help);
		assertNotEquals(View.VISIBLE, help.getVisibility());
		click(child(p, 2));
		int prize = dbworks._coincount - 50;
		// The prize is one of five amounts and is also kept in _increasevalue. Today's day number
		// is saved with it.
		assertTrue(java.util.Arrays.asList(10, 20, 30, 50, 100).contains(prize));
		assertEquals(prize, dbworks._increasevalue);
		assertEquals(50 + prize, setting("coinCount"));
		assertEquals(TODAY, setting("getedPriseDayNo"));
		assertEquals(TODAY, dbworks._getedprisedayno);
		ShadowToast.reset();
		// A second claim on the same day adds nothing and only shows a toast.
		click(child(p, 2));
		assertEquals(50 + prize, dbworks._coincount);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("فردا"));
	}

	// Job 13 about: btnInfo opens it; btnSendLevel sends a chooser for an email to lblEmail's text.
	@Test
	public void aboutSendsEmailChooser() throws Exception {
		// Chooser child 1 opens about. About child 3 sends, and child 2 holds the address.
		Activity a = click(child(Start.toLevelChooser(), 1));
		assertTrue(a instanceof about);
		click(child(a, 3));
		assertEquals(1, Start.outside.size());
		Intent chooser = Start.outside.get(0);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		String email = ((TextView) child(a, 2)).getText().toString();
		assertArrayEquals(new String[] { email }, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}

	/**
	 * These are filled by size and used by the layout formulas below.
	 */
	static int w, h;

	/** Checks view v's left, top, width or height (-1 = not checked). */
	static void at(View v, int left, int top, int width, int height) {
		if (left >= 0) assertEquals("left", left, v.getLeft());
		if (top >= 0) assertEquals("top", top, v.getTop());
		if (width >= 0) assertEquals("width", width, v.getWidth());
		if (height >= 0) assertEquals("height", height, v.getHeight());
	}

	static Activity size(Activity a) {
		View l = child(a, 0);
		w = ((View) l.getParent()).getWidth();
		h = ((View) l.getParent()).getHeight();
		// At 360×640 dp and xhdpi (two pixels per dp) the content area is 720×1280.
		assertEquals(720, w);
		assertEquals(1280, h);
		return a;
	}

	// Job 14: each screen's designer script placed its views for a 720 px wide xhdpi screen.
	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void layoutsFollowDesignerScripts() throws Exception {
		Start.newProcess();
		Activity a = size(Start.launch());
		// The scripts grow sizes with the screen: (720 + 1280) / 1600 = 1.25, so scale = 1 + 0.3 ×
		// 0.25 = 1.075. A 120 dip image is 240 px, scaled to 258.
		double scale = 1 + 0.3 * ((w + h) / (800 * 2.0) - 1);
		View img = child(a, 0);
		at(img, -1, -1, (int) ((int) (120 * 2) * scale), -1);
		at(img, (int) (0.5 * w - img.getWidth() / 2), (int) (0.3 * h - img.getHeight() / 2), -1, -1);
		at(child(a, 1), img.getLeft(), img.getBottom() + 2, -1, -1);
		Start.idle(2000);
		a = size(Start.settle());
		// getprise's overlay is inset 2% each side: left 14, top 25, width 691, height 1228.
		at(child(a, 3), (int) (0.02 * w), (int) (0.02 * h), (int) (0.98 * w - 0.02 * w), (int) (0.98 * h - 0.02 * h));
		View circle = child(a, 0);
		at(circle, (int) (0.5 * w - circle.getWidth() / 2), -1, -1, -1);
		a = size(Start.back());
		at(child(a, 0), -1, (int) (0.03 * h), -1, -1);
		a = size(Start.back());
		// The chooser's first child spans 20% to 80% of the height: top 256, height 768.
		at(child(a, 0), -1, (int) (0.2 * h), -1, (int) (0.8 * h - 0.2 * h));
		View info = child(a, 1);
		at(info, (int) (0.5 * w - info.getWidth() / 2), -1, -1, -1);
		a = size(click(info));
		at(child(a, 2), (int) (0.1 * w), -1, (int) (0.9 * w - 0.1 * w), -1);
		at(child(a, 3), (int) (0.2 * w), -1, (int) (0.8 * w - 0.2 * w), -1);
		a = size(click((View) ((levelchoosen) Start.back())._levelbuttons.Get(0)));
		at(game.mostCurrent._lblquestion.getObject(), (int) (0.05 * w), (int) (0.15 * h), -1, (int) (0.5 * h - 0.15 * h));
		a = size(click(game.mostCurrent._btncoins.getObject()));
		View buy1 = child(a, 0), buy2 = child(a, 1);
		// The shop button is 576 wide and 576 / 4.66 → 123 high. The second button is centred just
		// below the middle: 640 − 61.5 − 5 − 61 → 512. The first sits bh + 30 above it.
		int bw = (int) (0.9 * w - 0.1 * w), bh = (int) (bw / 4.66);
		at(buy1, (int) (0.1 * w), -1, bw, bh);
		int top2 = (int) (0.5 * h - bh / 2.0 - 5 - bh / 2);
		at(buy2, -1, top2, -1, -1);
		at(buy1, -1, top2 - bh - 30, -1, -1);
	}
}
