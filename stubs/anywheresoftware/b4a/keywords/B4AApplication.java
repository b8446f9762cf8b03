// Stand-in for the B4A runtime's Application keyword: the package's version, label and name.
package anywheresoftware.b4a.keywords;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class B4AApplication {
	public static int getVersionCode() throws PackageManager.NameNotFoundException {
		return BA.applicationContext.getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
	}

	public static String getLabelName() {
		PackageManager pm = BA.applicationContext.getPackageManager();
		return String.valueOf(BA.applicationContext.getApplicationInfo().loadLabel(pm));
	}

	public static String getPackageName() {
		return BA.applicationContext.getPackageName();
	}
}
