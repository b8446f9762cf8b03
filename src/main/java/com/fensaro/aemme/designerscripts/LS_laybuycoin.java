/*
 * Lays out the coin-purchase screen with four equal buttons. After scaling every view, it sets
 * each button's width from the screen width and its height from that width. It then places the
 * second button relative to the screen's vertical centre and positions the others from it, so the
 * top settings must keep this order.
 */
package com.fensaro.aemme.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_laybuycoin {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(views);
        // Each button runs from 10% to 90% of the screen width, so a 1000-wide screen gives left
        // 100 and width 800.
        views.get("btnbuy1").vw.setLeft((int) ((0.1*width)));
        views.get("btnbuy1").vw.setWidth((int) ((0.9*width)-(0.1*width)));
        views.get("btnbuy2").vw.setLeft((int) ((0.1*width)));
        views.get("btnbuy2").vw.setWidth((int) ((0.9*width)-(0.1*width)));
        views.get("btnbuy3").vw.setLeft((int) ((0.1*width)));
        views.get("btnbuy3").vw.setWidth((int) ((0.9*width)-(0.1*width)));
        views.get("btnbuy4").vw.setLeft((int) ((0.1*width)));
        views.get("btnbuy4").vw.setWidth((int) ((0.9*width)-(0.1*width)));
        // The heights must be set after the widths because they divide the final width by 4.66; a
        // width of 800 gives a height of 171.
        views.get("btnbuy1").vw.setHeight((int) (views.get("btnbuy1").vw.getWidth()/4.66));
        views.get("btnbuy2").vw.setHeight((int) (views.get("btnbuy2").vw.getWidth()/4.66));
        views.get("btnbuy3").vw.setHeight((int) (views.get("btnbuy3").vw.getWidth()/4.66));
        views.get("btnbuy4").vw.setHeight((int) (views.get("btnbuy4").vw.getWidth()/4.66));
        // Stack the buttons vertically around the screen centre
        views.get("btnbuy2").vw.setTop((int) ((0.5*height) - (views.get("btnbuy2").vw.getHeight()/2.0)-5- (views.get("btnbuy2").vw.getHeight()/2)));
        // On a 1000 by 2000 screen with 171-high buttons, btnbuy2's top is 824 and btnbuy1's top
        // is 824-171-30=623. btnbuy3's top is 1025 and btnbuy4's top is 1226, each 30 pixels below
        // the button before it.
        views.get("btnbuy1").vw.setTop((int) (views.get("btnbuy2").vw.getTop()-views.get("btnbuy1").vw.getHeight()-30));
        views.get("btnbuy3").vw.setTop((int) (views.get("btnbuy2").vw.getTop()+views.get("btnbuy3").vw.getHeight()+30));
        views.get("btnbuy4").vw.setTop((int) (views.get("btnbuy3").vw.getTop()+views.get("btnbuy4").vw.getHeight()+30));
    }
}
