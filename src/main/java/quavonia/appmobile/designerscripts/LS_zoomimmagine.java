/*
 * Scales the layout's views, then stretches "immaginezoom" so its bottom edge meets the bottom of
 * "saveuser".
 */
package quavonia.appmobile.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_zoomimmagine {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
	LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
// Runs after scaling, so it uses scaled positions; e.g. saveuser top 500 plus height 60, minus
// immaginezoom top 100, gives 460.
views.get("immaginezoom").vw.setHeight((views.get("saveuser").vw.getTop()+views.get("saveuser").vw.getHeight()-views.get("immaginezoom").vw.getTop()));
}
}
