/*
 * Lays out the splash screen. It centres the image at 30% of the height, then places the two
 * labels below it in a chain. Each top reads the view set just before it, so the order matters.
 */
package com.fensaro.aemme.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_laysplash {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(views);
        views.get("imageview1").vw.setLeft((int) (0.5 * width - views.get("imageview1").vw.getWidth() / 2));
        // The image's vertical centre is at 30% of the height, so a 400-high image on a 2000-high
        // screen gets top 400.
        views.get("imageview1").vw.setTop((int) (0.3 * height - views.get("imageview1").vw.getHeight() / 2));
        views.get("lblcsi").vw.setLeft((int) (views.get("imageview1").vw.getLeft()));
        views.get("lblcsi").vw.setTop((int) (views.get("imageview1").vw.getTop() + views.get("imageview1").vw.getHeight() + 2));
        views.get("lbltext").vw.setLeft((int) (views.get("lblcsi").vw.getLeft()));
        // The text label's top is the bottom of lblcsi plus 8% of the screen height; lblcsi itself
        // starts 2 pixels below the image.
        views.get("lbltext").vw.setTop((int) (views.get("lblcsi").vw.getTop() + views.get("lblcsi").vw.getHeight() + 0.08 * height));
    }
}
