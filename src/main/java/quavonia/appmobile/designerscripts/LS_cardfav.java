/*
 * Autoscales a favourite card at rate 0.3, then stacks its labels relative to one another. Each
 * step reads positions that earlier steps may already have set, so the order of the lines matters.
 */
package quavonia.appmobile.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_cardfav {
public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// Ends the description 5 px above the action label, so with action top 200 and description height
// 40, the top is 155.
views.get("lbldescrizionefav").vw.setTop(views.get("lblaction1fav").vw.getTop()-5-views.get("lbldescrizionefav").vw.getHeight());
// Bottom-aligns the "more" label with the description.
views.get("lbldescrizionemorefav").vw.setTop((views.get("lbldescrizionefav").vw.getTop()+views.get("lbldescrizionefav").vw.getHeight())-views.get("lbldescrizionemorefav").vw.getHeight());
views.get("lblnumfav").vw.setTop(views.get("lbltitlefav").vw.getTop());
// Stretches the number label from the title's top, set just above, down to the date's bottom.
views.get("lblnumfav").vw.setHeight((views.get("lbldatefav").vw.getTop()+views.get("lbldatefav").vw.getHeight())-views.get("lblnumfav").vw.getTop());
}
}
