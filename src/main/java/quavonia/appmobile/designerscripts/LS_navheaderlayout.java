/*
 * Only above screen size 6.5 does labelnavheader get a margin of 24 times the scale on each side
 * of panel1; other sizes keep the designer layout.
 */
package quavonia.appmobile.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_navheaderlayout {
public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
// Wider side margins on large screens
if (LayoutBuilder.getScreenSize()>6.5) { 
views.get("labelnavheader").vw.setLeft((int)(24.0*scale));
// With scale 2 and a 600-wide panel1, the label starts at 48 and is 504 wide.
views.get("labelnavheader").vw.setWidth((int)(views.get("panel1").vw.getWidth()-24.0*scale-24.0*scale));
 };
}
}
