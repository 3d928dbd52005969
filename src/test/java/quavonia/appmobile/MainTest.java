/*
 * Checks that main fetches feed.xml from the served web folder, shows one card per item in _clv1
 * with the item's title and description, and that tapping a card starts visualizza with the item's
 * link, title and a joined summary. With no feed written, a toast mentioning "connessione" appears
 * and the list stays empty.
 */
package quavonia.appmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

import standin.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class MainTest extends AppTest {
	static String text(View card, String name) {
		return ((TextView) card.findViewWithTag(name)).getText().toString();
	}

	@Test
	public void mainListsTheFeedAndATapOpensTheItem() throws Exception {
		// Written before launch so main's first fetch finds both items; the first item is the one
		// opened later.
		Files.writeString(web().resolve("feed.xml"), feed(
				item("Open day", SiteServer.SITE_ROOT + "notizie/12-open-day", "Scuola aperta sabato.", "Mon, 07 Dec 2026 10:00:00"),
				item("Concerto", SiteServer.SITE_ROOT + "notizie/11-concerto", "Il coro canta.", "Fri, 04 Dec 2026 09:30:00")));
		main m = host.launch(main.class);
		// Polls for up to 10 seconds until both cards are in the list.
		assertTrue(host.until(() -> m._clv1._getsize() == 2, 10000));
		View first = (View) m._clv1._getpanel(0).getObject();
		assertEquals("Open day", text(first, "lbltitle"));
		assertEquals("Scuola aperta sabato.", text(first, "lbldescrizione"));
		assertEquals("Concerto", text((View) m._clv1._getpanel(1).getObject(), "lbltitle"));

		((View) first.getParent()).performClick();
		// Lets the posted click handling run before the started activity is read.
		host.run(50);
		Intent next = shadowOf(m).getNextStartedActivity();
		assertEquals(visualizza.class.getName(), next.getComponent().getClassName());
		String link = site.root() + "notizie/12-open-day";
		assertEquals(link, visualizza._urlw);
		assertEquals("Open day", visualizza._title);
		// The summary joins link, title, the date reformatted with a trailing space, and
		// description, each separated by "|".
		assertEquals(link + "|Open day|Lunedì, 07 Dicembre 2026 10:00:00 |Scuola aperta sabato.", visualizza._indirizzo);
	}

	@Test
	public void aFeedThatCannotBeHadGivesTheConnectionError() throws Exception {
		// No feed.xml is written in this test, so the fetch has nothing to return.
		main m = host.launch(main.class);
		assertTrue(host.until(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("connessione"));
		assertEquals(0, m._clv1._getsize());
	}
}
