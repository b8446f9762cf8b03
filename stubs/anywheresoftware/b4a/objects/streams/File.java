// Stand-in for the B4A runtime's File: the app's files folder and the APK's assets.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.BA;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class File {
	private static final String ASSETS = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().getPath();
	}

	public static InputStream OpenInput(String dir, String fileName) throws IOException {
		if (dir.equals(ASSETS))
			return BA.applicationContext.getAssets().open(fileName);
		return new FileInputStream(new java.io.File(dir, fileName));
	}

	/** Only files in folders are asked about; the assets always hold what the APK ships. */
	public static boolean Exists(String dir, String fileName) {
		// Asked about getDirAssets, this checks a device path and gives false for a shipped asset,
		// unlike B4A, which looks in the assets.
		return new java.io.File(dir, fileName).exists();
	}

	public static boolean Delete(String dir, String fileName) {
		return new java.io.File(dir, fileName).delete();
	}

	public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
		try (InputStream in = OpenInput(dirSource, fileSource);
				OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget))) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
		}
	}
}
