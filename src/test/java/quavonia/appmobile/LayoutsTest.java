/*
 * Loads each .bal layout found at the root of the app's assets into its own panel on the launched
 * main activity, under the screen qualifiers set by @Config, and checks where the views end up.
 * Each panel is attached at the activity's top-left with a 320 by 430 dip size before LoadLayout
 * is called, and its view tree is kept in loaded under the layout's name. Trees not named in
 * EARLIER are walked by inside(), which requires every view to have a positive size and lie within
 * its parent. Afterwards use() puts one tree into in, and at(), right() and bottom() read the
 * BALayout.LayoutParams of tagged views in it for the alignment assertions.
 */
package quavonia.appmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Set;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;

/** Every layout file loads into main and its designer script lays it out. A screen over 6.5 inches,
 *  so that LS_navheaderlayout's rule applies. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w600dp-h1000dp")
public class LayoutsTest extends AppTest {
	/**
	 * Layouts that the containment walk skips; they are still loaded and counted, and card1,
	 * loadingview and showarticle get their own assertions at the end.
	 */
	static final Set<String> EARLIER = Set.of("main", "card1", "showarticle", "loadingview", "condizioni");
	/**
	 * Layout name without the .bal suffix, mapped to the panel that LoadLayout filled.
	 */
	final HashMap<String, ViewGroup> loaded = new HashMap<>();
	/**
	 * The tree that at() searches; it is set only by use(), so at() before any use() call, or
	 * after use() with an unknown name, fails on a null tree.
	 */
	ViewGroup in;

	/**
	 * The tag name doubles as the failure message, so a missing view reports which tag was not
	 * found; the cast fails for a view whose parameters are not BALayout ones.
	 */
	BALayout.LayoutParams at(String name) {
		View v = in.findViewWithTag(name);
		assertNotNull(name, v);
		return (BALayout.LayoutParams) v.getLayoutParams();
	}

	/**
	 * Exclusive right edge in the parent's coordinates, e.g. left 10 and width 50 give 60.
	 */
	int right(String name) {
		return at(name).left + at(name).width;
	}

	int bottom(String name) {
		return at(name).top + at(name).height;
	}

	/**
	 * Allows one pixel either way, because centres are compared against integer halves, e.g. a
	 * width of 301 has its centre at 150.5.
	 */
	static void near(double expected, int actual) {
		assertEquals(expected, actual, 1.0);
	}

	ViewGroup use(String layout) {
		return in = loaded.get(layout);
	}

	/** Every view has a size and lies inside its parent. */
	static void inside(ViewGroup parent) {
		// For the top panel these are the parameters given in the loading loop, so children are
		// measured against the 320 by 430 dip box; nested groups are measured against their own
		// width and height.
		BALayout.LayoutParams p = (BALayout.LayoutParams) parent.getLayoutParams();
		for (int n = 0; n < parent.getChildCount(); n++) {
			View v = parent.getChildAt(n);
			BALayout.LayoutParams c = (BALayout.LayoutParams) v.getLayoutParams();
			String what = v.getTag() + " in " + parent.getTag();
			// A zero-sized view or a negative offset fails here, with a message of the form "tag
			// in parentTag".
			assertTrue(what, c.width > 0 && c.height > 0 && c.left >= 0 && c.top >= 0);
			assertTrue(what, c.left + c.width <= p.width && c.top + c.height <= p.height);
			// Child coordinates are relative to their own parent, so the same check is repeated
			// one level down.
			if (v instanceof ViewGroup)
				inside((ViewGroup) v);
		}
	}

	@Test
	public void everyLayoutLoadsAndItsScriptLaysItOut() throws Exception {
		// main is launched first so its activityBA and _activity can host the panels.
		main m = host.launch(main.class);
		BA ba = m.activityBA;
		for (String file : host.app.getAssets().list("")) {
			if (!file.endsWith(".bal"))
				continue;
			// Drops the four characters of ".bal", so "menu.bal" becomes "menu".
			String name = file.substring(0, file.length() - 4);
			PanelWrapper p = new PanelWrapper();
			p.Initialize(ba, "");
			// Sized and attached before LoadLayout so the layout has a parent of known size; with
			// Density 2 the panel is 640 by 860 px.
			m._activity.getObject().addView(p.getObject(), new BALayout.LayoutParams(0, 0, Common.DipToCurrent(320), Common.DipToCurrent(430)));
			p.LoadLayout(name, ba);
			loaded.put(name, p.getObject());
			if (!EARLIER.contains(name))
				inside(p.getObject());
		}
		// Adding or removing a .bal asset changes this count and fails the test.
		assertEquals(25, loaded.size());
		float d = Common.Density;

		use("actionsedit");
		// dueedit's horizontal centre must sit at half of paneleditactions' width.
		near(at("paneleditactions").width / 2.0, at("dueedit").left + at("dueedit").width / 2);
		use("cardavviso");
		// A gap of exactly 15 px between the progress bar's right edge and the label.
		assertEquals(right("progressbaravviso2") + 15, at("lblavvisoload").left);
		use("cardevento2");
		near(at("panelevento").width / 2.0, at("titoloevento").left + at("titoloevento").width / 2);
		use("cardfav");
		assertEquals(at("lbltitlefav").top, at("lblnumfav").top);
		assertEquals(bottom("lbldatefav"), bottom("lblnumfav"));
		use("edituser");
		// selectstudente is half of typetext's width by integer division, e.g. 301 gives 150, and
		// begins exactly where selectdocente ends.
		assertEquals(at("typetext").width / 2, at("selectstudente").width);
		assertEquals(right("selectdocente"), at("selectstudente").left);
		use("firstload");
		// in.getLayoutParams() is the panel from the loading loop, so load is centred on the panel
		// itself.
		near(in.getLayoutParams().width / 2.0, at("load").left + at("load").width / 2);
		use("infos");
		near(at("panelaboutme2").width / 2.0, at("mypicture").left + at("mypicture").width / 2);
		use("menu");
		// Each button is a third of actionspanel by integer division, e.g. 600 gives 200 each.
		for (String b : new String[] {"unobutton", "duebutton", "trebutton"})
			assertEquals(at("actionspanel").width / 3, at(b).width);
		assertEquals(right("duebutton"), at("trebutton").left);
		use("navheaderlayout");
		// Margins of 24 dip on both sides of labelnavheader, truncated as DipToCurrent truncates;
		// with d = 2 and panel1 600 px wide, left is 48 and width 504.
		assertEquals((int) (24 * d), at("labelnavheader").left);
		assertEquals((int) (at("panel1").width - 48 * d), at("labelnavheader").width);
		use("pulltorefresh");
		near(in.getLayoutParams().width / 2.0, at("panel1").left + at("panel1").width / 2);
		// Equal space on both sides of the label: panel 300 wide and label 200 wide need left 50.
		assertEquals(at("panel1").width, at("lblpulltorefresh").left * 2 + at("lblpulltorefresh").width);
		use("pulltorefreshhome");
		// The label's right edge falls short of panel1's width by half of progressbarhome's right
		// edge plus 2; panel 600 and bar right 40 give about 578.
		near(at("panel1").width - right("progressbarhome") / 2.0 - 2, right("lblpulltorefreshhome"));
		use("ricerca");
		assertEquals(bottom("panelchoosesearch"), at("searchview1").top);
		assertEquals(at("panelchoosesearch").width / 2, at("searchnotizie").left);
		use("scegli");
		for (String p : new String[] {"panel1", "panel2", "panel3", "panel4"})
			assertEquals(in.getLayoutParams().height / 2, at(p).height);
		assertEquals(bottom("panel1"), at("panel3").top);
		use("settings");
		// buttonactnotizie is a third of label13's width and buttonactorario follows it with no
		// gap.
		assertEquals(at("label13").width / 3, at("buttonactnotizie").width);
		assertEquals(right("buttonactnotizie"), at("buttonactorario").left);
		use("zoomimmagine");
		assertEquals(bottom("saveuser"), bottom("immaginezoom"));
		use("card1");
		assertEquals(bottom("lbldescrizione"), bottom("lbldescrizionemore"));
		use("loadingview");
		near(at("panel1").height / 2.0, at("panel2").top + at("panel2").height / 2);
		use("showarticle");
		near(at("immagine").width / 2.0, at("loading").left + at("loading").width / 2);
	}
}
