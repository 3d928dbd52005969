/*
 * After scaling, splits typetext's width into two equal side-by-side selectors, selectdocente then
 * selectstudente, and gives the second pair of selectors the same lefts and widths.
 */
package quavonia.appmobile.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_edituser {
public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("selectdocente").vw.setLeft(views.get("typetext").vw.getLeft());
// The cast truncates, so an odd width loses a pixel: 301 gives two halves of 150, totalling 300.
views.get("selectdocente").vw.setWidth((int)(views.get("typetext").vw.getWidth()/(double)2));
// Depends on selectdocente's width having already been set, so this step must stay after it.
views.get("selectstudente").vw.setLeft(views.get("selectdocente").vw.getLeft()+views.get("selectdocente").vw.getWidth());
views.get("selectstudente").vw.setWidth(views.get("selectdocente").vw.getWidth());
views.get("selectdocente2").vw.setLeft(views.get("selectdocente").vw.getLeft());
views.get("selectdocente2").vw.setWidth(views.get("selectdocente").vw.getWidth());
views.get("selectstudente2").vw.setWidth(views.get("selectstudente").vw.getWidth());
views.get("selectstudente2").vw.setLeft(views.get("selectstudente").vw.getLeft());
}
}
