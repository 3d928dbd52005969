/*
 * Lays out a loading card: after autoscaling every view at rate 0.3, it places a progress bar and
 * a label inside the panel "panelavvisoload". Both are centred vertically and the label sits
 * beside the bar. The positions are computed from the scaled sizes.
 */
package quavonia.appmobile.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_cardavviso {
public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// Centres the bar vertically, with top = panel height / 2 - bar height / 2. For example, a panel
// of 100 and a bar of 30 give 35, and the int cast truncates any half pixel.
views.get("progressbaravviso2").vw.setTop((int)((views.get("panelavvisoload").vw.getHeight())/(double)2-views.get("progressbaravviso2").vw.getHeight()/(double)2));
views.get("lblavvisoload").vw.setTop((int)((views.get("panelavvisoload").vw.getHeight())/(double)2-views.get("lblavvisoload").vw.getHeight()/(double)2));
views.get("lblavvisoload").vw.setLeft(views.get("panelavvisoload").vw.getWidth()-views.get("progressbaravviso2").vw.getLeft()-views.get("lblavvisoload").vw.getWidth());
// Puts the label 15 px to the right of the bar's right edge. For example, bar left 10 and width 40
// give label left 65.
views.get("lblavvisoload").vw.setLeft(views.get("progressbaravviso2").vw.getLeft()+views.get("progressbaravviso2").vw.getWidth()+15);
}
}
