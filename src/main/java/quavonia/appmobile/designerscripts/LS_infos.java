/*
 * After scaling, centres mypicture horizontally in panelaboutme2. The picture's half width uses
 * integer division, so a 500-wide panel and 121-wide picture give left 250-60=190.
 */
package quavonia.appmobile.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_infos {
public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("mypicture").vw.setLeft((int)(views.get("panelaboutme2").vw.getWidth()/(double)2-views.get("mypicture").vw.getWidth()/2));
}
}
