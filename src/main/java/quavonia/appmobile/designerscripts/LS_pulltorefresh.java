/*
 * Centres the pull-to-refresh panel and its label. The scale rate is set, but scaleAll is never
 * called, so every calculation uses the views' designed sizes.
 */
package quavonia.appmobile.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_pulltorefresh {
public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("panel1").vw.setLeft((int)(50d/100*width-views.get("panel1").vw.getWidth()/(double)2));
// Gives the label equal margins on both sides: a panel of 300 and a left of 20 give width 260.
views.get("lblpulltorefresh").vw.setWidth(views.get("panel1").vw.getWidth()-views.get("lblpulltorefresh").vw.getLeft()*2);
views.get("lblpulltorefresh").vw.setLeft(views.get("panel1").vw.getWidth()-views.get("lblpulltorefresh").vw.getLeft()-views.get("lblpulltorefresh").vw.getWidth());
// Centres the label vertically in the panel, using half of each height.
views.get("lblpulltorefresh").vw.setTop((int)(views.get("panel1").vw.getHeight()/(double)2-views.get("lblpulltorefresh").vw.getHeight()/(double)2));
}
}
