/*
 * Lays out the prize screen. After scaling every view, it centres the circle, the handle and the
 * rotate button horizontally and stretches the help label to cover the screen with a 2% margin.
 */
package com.fensaro.aemme.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_laygetprise {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(views);
        // Each of the three views is centred using its own scaled width: a 400-wide circle on a
        // 1000-wide screen gets left 300.
        views.get("circle").vw.setLeft((int) (0.5*width - views.get("circle").vw.getWidth()/2));
        views.get("handle").vw.setLeft((int) (0.5*width - views.get("handle").vw.getWidth()/2));
        views.get("btnrotate").vw.setLeft((int) (0.5*width - views.get("btnrotate").vw.getWidth()/2));
        // The help label spans 2% to 98% of each dimension: on a 1000 by 2000 screen, that is left
        // 20, width 960, top 40 and height 1920.
        views.get("lblhelp").vw.setLeft((int) (0.02*width));
        views.get("lblhelp").vw.setWidth((int) (0.98*width-0.02*width));
        views.get("lblhelp").vw.setTop((int) (0.02*height));
        views.get("lblhelp").vw.setHeight((int) (0.98*height-0.02*height));
}
}
