/*
 * Autoscales the menu at rate 0.3, then lays out three equal buttons with matching labels across
 * "actionspanel". It fits the user text beside "usercontrol" and centres a progress view. The
 * button widths are set before their left edges, because each left is derived from the width of
 * the button before it.
 */
package quavonia.appmobile.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_menu {
public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// Three action buttons side by side, each a third of the panel
views.get("unobutton").vw.setWidth((int)(views.get("actionspanel").vw.getWidth()/(double)3));
views.get("duebutton").vw.setWidth(views.get("unobutton").vw.getWidth());
views.get("trebutton").vw.setWidth(views.get("unobutton").vw.getWidth());
// Each button starts where the previous one ends, while "unobutton" keeps its designed left. With
// a panel of 300 and left 0, the buttons start at 0, 100 and 200.
views.get("duebutton").vw.setLeft((views.get("unobutton").vw.getLeft()+views.get("unobutton").vw.getWidth()));
views.get("trebutton").vw.setLeft((views.get("duebutton").vw.getLeft()+views.get("duebutton").vw.getWidth()));
// Each label copies its button's width, and the second and third labels also copy their button's
// left.
views.get("unolabel").vw.setWidth(views.get("unobutton").vw.getWidth());
views.get("duelabel").vw.setWidth(views.get("duebutton").vw.getWidth());
views.get("trelabel").vw.setWidth(views.get("trebutton").vw.getWidth());
views.get("duelabel").vw.setLeft(views.get("duebutton").vw.getLeft());
views.get("trelabel").vw.setLeft(views.get("trebutton").vw.getLeft());
// The left becomes twice the control's left plus its width, so the gap after the control equals
// the control's own margin. For example, left 10 and width 50 give 70.
views.get("usertext").vw.setLeft((views.get("usercontrol").vw.getLeft()+views.get("usercontrol").vw.getLeft()+views.get("usercontrol").vw.getWidth()));
// The width leaves a right margin equal to the control's left. A panel of 400 gives 400 - 30 - 50
// = 320, which ends at 390.
views.get("usertext").vw.setWidth(views.get("userpanel").vw.getWidth()-views.get("usercontrol").vw.getLeft()*3-views.get("usercontrol").vw.getWidth());
// Centres the progress view horizontally using the width of "panelrecentevents2".
views.get("loadeventprogress").vw.setLeft((int)(views.get("panelrecentevents2").vw.getWidth()/(double)2-views.get("loadeventprogress").vw.getWidth()/(double)2));
}
}
