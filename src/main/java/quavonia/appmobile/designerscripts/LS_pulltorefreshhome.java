/*
 * Without a scaleAll pass, centres panel1 across the full layout width. It then sizes, places and
 * vertically centres the pull-to-refresh label relative to panel1 and the progress bar.
 */
package quavonia.appmobile.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_pulltorefreshhome {
public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("panel1").vw.setLeft((int)(50d/100*width-views.get("panel1").vw.getWidth()/(double)2));
// Uses the label's designer left, so it must run before the label is moved; panel 300 and left 30
// give 300-30-10=260.
views.get("lblpulltorefreshhome").vw.setWidth((int)(views.get("panel1").vw.getWidth()-views.get("lblpulltorefreshhome").vw.getLeft()-views.get("lblpulltorefreshhome").vw.getLeft()/(double)3));
views.get("lblpulltorefreshhome").vw.setLeft((int)(views.get("panel1").vw.getWidth()-(views.get("progressbarhome").vw.getLeft()+views.get("progressbarhome").vw.getWidth())/(double)2-2-views.get("lblpulltorefreshhome").vw.getWidth()));
views.get("lblpulltorefreshhome").vw.setTop((int)(views.get("panel1").vw.getHeight()/(double)2-views.get("lblpulltorefreshhome").vw.getHeight()/(double)2));
}
}
