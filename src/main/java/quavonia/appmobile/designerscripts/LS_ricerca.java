/*
 * After scaling, divides the search view's height between a chooser panel and the search view
 * placed directly below it. The chooser is then split into two half-width buttons, searchcircolari
 * then searchnotizie, side by side.
 */
package quavonia.appmobile.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_ricerca {
public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// Split the search view height: 15% for the chooser panel, 85% for the search view
views.get("panelchoosesearch").vw.setHeight((int)(views.get("searchview1").vw.getHeight()/(double)100*15));
views.get("searchview1").vw.setHeight((int)(views.get("searchview1").vw.getHeight()/(double)100*85));
views.get("searchview1").vw.setTop(views.get("panelchoosesearch").vw.getTop()+views.get("panelchoosesearch").vw.getHeight());
views.get("searchcircolari").vw.setHeight(views.get("panelchoosesearch").vw.getHeight());
views.get("searchnotizie").vw.setHeight(views.get("searchcircolari").vw.getHeight());
views.get("searchcircolari").vw.setWidth((int)(views.get("panelchoosesearch").vw.getWidth()/(double)2));
// Uses searchcircolari's new half width, so its width must be set first.
views.get("searchnotizie").vw.setLeft(views.get("searchcircolari").vw.getLeft()+views.get("searchcircolari").vw.getWidth());
views.get("searchnotizie").vw.setWidth(views.get("searchcircolari").vw.getWidth());
}
}
