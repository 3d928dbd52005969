/*
 * After scaling, lays out a grid of edit fields. The top row's widths and positions come from the
 * panel width. The second and third rows copy only those widths and keep their own designer left
 * edges.
 */
package quavonia.appmobile.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_actionsedit {
public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// Three equally wide edit fields, the middle one centred in the panel
views.get("unoedit").vw.setWidth((int)(((views.get("paneleditactions").vw.getWidth()) / (double)3-(views.get("unoedit").vw.getLeft())*1.2)));
views.get("dueedit").vw.setWidth(views.get("unoedit").vw.getWidth());
views.get("treedit").vw.setWidth(views.get("unoedit").vw.getWidth());
views.get("dueedit").vw.setLeft((int)((views.get("paneleditactions").vw.getWidth()) / (double)2-views.get("dueedit").vw.getWidth()/2));
views.get("treedit").vw.setLeft((views.get("dueedit").vw.getLeft()+views.get("dueedit").vw.getWidth())+views.get("unoedit").vw.getLeft());
views.get("unoedit").vw.setLeft(views.get("dueedit").vw.getLeft()-views.get("unoedit").vw.getLeft()-views.get("unoedit").vw.getWidth());
// Rows two and three take widths only; their left edges stay as designed.
views.get("unoedit2").vw.setWidth(views.get("unoedit").vw.getWidth());
views.get("dueedit2").vw.setWidth(views.get("dueedit").vw.getWidth());
views.get("treedit2").vw.setWidth(views.get("treedit").vw.getWidth());
views.get("unoedit3").vw.setWidth(views.get("unoedit2").vw.getWidth());
views.get("dueedit3").vw.setWidth(views.get("dueedit2").vw.getWidth());
views.get("treedit3").vw.setWidth(views.get("treedit2").vw.getWidth());
}
}
