// Stand-in for the B4A runtime's LayoutBuilder: runs a layout's designer script, and its
// AutoScale, for the activity's size.
package anywheresoftware.b4a.keywords;

import android.util.TypedValue;
import android.widget.TextView;

import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.LinkedHashMap;

public class LayoutBuilder {
	private static double scaleRate;
	private static int width, height;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	/** Runs designerscripts.LS_&lt;layout in lower case&gt;.LS_general from the module's package. */
	public static void runScript(String modulePackage, String layoutName, LinkedHashMap<String, ViewWrapperAndAnchor> views,
			int activityWidth, int activityHeight) throws Exception {
		width = activityWidth;
		height = activityHeight;
		Class.forName(modulePackage + ".designerscripts.LS_" + layoutName.toLowerCase(anywheresoftware.b4a.BA.cul))
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, activityWidth, activityHeight, Common.Density);
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** AutoScale: sizes, positions and text grow with the screen beyond the 320 x 480 variant. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double scale = 1 + scaleRate * ((width + height) / ((320 + 480) * Common.Density) - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			ViewWrapper<?> vw = v.vw;
			vw.setLeft((int) (vw.getLeft() * scale));
			vw.setTop((int) (vw.getTop() * scale));
			vw.setWidth((int) (vw.getWidth() * scale));
			vw.setHeight((int) (vw.getHeight() * scale));
			if (vw.getObject() instanceof TextView) {
				TextView tv = (TextView) vw.getObject();
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tv.getTextSize() * scale));
			}
		}
	}
}
