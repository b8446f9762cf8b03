// Stand-in for the B4A runtime's ActivityWrapper: the activity's own panel, and the loader of
// layout files (a JSON format of this stand-in's own, in the assets).
package anywheresoftware.b4a.objects;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONObject;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

public class ActivityWrapper extends PanelWrapper {
	private final BA ba;

	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
		setObject(ba.vg);
	}

	/** Shell mode is always off, so this is never reached. */
	public void reinitializeForShell(BA ba, String eventName) {
	}

	public void Finish() {
		ba.activity.finish();
	}

	/**
	 * Creates the views of assets/&lt;name&gt;.json (positions in dip for a 320 x 480 variant), binds
	 * each to the module field _&lt;name in lower case&gt;, then runs the layout's designer script.
	 */
	public void LoadLayout(String layoutName, BA ba) throws Exception {
		String json;
		try (InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(
				anywheresoftware.b4a.objects.streams.File.getDirAssets(), layoutName + ".json")) {
			json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor>();
		addViews(this, new JSONObject(json).getJSONArray("views"), ba, views);
		LayoutBuilder.runScript(ba.activity.getClass().getPackage().getName(), layoutName, views, getObject().getWidth(), getObject().getHeight());
	}

	private static void addViews(PanelWrapper parent, JSONArray list, BA ba,
			LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views) throws Exception {
		for (int i = 0; i < list.length(); i++) {
			JSONObject v = list.getJSONObject(i);
			String name = v.getString("name").toLowerCase(BA.cul);
			ViewWrapper<?> vw = (ViewWrapper<?>) Class.forName("anywheresoftware.b4a.objects." + v.getString("type") + "Wrapper")
					.getDeclaredConstructor().newInstance();
			vw.Initialize(ba, name);
			float d = Common.Density;
			parent.AddView(vw.getObject(), (int) (v.getInt("left") * d), (int) (v.getInt("top") * d),
					(int) (v.getInt("width") * d), (int) (v.getInt("height") * d));
			if (vw instanceof TextViewWrapper) {
				TextViewWrapper<?> tv = (TextViewWrapper<?>) vw;
				tv.setText(v.optString("text"));
				tv.setTextSize((float) v.optDouble("size", 14));
				tv.setTextColor(Color.parseColor(v.optString("textColor", "#000000")));
			}
			if (v.has("color"))
				vw.setColor(Color.parseColor(v.getString("color")));
			vw.setVisible(v.optBoolean("visible", true));
			try {
				Field field = ba.activity.getClass().getField("_" + name);
				if (field.getType().isInstance(vw))
					field.set(ba.activity, vw);
			} catch (NoSuchFieldException e) {
				// A view that the module does not keep in a field.
			}
			views.put(name, new LayoutBuilder.ViewWrapperAndAnchor(vw));
			if (v.has("views"))
				addViews((PanelWrapper) vw, v.getJSONArray("views"), ba, views);
		}
	}
}
