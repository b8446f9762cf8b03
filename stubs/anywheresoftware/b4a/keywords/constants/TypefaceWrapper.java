// Stand-in for the B4A runtime's Typeface keyword: fonts from the assets.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.BA;

public class TypefaceWrapper {
	public static Typeface LoadFromAssets(String fileName) {
		return Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName);
	}
}
