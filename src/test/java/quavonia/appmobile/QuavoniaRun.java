/*
 * Prints screens rather than asserting anything: it launches main against a server for a folder,
 * accepts the conditions screen if main started one, waits for the list or a toast, and prints
 * each card's title and description. When the tap property names an existing card it opens it and
 * prints either the article from visualizza's fields or the toast shown when visualizza finishes.
 */
package quavonia.appmobile;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.SiteServer;

/** Starts the app as a user would, with the site stand-in serving -Dsite.dir, and prints its screens.
 *  -Dtap=N then opens the N-th news item. Run by the README's start command, not by the tests. */
@RunWith(RobolectricTestRunner.class)
public class QuavoniaRun {
	@Test
	public void run() throws Exception {
		// Serves stubs/site unless -Dsite.dir names another folder.
		SiteServer site = new SiteServer(new File(System.getProperty("site.dir", "stubs/site")), 0);
		// The finally block stops the server even when a step throws.
		try {
			Host host = new Host().startProcess(site.root());
			main m = host.launch(main.class);
			host.run(500);
			// Any activity started within the first 500 ms is taken to be the conditions screen;
			// another activity would fail the cast below.
			if (org.robolectric.Shadows.shadowOf(m).peekNextStartedActivity() != null) {
				Activity c = host.launchNext();
				System.out.println("== Condizioni ==\n" + ((mostracondizioni) c)._lblcondizioni.getText() + "\n[Accetto]");
				((mostracondizioni) c)._btnaccetta.getObject().performClick();
				host.run(100);
				// Back from the conditions screen returns to main.
				host.back();
			}
			// The result of until is ignored; after at most 15 seconds whatever is on screen is
			// printed.
			host.until(() -> m._clv1._getsize() > 0 || ShadowToast.getTextOfLatestToast() != null, 15000);
			System.out.println("== Quavonia APP: Notizie ==");
			if (ShadowToast.getTextOfLatestToast() != null)
				System.out.println("(" + ShadowToast.getTextOfLatestToast() + ")");
			for (int i = 0; i < m._clv1._getsize(); i++) {
				View card = (View) m._clv1._getpanel(i).getObject();
				System.out.println((i + 1) + ". " + ((TextView) card.findViewWithTag("lbltitle")).getText()
						+ "\n   " + ((TextView) card.findViewWithTag("lbldescrizione")).getText());
			}
			// tap is 1-based and defaults to 0, which opens nothing; a value above the list size
			// is ignored.
			int tap = Integer.parseInt(System.getProperty("tap", "0"));
			if (tap > 0 && tap <= m._clv1._getsize()) {
				((View) ((View) m._clv1._getpanel(tap - 1).getObject()).getParent()).performClick();
				host.run(50);
				Activity v = host.launchNext();
				// Waits until visualizza either finishes or has stopped animating and set
				// _hofatto.
				host.until(() -> v.isFinishing() || !visualizza._animating && visualizza._hofatto, 15000);
				host.run(500);
				// A finishing visualizza means the article was not shown, so the toast it left is
				// printed instead.
				if (v.isFinishing()) {
					host.back();
					System.out.println("(" + ShadowToast.getTextOfLatestToast() + ")");
				} else
					System.out.println("== Articolo ==\n" + visualizza._title + "\n\n" + visualizza._dadire.trim()
						+ "\n\nAllegati: " + visualizza._allegato.trim() + "\n[Indietro] [Mostra] [Condividi]");
			}
		} finally {
			site.stop();
		}
	}
}
