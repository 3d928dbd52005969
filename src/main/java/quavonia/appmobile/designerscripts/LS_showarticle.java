/*
 * Scales every view at a 0.3 rate, then resets the rate to 1.0 and centres the loading view on the
 * immagine view's size.
 */
package quavonia.appmobile.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_showarticle {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
	LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
	LayoutBuilder.setScaleRate(1.0);
// Offsets use only immagine's size, not its position: 400 by 300 with a 40 by 40 loading view
// gives left 180 and top 130.
views.get("loading").vw.setLeft((int)((views.get("immagine").vw.getWidth()/2.0)-(views.get("loading").vw.getWidth()/2.0)));
views.get("loading").vw.setTop((int)((views.get("immagine").vw.getHeight()/2.0)-(views.get("loading").vw.getHeight()/2.0)));
}
}
