// Stand-in for the B4A runtime's Common: the keywords that the compiled modules call.
package anywheresoftware.b4a.keywords;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Random;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static float Density = 1;
	public static final File File = new File();
	public static final B4AApplication Application = new B4AApplication();
	private static final Random random = new Random();

	public static boolean Not(boolean value) {
		return !value;
	}

	/** A random whole number from min up to, not including, max. */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void Log(String message) {
		Log.i("B4A", message);
	}

	/** Nothing runs outside the main looper here, so there is nothing to let through. */
	public static void DoEvents() {
	}

	public static Object Sender(BA ba) {
		return ba.getSender();
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getWidth() * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getHeight() * percent / 100);
	}

	public static ObjectWrapper<android.graphics.Bitmap> LoadBitmap(String dir, String fileName) throws IOException {
		try (InputStream in = File.OpenInput(dir, fileName)) {
			return new ObjectWrapper<android.graphics.Bitmap>(BitmapFactory.decodeStream(in));
		}
	}

	/** Starts a module (its class) or an Intent. */
	public static void StartActivity(BA ba, Object activity) {
		// Unlike B4A's StartActivity, which also takes an activity's name as a string, this stub
		// treats anything that is not a Class as an Intent, so a name given as a string fails the
		// cast here.
		Intent intent = activity instanceof Class ? new Intent(ba.context, (Class<?>) activity) : (Intent) activity;
		ba.context.startActivity(intent);
	}

	public static List ArrayToList(Object[] values) {
		List list = new List();
		list.Initialize();
		list.getObject().addAll(Arrays.asList(values));
		return list;
	}

	public static List ArrayToList(int[] values) {
		List list = new List();
		list.Initialize();
		for (int v : values)
			list.Add(v);
		return list;
	}
}
