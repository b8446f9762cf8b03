/*
 * Lays out the level-selection screen: the horizontal level scroller fills 20% to 80% of the
 * screen height, and the info button is centred horizontally.
 */
package com.fensaro.aemme.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_laylevelchoosen {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(views);
        views.get("hscrolllevels").vw.setTop((int) ((0.2*height)));
        views.get("hscrolllevels").vw.setHeight((int) ((0.8*height)-(0.2*height)));

        // The button's left is half the width minus half its scaled width.
        views.get("btninfo").vw.setLeft((int) ((0.5*width)- (views.get("btninfo").vw.getWidth()/2)));

}
}
