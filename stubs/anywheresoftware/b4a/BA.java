// Stand-in for the B4A runtime's BA (no registry serves B4A's library): raises a module's subs
// as events by name, and holds the members that the compiled modules call.
package anywheresoftware.b4a;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static Context applicationContext;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public final Context context;
	public final android.app.Activity activity;
	public final BALayout vg;
	/** The process BA that an activity BA raises its events through; null on a process BA. */
	public final BA processBA;
	public final SharedProcessBA sharedProcessBA;
	private final HashMap<String, Method> htSubs = new HashMap<String, Method>();
	private boolean paused;
	private Object sender;
	private Exception lastException;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
	}

	public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
		this.context = context;
		this.activity = context instanceof android.app.Activity ? (android.app.Activity) context : null;
		this.vg = vg;
		this.processBA = processBA;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		if (processBA == null)
			applicationContext = context.getApplicationContext();
	}

	private BA root() {
		return processBA != null ? processBA : this;
	}

	public void loadHtSubs(Class<?> cls) {
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && java.lang.reflect.Modifier.isStatic(m.getModifiers()))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	public boolean subExists(String sub) {
		return root().htSubs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** Runs the sub named event with params and returns its result, or null when it is not raised. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		BA ba = root();
		if (ba.paused && !allowDuringPause)
			return null;
		Method m = ba.htSubs.get(event.toLowerCase(cul));
		if (m == null) {
			if (throwErrorIfMissingSub)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		Object oldSender = ba.sender;
		ba.sender = sender;
		try {
			return m.invoke(null, params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			ba.sender = oldSender;
		}
	}

	public Object getSender() {
		return root().sender;
	}

	public void setActivityPaused(boolean value) {
		root().paused = value;
	}

	public void setLastException(Exception e) {
		root().lastException = e;
	}

	public Exception getLastException() {
		return root().lastException;
	}

	/** Hooks serve B4A's libraries; none is registered here. */
	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	/** No library asks for activity results here. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/** Shell mode (B4A's debugger) is always off. */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String message) {
		Log.i("B4A", message);
	}

	public static String NumberToString(double value) {
		return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
	}

	public static String ObjectToString(Object o) {
		return o instanceof Number ? NumberToString(((Number) o).doubleValue()) : String.valueOf(o);
	}

	public static char ObjectToChar(Object o) {
		return o instanceof Character ? (Character) o : String.valueOf(o).charAt(0);
	}

	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
	}
}
