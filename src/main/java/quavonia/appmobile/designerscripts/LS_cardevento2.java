/*
 * After scaling, centres the event title and description horizontally inside panelevento.
 */
package quavonia.appmobile.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_cardevento2 {
public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// Left is half the panel width minus half the view width, truncated by the cast; a 400-wide panel
// and 300-wide title give 50.
views.get("titoloevento").vw.setLeft((int)(views.get("panelevento").vw.getWidth()/(double)2-views.get("titoloevento").vw.getWidth()/(double)2));
views.get("descrizioneevento").vw.setLeft((int)(views.get("panelevento").vw.getWidth()/(double)2-views.get("descrizioneevento").vw.getWidth()/(double)2));
}
}
