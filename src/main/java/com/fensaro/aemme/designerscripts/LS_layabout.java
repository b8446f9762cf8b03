/*
 * Lays out the about screen: scales every view, then centres the logo horizontally and sets the
 * two labels and the button to fixed fractions of the screen width.
 */
package com.fensaro.aemme.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layabout {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// The logo's left edge is half the screen width minus half its scaled width, so a 1000-wide screen
// and a 300-wide logo give left 350.
views.get("logo").vw.setLeft((int) (0.5*width-views.get("logo").vw.getWidth()/2));
views.get("label1").vw.setLeft((int) (0.1*width));
views.get("label1").vw.setWidth((int) (0.9*width-0.1*width));
views.get("lblemail").vw.setLeft((int) (0.1*width));
views.get("lblemail").vw.setWidth((int) (0.9*width-0.1*width));
views.get("btnsendlevel").vw.setLeft((int) (0.2*width));
views.get("btnsendlevel").vw.setWidth((int) (0.8*width-0.2*width));

}
}
