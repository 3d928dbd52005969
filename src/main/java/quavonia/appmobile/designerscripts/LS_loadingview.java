/*
 * After scaling, centres panel2 vertically in panel1. It then centres the loading animation, its
 * text and the loading image horizontally within panel2. The text is stacked under the animation,
 * and the image gets the same vertical placement as the animation.
 */
package quavonia.appmobile.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_loadingview {
public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("panel2").vw.setTop((int)(views.get("panel1").vw.getHeight()/(double)2-views.get("panel2").vw.getHeight()/(double)2));
views.get("loadinganimation").vw.setLeft((int)(views.get("panel2").vw.getWidth()/(double)2-views.get("loadinganimation").vw.getWidth()/(double)2));
views.get("loadingtext").vw.setLeft((int)(views.get("panel2").vw.getWidth()/(double)2-views.get("loadingtext").vw.getWidth()/(double)2));
// Animation and text centred vertically as one block
views.get("loadinganimation").vw.setTop((int)(views.get("panel2").vw.getHeight()/(double)2-(views.get("loadinganimation").vw.getHeight()/(double)2+views.get("loadingtext").vw.getHeight()/(double)2)));
// Needs the animation's final top from the step above.
views.get("loadingtext").vw.setTop(views.get("loadinganimation").vw.getTop()+views.get("loadinganimation").vw.getHeight());
views.get("immagineloading").vw.setLeft((int)(views.get("panel2").vw.getWidth()/(double)2-views.get("immagineloading").vw.getWidth()/(double)2));
views.get("immagineloading").vw.setTop((int)(views.get("panel2").vw.getHeight()/(double)2-(views.get("immagineloading").vw.getHeight()/(double)2+views.get("loadingtext").vw.getHeight()/(double)2)));
}
}
