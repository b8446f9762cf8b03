/*
 * Lays out the game screen. It places the question label, the end-game panel with its win image,
 * result label, coin icon, prize count and three buttons, and then four help buttons and a
 * full-screen help label. Many positions read the final top, left, width or height of a view set
 * earlier in the method. Moving a line before the one it depends on would make it read the size
 * from scaling alone.
 */
package com.fensaro.aemme.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_laygame {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(views);
        // The question label spans 5% to 95% of the width and 15% to 50% of the height. A 1000 by
        // 2000 screen gives left 50, width 900, top 300 and height 700.
        views.get("lblquestion").vw.setLeft((int) (0.05 * width));
        views.get("lblquestion").vw.setWidth((int) ((0.95 * width) - (0.05 * width)));
        views.get("lblquestion").vw.setTop((int) (0.15 * height));
        views.get("lblquestion").vw.setHeight((int) ((0.5 * height) - (0.15 * height)));
        // The end-game panel leaves a 2% margin on every side, so it covers 96% of each dimension.
        views.get("panelendgame").vw.setLeft((int) (0.02 * width));
        views.get("panelendgame").vw.setWidth((int) ((0.98 * width) - (0.02 * width)));
        views.get("panelendgame").vw.setTop((int) (0.02 * height));
        views.get("panelendgame").vw.setHeight((int) ((0.98 * height) - (0.02 * height)));
        views.get("imgwin").vw.setLeft((int) (0.3 * width));
        views.get("imgwin").vw.setWidth((int) ((0.9 * width) - (0.3 * width)));
        // The win image is made square. It is 60% of the screen width on each side, so 600 by 600
        // on a 1000-wide screen.
        views.get("imgwin").vw.setHeight((int) (views.get("imgwin").vw.getWidth()));
        // The result label starts right at the win image's bottom edge, and the coin icon then
        // sits 2% of the height below the label.
        views.get("lblcompleteresult").vw.setTop((int) (views.get("imgwin").vw.getTop() + views.get("imgwin").vw.getHeight()));
        views.get("lblcompleteresult").vw.setHeight((int) (0.19 * height));
        views.get("imgcoinico").vw.setTop((int) (views.get("lblcompleteresult").vw.getTop() + views.get("lblcompleteresult").vw.getHeight() + (0.02 * height)));
        views.get("lblprisecount").vw.setTop((int) (views.get("imgcoinico").vw.getTop() - 5));
        // All three buttons are centred on one horizontal line, 15% of the height below the coin
        // icon's bottom. For each button, half of its own height is subtracted from that line.
        views.get("btnback").vw.setTop((int) (views.get("imgcoinico").vw.getTop() + views.get("imgcoinico").vw.getHeight() + (0.15 * height) - views.get("btnback").vw.getHeight() / 2));
        views.get("btnshare").vw.setTop((int) (views.get("imgcoinico").vw.getTop() + views.get("imgcoinico").vw.getHeight() + (0.15 * height) - views.get("btnshare").vw.getHeight() / 2));
        views.get("btnnextlevel").vw.setTop((int) (views.get("imgcoinico").vw.getTop() + views.get("imgcoinico").vw.getHeight() + (0.15 * height) - views.get("btnnextlevel").vw.getHeight() / 2));
        // The coin icon's left is set here, after its top was already used above, and must come
        // before the prize count's left reads it.
        views.get("imgcoinico").vw.setLeft((int) (0.25 * width));
        views.get("lblprisecount").vw.setLeft((int) (views.get("imgcoinico").vw.getLeft() + views.get("imgcoinico").vw.getWidth() + 7));
        // btnshare is centred at 45% of the width. btnback is offset left of it by btnshare's
        // width plus 10, and btnnextlevel starts 30 past btnshare's right edge.
        views.get("btnshare").vw.setLeft((int) (0.45 * width - views.get("btnshare").vw.getWidth() / 2));
        views.get("btnback").vw.setLeft((int) (views.get("btnshare").vw.getLeft() - views.get("btnshare").vw.getWidth() - 10));
        views.get("btnnextlevel").vw.setLeft((int) (views.get("btnshare").vw.getLeft() + views.get("btnshare").vw.getWidth() + 30));
        views.get("btnhelp1").vw.setLeft((int) (0.1 * width));
        views.get("btnhelp1").vw.setWidth((int) ((0.9 * width) - (0.1 * width)));
        views.get("btnhelp2").vw.setLeft((int) ((0.1 * width)));
        views.get("btnhelp2").vw.setWidth((int) ((0.9 * width) - (0.1 * width)));
        views.get("btnhelp3").vw.setLeft((int) ((0.1 * width)));
        views.get("btnhelp3").vw.setWidth((int) ((0.9 * width) - (0.1 * width)));
        views.get("btnhelp4").vw.setLeft((int) ((0.1 * width)));
        views.get("btnhelp4").vw.setWidth((int) ((0.9 * width) - (0.1 * width)));
        // The help buttons use the same sizing as the purchase buttons: an 800-wide button gets a
        // height of 800/4.66, which is truncated to 171.
        views.get("btnhelp1").vw.setHeight((int) (views.get("btnhelp1").vw.getWidth() / 4.66));
        views.get("btnhelp2").vw.setHeight((int) (views.get("btnhelp2").vw.getWidth() / 4.66));
        views.get("btnhelp3").vw.setHeight((int) (views.get("btnhelp3").vw.getWidth() / 4.66));
        views.get("btnhelp4").vw.setHeight((int) (views.get("btnhelp4").vw.getWidth() / 4.66));
        // Stack the help buttons vertically around the screen centre
        views.get("btnhelp2").vw.setTop((int) ((0.5 * height) - (views.get("btnhelp2").vw.getHeight() / 2.0) - 5 - (views.get("btnhelp2").vw.getHeight() / 2)));
        // The top positions chain from btnhelp2, which must be placed first, with a 30-pixel step
        // between the buttons.
        views.get("btnhelp1").vw.setTop((int) (views.get("btnhelp2").vw.getTop() - views.get("btnhelp1").vw.getHeight() - 30));
        views.get("btnhelp3").vw.setTop((int) (views.get("btnhelp2").vw.getTop() + views.get("btnhelp3").vw.getHeight() + 30));
        views.get("btnhelp4").vw.setTop((int) (views.get("btnhelp3").vw.getTop() + views.get("btnhelp4").vw.getHeight() + 30));
        // The help label covers the whole screen except for a 2% margin on each side, like the
        // end-game panel.
        views.get("lblhelp").vw.setLeft((int) (0.02 * width));
        views.get("lblhelp").vw.setWidth((int) ((0.98 * width) - (0.02 * width)));
        views.get("lblhelp").vw.setTop((int) (0.02 * height));
        views.get("lblhelp").vw.setHeight((int) ((0.98 * height) - (0.02 * height)));
    }
}
