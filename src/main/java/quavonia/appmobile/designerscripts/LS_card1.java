/*
 * Adjusts the card without a scaleAll pass: below screen size 4.5 the title text drops to 18, and
 * the extra description label is bottom-aligned with the main description.
 */
package quavonia.appmobile.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_card1 {
public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
// Smaller title text on small screens
if (LayoutBuilder.getScreenSize()<4.5) { 
((LayoutBuilder.DesignerTextSizeMethod)views.get("lbltitle").vw).setTextSize((float)(18));
 };
views.get("lbldescrizionemore").vw.setTop((views.get("lbldescrizione").vw.getTop()+views.get("lbldescrizione").vw.getHeight())-views.get("lbldescrizionemore").vw.getHeight());
}
}
