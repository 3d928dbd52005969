/*
 * Drives the article screen visualizza the way a user reaches it. A one-item feed is written, main
 * is launched and polled until it lists the item, and a tap on that row starts visualizza through
 * Host.launchNext. The tests check a loaded article, a favourite that still opens from its offline
 * copy after the server stops, failures where visualizza finishes itself and main shows a toast,
 * back during a pending download, and the share, PDF and browser intents.
 */
package quavonia.appmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import anywheresoftware.b4a.keywords.Common;
import standin.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest extends AppTest {
	/**
	 * The article body sits several divs deep inside main and holds an image, one paragraph and an
	 * attachmentsContainer linking a PDF; all paths start with /web/, matching the served web
	 * folder.
	 */
	static final String PAGE = "<html><head><title>Open day</title></head><body><main><div><div><div><div>"
			+ "<div itemprop=\"articleBody\"><p><img src=\"/web/images/intestazione.png\" alt=\"Open day\" /></p>"
			+ "<p>La scuola apre le porte sabato.</p><div class=\"attachmentsContainer\"><a href=\"/web/allegati/programma.pdf\">"
			+ "Programma della giornata</a></div>\t</div></div></div></div></div></main></body></html>";

	/** main lists one item with this link; the tap opens visualizza on it. */
	visualizza open(String link) throws Exception {
		Files.writeString(web().resolve("feed.xml"), feed(item("Open day", link, "Scuola aperta.", "Mon, 07 Dec 2026 10:00:00")));
		main m = host.launch(main.class);
		// The feed arrives asynchronously, so the test polls for up to 10 s until exactly one row
		// is listed.
		assertTrue(host.until(() -> m._clv1._getsize() == 1, 10000));
		return tap(m);
	}

	/**
	 * The click goes to the parent view of row 0's panel, and run(50) lets the handler request
	 * visualizza before launchNext reads that request.
	 */
	visualizza tap(main m) {
		((View) ((View) m._clv1._getpanel(0).getObject()).getParent()).performClick();
		host.run(50);
		return (visualizza) host.launchNext();
	}

	boolean loaded(visualizza v) {
		// Loading counts as done once the last row of the list is the favourites panel and no
		// animation is running.
		return host.until(() -> v._clv._getsize() > 0 && v._clv._getpanel(v._clv._getsize() - 1).getObject() == v._panelfav.getObject()
				&& !visualizza._animating, 15000);
	}

	void article() throws Exception {
		Files.createDirectories(web().resolve("notizie"));
		Files.createDirectories(web().resolve("images"));
		Files.writeString(web().resolve("notizie/12-open-day"), PAGE);
		// The image is a real PNG copied from the app's assets, so decoding it does not fail.
		Files.write(web().resolve("images/intestazione.png"), Files.readAllBytes(new File("src/main/assets/intestazione_grey_small.png").toPath()));
	}

	@Test
	public void anArticleOpensWithTitleTextAndAttachments() throws Exception {
		article();
		visualizza v = open(SiteServer.SITE_ROOT + "notizie/12-open-day");
		assertTrue(loaded(v));
		assertEquals("Open day", v._articletitle.getText());
		String page = shadowOf(v._webview1.getObject()).getLastLoadedUrl();
		assertTrue(Files.readString(new File(page.substring("file://".length())).toPath()).contains("La scuola apre le porte sabato."));
		assertTrue(shadowOf(v._webview2.getObject()).getLastLoadDataWithBaseURL().data.contains("Programma della giornata"));
		// The list holds five rows in total, the last of which the loaded check requires to be the
		// favourites panel.
		assertEquals(5, v._clv._getsize());
		// Proves that the image was fetched from the server and not from a local copy.
		assertTrue(site.requests.contains("/web/images/intestazione.png"));
	}

	@Test
	public void theFavouriteKeepsAnOfflineCopyThatOpensWithoutTheSite() throws Exception {
		article();
		visualizza v = open(SiteServer.SITE_ROOT + "notizie/12-open-day");
		assertTrue(loaded(v));
		v._lblaction2.getObject().performClick();
		host.run(50);
		// The offline copy takes its name from the number that starts the last path segment:
		// 12-open-day gives 12.html.
		File offline = new File(host.app.getFilesDir(), "12.html");
		assertTrue(host.until(offline::exists, 10000));
		assertEquals(visualizza._indirizzo, Common.File.ReadList(Common.File.getDirInternal(), "favourites").Get(0));

		// With the server stopped, the second opening can only succeed from the offline copy.
		site.stop();
		v.finish();
		host.back();
		visualizza again = tap((main) host.activities.get(0).get());
		assertTrue(loaded(again));
		assertEquals("Rimuovi Preferito", again._lblaction2.getText());
		assertTrue(visualizza._dadire.contains("La scuola apre le porte sabato."));

		// A second click removes the favourite, deleting both 12.html and the entry in the
		// favourites list.
		again._lblaction2.getObject().performClick();
		host.run(50);
		assertFalse(offline.exists());
		assertEquals(0, Common.File.ReadList(Common.File.getDirInternal(), "favourites").getSize());
	}

	/**
	 * The failure path is checked end to end: visualizza finishes itself, back resumes main,
	 * main's latest toast contains the message, and _errortype is left empty.
	 */
	void closesAndMainTells(String link, String message) throws Exception {
		visualizza v = open(link);
		assertTrue(host.until(v::isFinishing, 10000));
		host.back();
		assertTrue(ShadowToast.getTextOfLatestToast().contains(message));
		assertEquals("", main._errortype);
	}

	@Test
	public void aPageTheSiteDoesNotHaveGivesTheConnectionMessage() throws Exception {
		closesAndMainTells(SiteServer.SITE_ROOT + "notizie/99-assente", "connessione");
	}

	@Test
	public void anEmptyPageGivesTheEmptyMessage() throws Exception {
		Files.createDirectories(web().resolve("notizie"));
		// The greedy pattern spans from the first <p> to the only </a>, removing image, paragraph
		// and link; the replacement reopens the attachments div, so the body is left with one
		// empty attachments container.
		Files.writeString(web().resolve("notizie/14-vuoto"), PAGE.replaceAll("<p>.*</a>", "<div class=\"attachmentsContainer\">"));
		closesAndMainTells(SiteServer.SITE_ROOT + "notizie/14-vuoto", "vuoto");
	}

	@Test
	public void backDuringTheDownloadClosesWithoutAnError() throws Exception {
		// This socket never accepts or answers, so the download stays pending while back is
		// pressed; closing it afterwards ends the request, and the test checks that no error is
		// reported.
		ServerSocket silent = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress());
		visualizza v = open("http://127.0.0.1:" + silent.getLocalPort() + "/web/notizie/13-lento");
		v.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		host.run(50);
		silent.close();
		assertTrue(host.until(v::isFinishing, 10000));
		assertEquals("", main._errortype);
	}

	@Test
	public void sharingAndLinksStartTheirIntents() throws Exception {
		article();
		visualizza v = open(SiteServer.SITE_ROOT + "notizie/12-open-day");
		assertTrue(loaded(v));
		View bar = v._dsbottomnavigationview1.getObject();
		// Item 2 of the bottom bar toggles _viewpanel, so two clicks return it to hidden.
		bar.findViewById(2).performClick();
		host.run(20);
		assertTrue(v._viewpanel.getVisible());
		bar.findViewById(2).performClick();
		host.run(20);
		assertFalse(v._viewpanel.getVisible());

		bar.findViewById(3).performClick();
		host.run(20);
		Intent chooser = shadowOf(v).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared text starts with _urlw, a blank line, then the article text.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(visualizza._urlw + "\n\nLa scuola apre le porte sabato."));

		WebView text = v._webview1.getObject();
		// Calling the WebViewClient directly stands for tapping a link: a .pdf address gives a
		// typed intent carrying that URL, while another site gives a plain ACTION_VIEW.
		shadowOf(text).getWebViewClient().shouldOverrideUrlLoading(text, site.root() + "allegati/programma.pdf");
		host.run(20);
		Intent pdf = shadowOf(v).getNextStartedActivity();
		assertEquals("application/pdf", pdf.getType());
		assertEquals(site.root() + "allegati/programma.pdf", pdf.getDataString());
		shadowOf(text).getWebViewClient().shouldOverrideUrlLoading(text, "https://www.example.org/");
		host.run(20);
		Intent browser = shadowOf(v).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(null, browser.getType());
	}
}
