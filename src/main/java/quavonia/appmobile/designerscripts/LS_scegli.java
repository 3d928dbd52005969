/*
 * Arranges a menu screen as a two-by-two grid of four panels, each half the screen wide and tall,
 * after scaling every view at a 0.3 rate. Each panel after the first is placed from another
 * panel's top or left edge. The buttons and labels take their sizes from oraributton and
 * orarilabel in panel1, so those two must be sized first.
 */
package quavonia.appmobile.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_scegli {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
	LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
// With height 800 each panel becomes 400 tall; the int cast truncates, so 801 also gives 400.
views.get("panel1").vw.setHeight((int)((height * 0.5)));
views.get("panel2").vw.setHeight((int)((height * 0.5)));
// panel3 starts directly under panel1, so panel1's height must already be set here.
views.get("panel3").vw.setTop(views.get("panel1").vw.getTop() + (views.get("panel1").vw.getHeight()));
views.get("panel4").vw.setTop(views.get("panel2").vw.getTop() + (views.get("panel2").vw.getHeight()));
views.get("panel3").vw.setHeight((int)((height * 0.5)));
views.get("panel4").vw.setHeight((int)((height * 0.5)));
views.get("panel1").vw.setWidth((int)((width * 0.5)));
// Needs panel1's width from the line above: width 480 gives panel1 240, and a button left of 10
// leaves 240 - 20 = 220, an equal margin on each side.
views.get("oraributton").vw.setWidth((int)((views.get("panel1").vw.getWidth()-(views.get("oraributton").vw.getLeft() * 2.0))));
// Leaves room for the label below the button: a panel height of 400, a button top of 10 and a
// label height of 30 give 400 - 20 - 30 = 350.
views.get("oraributton").vw.setHeight((int)((views.get("panel1").vw.getHeight()-(views.get("oraributton").vw.getTop() * 2.0)-views.get("orarilabel").vw.getHeight())));
views.get("orarilabel").vw.setTop(views.get("oraributton").vw.getTop() + (views.get("oraributton").vw.getHeight()));
views.get("orarilabel").vw.setWidth(views.get("oraributton").vw.getWidth());
views.get("panel2").vw.setWidth((int)((width * 0.5)));
views.get("settingbutton").vw.setWidth(views.get("oraributton").vw.getWidth());
views.get("settingbutton").vw.setHeight(views.get("oraributton").vw.getHeight());
views.get("settinglabel").vw.setTop(views.get("oraributton").vw.getTop() + (views.get("oraributton").vw.getHeight()));
views.get("settinglabel").vw.setWidth(views.get("orarilabel").vw.getWidth());
views.get("panel2").vw.setLeft(views.get("panel1").vw.getLeft() + (views.get("panel1").vw.getWidth()));
views.get("panel3").vw.setWidth((int)((width * 0.5)));
views.get("informazionibutton").vw.setWidth(views.get("oraributton").vw.getWidth());
views.get("informazionibutton").vw.setHeight(views.get("oraributton").vw.getHeight());
views.get("informazionilabel").vw.setTop(views.get("oraributton").vw.getTop() + (views.get("oraributton").vw.getHeight()));
views.get("informazionilabel").vw.setWidth(views.get("orarilabel").vw.getWidth());
views.get("panel4").vw.setLeft(views.get("panel3").vw.getLeft() + (views.get("panel3").vw.getWidth()));
views.get("panel4").vw.setWidth((int)((width * 0.5)));
views.get("prossbutton").vw.setWidth(views.get("oraributton").vw.getWidth());
views.get("prossbutton").vw.setHeight(views.get("oraributton").vw.getHeight());
views.get("prosslabel").vw.setTop(views.get("oraributton").vw.getTop() + (views.get("oraributton").vw.getHeight()));
views.get("prosslabel").vw.setWidth(views.get("orarilabel").vw.getWidth());
}
}
