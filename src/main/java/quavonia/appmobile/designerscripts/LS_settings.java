/*
 * Splits the width of label13 into three equal buttons placed side by side from label13's left
 * edge, after scaling every view at a 0.3 rate.
 */
package quavonia.appmobile.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_settings {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
	LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
// With label13 300 wide, each button is 100, at lefts L, L+100 and L+200; truncation means 301
// also gives 100.
views.get("buttonacthome").vw.setWidth((int)((views.get("label13").vw.getWidth()/3.0)));
views.get("buttonacthome").vw.setLeft(views.get("label13").vw.getLeft());
views.get("buttonactnotizie").vw.setWidth(views.get("buttonacthome").vw.getWidth());
views.get("buttonactnotizie").vw.setLeft(views.get("buttonacthome").vw.getLeft() + (views.get("buttonacthome").vw.getWidth()));
views.get("buttonactorario").vw.setWidth(views.get("buttonacthome").vw.getWidth());
views.get("buttonactorario").vw.setLeft(views.get("buttonactnotizie").vw.getLeft() + (views.get("buttonactnotizie").vw.getWidth()));
}
}
