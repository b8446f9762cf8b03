/*
 * Robolectric tests that drive the game screen of a five-level word puzzle through real taps and
 * keys. `open` starts a fresh process, reaches the level chooser, sets progress and coins in
 * dbworks memory, taps a level button and settles on the game activity. The helpers read the
 * letter buttons and answer slots as Button lists, find and tap letters by character, and read
 * tblSettings and tblLevels through dbworks' connection, so a test can compare memory with what
 * was saved. The tests share static state with the program (dbworks fields, game.mostCurrent,
 * levelchoosen._newlevel), so each one starts with `open`, which resets the process.
 */
package com.fensaro.aemme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * These are the answers of levels 1 and 5 as the tests expect them. A5 holds a space, which
	 * every helper strips because slots take letters only.
	 */
	static final String A1 = "تهران", A5 = "خلیج فارس";
	levelchoosen lc;
	game g;

	/**
	 * The progress and coins go only into memory, not into tblSettings, so saved and in-memory
	 * values can differ; for example, helpsWithoutCoins sees 10 in memory and 50 saved. A win
	 * gives a reward only when the tapped level is the newest, which is last + 1 in these tests:
	 * open(0, 1, …) rewards and open(3, 2, …) does not.
	 */
	void open(int last, int level, int coins) throws Exception {
		lc = Start.toLevelChooser();
		dbworks._lastopendlevel = last;
		// _lastcoincount gets the same value because coinGuard shows that a _coincount changed
		// behind the program's back is set back after a while.
		dbworks._coincount = dbworks._lastcoincount = coins;
		((Button) lc._levelbuttons.Get(level - 1)).performClick();
		assertTrue(Start.settle() instanceof game);
		g = game.mostCurrent;
	}

	/**
	 * Each item is cast to Button and order is kept, so index 0 is the first slot or the first
	 * letter button.
	 */
	static ArrayList<Button> bs(List l) {
		ArrayList<Button> r = new ArrayList<>();
		for (int i = 0; i < l.getSize(); i++)
			r.add((Button) l.Get(i));
		return r;
	}

	ArrayList<Button> ch() { return bs(g._allchoosebuttons); }
	ArrayList<Button> slots() { return bs(g._allresultbuttons); }
	static String t(Button b) { return b.getText().toString(); }

	String texts(ArrayList<Button> l) {
		StringBuilder s = new StringBuilder();
		for (Button b : l)
			s.append(t(b));
		return s.toString();
	}

	/**
	 * Spaces are removed and the characters sorted, so equal results mean the same letters with
	 * the same counts; for example, "ba c" and "cab" both give "abc".
	 */
	static String sorted(String s) {
		char[] c = s.replace(" ", "").toCharArray();
		Arrays.sort(c);
		return new String(c);
	}

	/**
	 * Each answer character removes one matching character from a copy of the pool, so repeats
	 * must be present as often as they are used. With pool "aab", answer "aa" passes and "aaa"
	 * fails at the third character.
	 */
	static boolean holds(String pool, String ans) {
		StringBuilder p = new StringBuilder(pool);
		for (char c : ans.replace(" ", "").toCharArray()) {
			int i = p.indexOf("" + c);
			if (i < 0)
				return false;
			p.deleteCharAt(i);
		}
		return true;
	}

	/**
	 * It reads game.mostCurrent rather than g, so ScreensTest can use it too. A letter already
	 * tapped into a slot leaves its button text empty, so it never matches again, and a missing
	 * letter fails with its character.
	 */
	static Button find(char c) {
		for (Button b : bs(game.mostCurrent._allchoosebuttons))
			if (t(b).equals("" + c))
				return b;
		throw new AssertionError("no letter " + c);
	}

	/**
	 * Each tap fills the next empty slot. A repeated letter takes another button because the first
	 * one was emptied by its tap.
	 */
	static void type(String s) {
		for (char c : s.replace(" ", "").toCharArray())
			find(c).performClick();
	}

	/**
	 * The column name is pasted into the SQL and only row id 1 is read, so this returns the saved
	 * value, not the in-memory one.
	 */
	static int db(String col) {
		Cursor c = dbworks._sql1.ExecQuery("select " + col + " from tblSettings where id=1");
		c.moveToFirst();
		int v = c.getInt(0);
		c.close();
		return v;
	}

	static String question(int level) {
		Cursor c = dbworks._sql1.ExecQuery("select question from tblLevels where levelNo=" + level);
		c.moveToFirst();
		String q = c.getString(0);
		c.close();
		return q;
	}

	/**
	 * Tests rely on the panels' child order: help panel children 0 to 3 are the four helps, and
	 * end-panel child 4 returns to the chooser while child 5 shares.
	 */
	static Button kid(PanelWrapper p, int i) { return (Button) ((ViewGroup) p.getObject()).getChildAt(i); }
	/**
	 * These are the positions the layout assigned through BALayout params, available even where
	 * measured positions are not.
	 */
	static int left(View v) { return ((BALayout.LayoutParams) v.getLayoutParams()).left; }
	static int top(View v) { return ((BALayout.LayoutParams) v.getLayoutParams()).top; }
	boolean ended() { return g._panelendgame.getVisible(); }
	/**
	 * This is true while the win player's shadow is STARTED. Start.newProcess gives every sound a
	 * 500 ms length so the player can prepare at all.
	 */
	boolean dinged() { return shadowOf(g._mpwin.getObject()).getState() == ShadowMediaPlayer.State.STARTED; }
	static String toast() { return ShadowToast.getTextOfLatestToast(); }

	// Job 5: question, slots, 21 letter buttons, tap a letter into a slot and back
	@Test
	public void play() throws Exception {
		open(0, 1, 50);
		assertEquals(question(1), g._lblquestion.getText());
		assertEquals(5, slots().size());
		assertEquals(21, ch().size());
		for (Button b : ch())
			assertTrue(Arrays.asList(game._allchar).contains(t(b)));
		assertTrue(holds(texts(ch()), A1));
		// Both buttons are found before any tap, because a tapped button's text becomes empty and
		// find could no longer locate it.
		Button b2 = find(A1.charAt(2)), b4 = find(A1.charAt(4));
		b2.performClick();
		b4.performClick();
		assertEquals("" + A1.charAt(2), t(slots().get(0)));
		assertEquals("" + A1.charAt(4), t(slots().get(1)));
		assertEquals("", t(b2));
		// Clearing slot 0 sends its letter back to the button it came from, and slot 1 keeps its
		// letter, so slots never shift.
		slots().get(0).performClick();
		assertEquals("", t(slots().get(0)));
		assertEquals("" + A1.charAt(2), t(b2));
		assertEquals("" + A1.charAt(4), t(slots().get(1)));
		// Tapping an empty slot changes nothing.
		slots().get(0).performClick();
		assertEquals("" + A1.charAt(2), t(b2));
		// A new letter fills the first empty slot, here slot 0 ahead of the filled slot 1.
		find(A1.charAt(0)).performClick();
		assertEquals("" + A1.charAt(0), t(slots().get(0)));
		assertFalse(ended());
	}

	// Job 6: a wrong full answer does nothing; the right one rewards and opens the next level
	@Test
	public void winNewestLevel() throws Exception {
		open(0, 1, 50);
		// The reversed answer fills all five slots but is not accepted, so neither coins nor
		// progress change.
		type(new StringBuilder(A1).reverse().toString());
		assertEquals(new StringBuilder(A1).reverse().toString(), texts(slots()));
		assertFalse(ended());
		assertEquals(50, dbworks._coincount);
		assertEquals(0, dbworks._lastopendlevel);
		for (Button s : slots())
			s.performClick();
		assertEquals("", texts(slots()));
		assertEquals(21, texts(ch()).length());
		type(A1);
		assertTrue(ended());
		// The result line is the question, two spaces, then the answer.
		assertEquals(question(1) + "  " + A1, g._lblcompleteresult.getText());
		assertTrue(dinged());
		assertEquals("+30", g._lblprisecount.getText());
		assertTrue(g._lblprisecount.getVisible() && g._btnnextlevel.getVisible());
		// A newest-level win adds 30 coins (50 → 80) and opens one level (0 → 1), both in memory
		// and in tblSettings. _newlevel tells the chooser which level was just won.
		assertEquals(80, dbworks._coincount);
		assertEquals(1, dbworks._lastopendlevel);
		assertEquals(80, db("coinCount"));
		assertEquals(1, db("lastOpendLevel"));
		assertEquals(1, levelchoosen._newlevel);
	}

	// Job 6: replaying a solved level gives no reward; Back key on the end panel returns to the chooser
	@Test
	public void replayedLevel() throws Exception {
		// With last = 3, level 2 is already solved, and the level-1 how-to label is not shown.
		open(3, 2, 50);
		assertFalse(g._lblhelp.getVisible());
		game was = g;
		type("مشتری");
		assertTrue(ended() && dinged());
		assertFalse(g._lblprisecount.getVisible() || g._imgcoinico.getVisible());
		assertEquals(50, dbworks._coincount);
		assertEquals(3, dbworks._lastopendlevel);
		assertEquals(50, db("coinCount"));
		// The saved level stays 0 because open set progress only in memory and a replay saves
		// nothing.
		assertEquals(0, db("lastOpendLevel"));
		assertEquals(0, levelchoosen._newlevel);
		assertTrue(Start.back() instanceof levelchoosen);
		// Back on the end panel finishes the game activity instead of only hiding the panel.
		assertTrue(was.isDestroyed());
	}

	// Job 6 and 5: the two-word last level has split slots; its win hides the next-level button
	@Test
	public void lastLevel() throws Exception {
		// With last = 4, level 5 is the newest and also the final level.
		open(4, 5, 50);
		ArrayList<Button> s = slots();
		assertEquals(8, s.size());
		// Slots are evenly spaced except between slots 3 and 4, which share a row but sit 30
		// further apart; that gap separates the two words of A5's eight letters.
		int step = left(s.get(1)) - left(s.get(2));
		assertEquals(step, left(s.get(2)) - left(s.get(3)));
		assertEquals(step + 30, left(s.get(3)) - left(s.get(4)));
		assertEquals(top(s.get(3)), top(s.get(4)));
		assertTrue(holds(texts(ch()), A5));
		type(A5);
		assertTrue(ended());
		assertFalse(g._btnnextlevel.getVisible());
		// The 30-coin reward is paid, but lastOpendLevel stays at 4 because no level follows level
		// 5.
		assertEquals(80, db("coinCount"));
		assertEquals(4, db("lastOpendLevel"));
		assertEquals(4, dbworks._lastopendlevel);
	}

	// Job 7: btnHelp opens the panel, the board ignores taps under it, Back closes it
	@Test
	public void helpPanel() throws Exception {
		open(0, 1, 50);
		g._btnhelp.getObject().performClick();
		assertTrue(g._panelhelp.getVisible() && g._btnhelp1.getVisible());
		Button b = find(A1.charAt(0));
		// This tap lands while the help panel is open and is ignored.
		b.performClick();
		assertEquals("", texts(slots()));
		assertEquals("" + A1.charAt(0), t(b));
		// Back closes only the help panel; the same game activity stays on top and does not
		// finish.
		assertSame(g, Start.back());
		assertFalse(g._panelhelp.getVisible() || ended());
		assertFalse(g.isFinishing());
		b.performClick();
		assertEquals("" + A1.charAt(0), t(slots().get(0)));
	}

	// Job 7: on a replayed level btnHelp shows the win screen without reward
	@Test
	public void helpOnReplayedLevel() throws Exception {
		// With last = 1, level 1 is already solved, so help skips the panel and shows the win
		// screen without a reward.
		open(1, 1, 50);
		g._btnhelp.getObject().performClick();
		assertFalse(g._panelhelp.getVisible());
		assertTrue(ended() && dinged());
		assertFalse(g._lblprisecount.getVisible());
		assertEquals(50, dbworks._coincount);
		assertEquals(1, dbworks._lastopendlevel);
		assertEquals(question(1) + "  " + A1, g._lblcompleteresult.getText());
	}

	// Job 8 help 1 (and 7): three filler letters go per use; the last three go too, then it hides
	@Test
	public void help1() throws Exception {
		// Level 3 is the newest. Each first help costs 20 coins and removes three letters not in
		// the answer: 21 → 6 letters and 500 → 400 coins over five uses.
		open(2, 3, 500);
		int letters = 21, coins = 500;
		for (int i = 0; i < 5; i++) {
			g._btnhelp.getObject().performClick();
			assertTrue(g._btnhelp1.getVisible());
			g._btnhelp1.getObject().performClick();
			letters -= 3;
			coins -= 20;
			assertFalse(g._panelhelp.getVisible());
			assertEquals(letters, texts(ch()).length());
			assertTrue(holds(texts(ch()), "فردوسی"));
			assertEquals(coins, dbworks._coincount);
			assertEquals(coins, db("coinCount"));
			assertEquals("" + coins, g._btncoins.getText());
		}
		// Six letters are left, as many as the answer has, so nothing is left to remove and
		// btnhelp1 stays hidden.
		g._btnhelp.getObject().performClick();
		assertTrue(g._panelhelp.getVisible());
		assertFalse(g._btnhelp1.getVisible());
	}

	// Job 8 help 2: the first letter goes to slot 0 (displacing what was there) and the slot locks
	@Test
	public void help2() throws Exception {
		open(0, 1, 500);
		// The fifth answer letter is placed in slot 0 first, so help 2 has something to displace.
		Button last = find(A1.charAt(4));
		last.performClick();
		g._btnhelp.getObject().performClick();
		g._btnhelp2.getObject().performClick();
		ArrayList<Button> s = slots();
		// Slot 0 gets the first answer letter and is disabled so it cannot be cleared. The
		// displaced letter returns to its button, and the board loses one letter (21 → 20) for 50
		// coins.
		assertEquals("" + A1.charAt(0), t(s.get(0)));
		assertFalse(s.get(0).isEnabled());
		assertTrue(s.get(1).isEnabled());
		assertEquals("", t(s.get(1)));
		assertEquals("" + A1.charAt(4), t(last));
		assertFalse(g._panelhelp.getVisible() || g._btnhelp2.getVisible());
		assertEquals(450, dbworks._coincount);
		assertEquals(450, db("coinCount"));
		assertEquals(20, texts(ch()).length());
	}

	// Job 8 help 3: placed letters return and every answer letter is starred
	@Test
	public void help3() throws Exception {
		open(0, 1, 500);
		find(A1.charAt(1)).performClick();
		g._btnhelp.getObject().performClick();
		// Help 3 costs 100 coins (500 → 400). It returns placed letters to the board and marks
		// each answer letter's button with a tag starting "*".
		g._btnhelp3.getObject().performClick();
		assertEquals("", texts(slots()));
		StringBuilder star = new StringBuilder();
		for (Button b : ch())
			if (String.valueOf(b.getTag()).startsWith("*"))
				star.append(t(b));
		assertEquals(sorted(A1), sorted(star.toString()));
		assertFalse(g._panelhelp.getVisible() || g._btnhelp3.getVisible());
		assertEquals(400, dbworks._coincount);
		assertEquals(400, db("coinCount"));
		Button b = null;
		for (Button c : ch())
			if (b == null && String.valueOf(c.getTag()).startsWith("*"))
				b = c;
		String l = t(b);
		b.performClick();
		// The star travels with the letter into the slot and back out again.
		assertTrue(String.valueOf(slots().get(0).getTag()).startsWith("*"));
		slots().get(0).performClick();
		assertTrue(String.valueOf(b.getTag()).startsWith("*"));
		assertEquals(l, t(b));
	}

	// Job 8 help 4: the level is solved, 130 coins go, no +30
	@Test
	public void help4() throws Exception {
		open(0, 1, 500);
		g._btnhelp.getObject().performClick();
		// Child 3 is help 4: it solves the level for 130 coins (500 → 370) and saves the opened
		// level, but pays no +30.
		kid(g._panelhelp, 3).performClick();
		assertTrue(ended() && dinged());
		assertFalse(g._panelhelp.getVisible() || g._lblprisecount.getVisible());
		assertEquals(370, dbworks._coincount);
		assertEquals(370, db("coinCount"));
		assertEquals(1, db("lastOpendLevel"));
		assertEquals(question(1) + "  " + A1, g._lblcompleteresult.getText());
	}

	// Job 8: too few coins gives a joke and no change; a long press gives a joke
	@Test
	public void helpsWithoutCoins() throws Exception {
		// Ten coins cannot pay for any help, and tblSettings still holds the 50 from the fresh
		// database.
		open(0, 1, 10);
		g._btnhelp.getObject().performClick();
		String board = texts(ch());
		for (int i = 0; i < 4; i++) {
			int n = ShadowToast.shownToastCount();
			// Each unaffordable help shows one joke toast from _fun4help and leaves the board,
			// slots, coins and panel unchanged. A long press is consumed and shows a toast from
			// _fun4buy.
			kid(g._panelhelp, i).performClick();
			assertEquals(n + 1, ShadowToast.shownToastCount());
			assertTrue(Arrays.asList(game._fun4help).contains(toast()));
			assertTrue(g._panelhelp.getVisible() && kid(g._panelhelp, i).getVisibility() == View.VISIBLE);
			assertEquals(board, texts(ch()));
			assertEquals("", texts(slots()));
			assertFalse(ended());
			assertEquals(10, dbworks._coincount);
			assertEquals(50, db("coinCount"));
			assertTrue(kid(g._panelhelp, i).performLongClick());
			assertEquals(n + 2, ShadowToast.shownToastCount());
			assertTrue(Arrays.asList(game._fun4buy).contains(toast()));
		}
		assertEquals(0, dbworks._lastopendlevel);
	}

	// Job 9: Share, next level on the same screen, then the Back button
	@Test
	public void endPanelButtons() throws Exception {
		open(0, 1, 50);
		game was = g;
		type(A1);
		// Share stays on the same activity. Its chooser intent lands in Start.outside, wrapping an
		// ACTION_SEND whose text holds the question, the answer and the app label.
		kid(g._panelendgame, 5).performClick();
		assertSame(was, Start.settle());
		assertEquals(1, Start.outside.size());
		Intent c = Start.outside.get(0);
		assertEquals(Intent.ACTION_CHOOSER, c.getAction());
		Intent send = c.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		android.app.Application app = RuntimeEnvironment.getApplication();
		String label = app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
		assertTrue(text.contains(question(1)) && text.contains(A1) && text.contains(label));
		assertTrue(text.contains("https://cafebazaar.ir/app/com.fensaro.aemme"));
		// Next level reuses the same game activity and loads level 2 into it instead of starting a
		// new screen.
		g._btnnextlevel.getObject().performClick();
		assertSame(was, Start.settle());
		assertSame(was, game.mostCurrent);
		assertEquals(2, game._levelno);
		assertEquals(question(2), g._lblquestion.getText());
		assertFalse(ended());
		assertEquals(5, slots().size());
		assertEquals(21, ch().size());
		assertTrue(holds(texts(ch()), "مشتری"));
		type("مشتری");
		assertTrue(ended());
		// The two wins give 50 + 30 + 30 = 110 coins.
		assertEquals(110, db("coinCount"));
		assertEquals(2, db("lastOpendLevel"));
		assertEquals(2, levelchoosen._newlevel);
		kid(g._panelendgame, 4).performClick();
		assertTrue(Start.settle() instanceof levelchoosen);
		// Returning to the chooser consumes _newlevel, resetting it to 0.
		assertEquals(0, levelchoosen._newlevel);
		assertTrue(was.isDestroyed());
	}

	// Job 9: the coin button opens the shop
	@Test
	public void coinButton() throws Exception {
		open(0, 1, 50);
		g._btncoins.getObject().performClick();
		assertTrue(Start.settle() instanceof buycoin);
	}

	// Job 10: spending and a win's +30 pass the guard; coins pushed beyond it are set back and saved
	@Test
	public void coinGuard() throws Exception {
		open(0, 1, 50);
		g._btnhelp.getObject().performClick();
		g._btnhelp1.getObject().performClick();
		// Help 1 costs 20 and the win adds 30, so 50 → 30 → 60. The guard accepts both because the
		// program made the changes.
		type(A1);
		assertEquals(60, dbworks._coincount);
		Start.idle(10000);
		assertEquals(60, dbworks._coincount);
		// A change the program did not make is set back after the idle and saved as 60.
		dbworks._coincount = 1000;
		Start.idle(10000);
		assertEquals(60, dbworks._coincount);
		assertEquals(60, db("coinCount"));
	}

	// Job 11: the help button slides every 20 s; the coin button bounces every 6 s under the open panel
	@Test
	public void attentionMoves() throws Exception {
		open(0, 1, 50);
		int help = g._btnhelp.getLeft(), coin = g._btncoins.getTop();
		// The help button holds still for the first 19 s. It is shifted left 20.3 s in, and back
		// in place 3 s later.
		Start.idle(19000);
		assertEquals(help, g._btnhelp.getLeft());
		Start.idle(1300);
		assertTrue(g._btnhelp.getLeft() < help);
		Start.idle(3000);
		assertEquals(help, g._btnhelp.getLeft());
		assertEquals(coin, g._btncoins.getTop());
		g._btnhelp.getObject().performClick();
		// The coin button bounces only while the help panel is open: still at 5 s, lower at 6.2 s,
		// back 3 s later. It no longer bounces once Back closes the panel.
		Start.idle(5000);
		assertEquals(coin, g._btncoins.getTop());
		Start.idle(1200);
		assertTrue(g._btncoins.getTop() > coin);
		Start.idle(3000);
		assertEquals(coin, g._btncoins.getTop());
		Start.back();
		Start.idle(7000);
		assertEquals(coin, g._btncoins.getTop());
	}

	// Job 12: a new player sees the how-to label on level 1; a tap hides it
	@Test
	public void firstLevelHowTo() throws Exception {
		open(0, 1, 50);
		// Level 1 with nothing solved counts as a new player, so the how-to label shows.
		assertTrue(g._lblhelp.getVisible());
		g._lblhelp.getObject().performClick();
		assertFalse(g._lblhelp.getVisible());
	}
}
