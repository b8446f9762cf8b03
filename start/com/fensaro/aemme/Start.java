/*
 * Runs the program under Robolectric by playing the Android host. newProcess resets the modules'
 * first-run flags and process globals, and launch fires the launcher intent. settle then loops: it
 * drains started intents, builds each activity onto a stack, removes a finishing one and resumes
 * what lies beneath, until nothing changes. back sends a Back press and settles, while idle moves
 * the main looper clock that drives the program's timers. stack and outside are static and cleared
 * only by newProcess, so every test must start with it.
 */
package com.fensaro.aemme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Starts the program under Robolectric: launches main and plays the Android host's part (each
 * started activity is built in turn, a finished one gives way to the one beneath), printing every
 * screen that it reaches up to the level chooser. The tests play the host through the same calls.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/**
	 * Controllers are kept in start order; the last one is the top activity.
	 */
	static final ArrayList<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	/**
	 * This collects intents with no component, such as choosers, which would leave the program.
	 */
	static final ArrayList<Intent> outside = new ArrayList<Intent>();
	static boolean print;

	/** A fresh process: every module's first-run state, and a media shadow that knows any sound. */
	public static void newProcess() throws Exception {
		stack.clear();
		outside.clear();
		// Resetting isFirst makes each activity run its first-time setup again. The private
		// processGlobalsRun flag is cleared by reflection so main initialises process globals
		// anew.
		main.isFirst = splash.isFirst = levelchoosen.isFirst = game.isFirst = buycoin.isFirst = true;
		news.isFirst = about.isFirst = getprise.isFirst = true;
		Field run = main.class.getDeclaredField("processGlobalsRun");
		run.setAccessible(true);
		run.set(null, false);
		standin.billing.BillingStandIn.answerPaidForTest(false);
		// Every media source reports a 500 ms length so sound players can prepare and start in
		// tests.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	/** Lets the given time pass on the main looper. */
	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Launches the manifest's launcher activity, as the home screen would. */
	public static Activity launch() {
		android.app.Application app = RuntimeEnvironment.getApplication();
		app.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		return settle();
	}

	/**
	 * Plays the host until nothing changes: builds each activity that the program started, in the
	 * order started, closes finished ones and resumes the one beneath. An intent for another app
	 * (a chooser) goes to outside. Returns the top activity.
	 */
	public static Activity settle() {
		for (;;) {
			// Posted messages run first, so intents they start are seen in this pass.
			idle(50);
			ArrayList<Intent> started = new ArrayList<Intent>();
			for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;)
				started.add(0, i);
			for (Intent next : started) {
				if (next.getComponent() == null) {
					outside.add(next);
					continue;
				}
				// The old top is paused before the new activity covers it, as the host would do.
				if (!stack.isEmpty())
					stack.get(stack.size() - 1).pause();
				stack.add(Robolectric.buildActivity(classOf(next), next).setup());
				idle(50);
				show(top());
			}
			// The last finishing index is found, and only one activity is removed per pass; the
			// loop repeats for the rest.
			int finished = -1;
			for (int i = 0; i < stack.size(); i++)
				if (stack.get(i).get().isFinishing())
					finished = i;
			if (finished < 0 && started.isEmpty())
				return top();
			if (finished < 0)
				continue;
			boolean wasTop = finished == stack.size() - 1;
			ActivityController<? extends Activity> c = stack.remove(finished);
			// Only the top is still resumed; activities beneath were paused when covered.
			if (wasTop)
				c.pause();
			c.stop().destroy();
			if (wasTop && !stack.isEmpty()) {
				stack.get(stack.size() - 1).resume();
				show(top());
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public static Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** Presses Back on the top activity, then plays the host. */
	public static Activity back() {
		// Both key-down and key-up are sent, so a handler on either event sees a full press.
		top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		return settle();
	}

	private static void show(Activity a) {
		// Printing is on only in the start test, so other tests skip the layout walk.
		if (!print)
			return;
		idle(50);
		StringBuilder sb = new StringBuilder("== " + a.getClass().getSimpleName() + "\n");
		describe(a.getWindow().getDecorView().findViewById(android.R.id.content), "", sb);
		System.out.println(sb);
	}

	private static void describe(View v, String indent, StringBuilder sb) {
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View child = ((ViewGroup) v).getChildAt(i);
				sb.append(indent).append(child.getClass().getSimpleName())
						.append(" at ").append(child.getLeft()).append(',').append(child.getTop())
						.append(" size ").append(child.getWidth()).append('x').append(child.getHeight());
				if (child instanceof TextView)
					sb.append(" \"").append(((TextView) child).getText()).append('"');
				if (child.getVisibility() != View.VISIBLE)
					sb.append(" (hidden)");
				sb.append('\n');
				describe(child, indent + "  ", sb);
			}
		}
	}

	/** Launches the program and closes what opens over the level chooser; returns the chooser. */
	public static levelchoosen toLevelChooser() throws Exception {
		newProcess();
		launch();
		// Two seconds lets the splash timer open the chooser, with its screens over it. The loop
		// backs out of each one until the chooser is on top.
		idle(2000);
		settle();
		while (!(top() instanceof levelchoosen))
			back();
		return (levelchoosen) top();
	}

	@Test
	public void start() throws Exception {
		print = true;
		toLevelChooser();
		System.out.println("Reached the level chooser.");
	}
}
