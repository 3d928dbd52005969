/*
 * Gives each Robolectric test a fresh app process whose main._veryurl points at a SiteServer
 * serving a JUnit temporary folder. The web folder exists and autorized=true is stored before the
 * test body runs. item and feed build RSS text for tests to write to web/feed.xml, and scarica
 * calls starter's Scarica sub and hands back its later result.
 */
package quavonia.appmobile;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import java.nio.file.Files;
import java.nio.file.Path;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import standin.SiteServer;

/** A new process of the app with the site stand-in serving a temporary folder, conditions accepted. */
public abstract class AppTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	SiteServer site;
	Host host;

	/**
	 * Values are inserted unescaped, so callers pass text without XML markup characters; the date
	 * gains an offset, e.g. Mon, 07 Dec 2026 10:00:00 becomes Mon, 07 Dec 2026 10:00:00 +0100.
	 */
	static String item(String title, String link, String text, String date) {
		return "<item><title>" + title + "</title><link>" + link + "</link><description><![CDATA[<p>" + text
				+ "</p>]]></description><pubDate>" + date + " +0100</pubDate></item>";
	}

	static String feed(String... items) {
		return "<rss><channel><title>Istituto</title><description>Notizie</description><link>" + SiteServer.SITE_ROOT + "</link>"
				+ String.join("", items) + "</channel></rss>";
	}

	@Before
	public void start() throws Exception {
		// Files.writeString does not create parent folders, so web must exist before tests write
		// feed.xml into it.
		Files.createDirectories(web());
		site = new SiteServer(tmp.getRoot(), 0);
		host = new Host().startProcess(site.root());
		// Has to follow startProcess, since it passes starter.processBA, which the Host
		// constructor resets to null.
		codici._writecustomsettings(starter.processBA, "settings", "autorized", "true");
	}

	@After
	public void stop() {
		site.stop();
	}

	Path web() {
		return tmp.getRoot().toPath().resolve("web");
	}

	/** Calls starter's Scarica as the modules do; its result lands in [0] when it completes. */
	Object[] scarica(String link, String tipo, String posizione, int timeout, boolean cache) throws Exception {
		starter._downloaddatamio dd = new starter._downloaddatamio();
		dd.Initialize();
		dd.link = link;
		dd.tipo = tipo;
		dd.posizione = posizione;
		dd.timeout = timeout;
		dd.cache = cache;
		dd.attivita = null;
		// out[0] is set only when the complete event fires, so callers must run the looper until
		// it is non-null.
		final Object[] out = new Object[1];
		Common.WaitFor("complete", starter.processBA, new BA.ResumableSub() {
			public void resume(BA ba, Object[] result) {
				out[0] = result[0];
			}
		}, Common.CallSubNew2(starter.processBA, starter.getObject(), "Scarica", dd));
		return out;
	}
}
