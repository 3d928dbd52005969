/*
 * Tests the download queue through scarica, which fills out[0] when a download ends, with the test
 * polling it through host.until. A string download returns the body; a file download writes into
 * the cache directory or the internal one depending on its last argument and reports "ok". Two
 * downloads queued together appear in starter._coda and are served in order, one at a time, and a
 * server that never answers yields an empty string within the timeout and leaves the queue empty.
 */
package quavonia.appmobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.nio.file.Files;

import anywheresoftware.b4a.keywords.Common;

@RunWith(RobolectricTestRunner.class)
public class StarterTest extends AppTest {
	@Test
	public void aStringDownloadReturnsTheBody() throws Exception {
		Files.writeString(web().resolve("pagina.html"), "<p>Ciao</p>");
		// The fourth argument 0 and the last false are the values the other string downloads use
		// as well.
		Object[] out = scarica(site.root() + "pagina.html", "string", "", 0, false);
		assertTrue(host.until(() -> out[0] != null, 10000));
		assertEquals("<p>Ciao</p>", out[0]);
	}

	@Test
	public void aFileDownloadIsWrittenWhereCacheSays() throws Exception {
		Files.write(web().resolve("logo.png"), new byte[] {1, 2, 3});
		// true sends the file to the cache directory under "immagine"; false, below, sends it to
		// the internal directory.
		Object[] inCache = scarica(site.root() + "logo.png", "file", "immagine", 0, true);
		assertTrue(host.until(() -> inCache[0] != null, 10000));
		assertEquals("ok", inCache[0]);
		assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(host.app.getCacheDir().toPath().resolve("immagine")));
		Object[] internal = scarica(site.root() + "logo.png", "file", "copia", 0, false);
		assertTrue(host.until(() -> internal[0] != null, 10000));
		assertTrue(Common.File.Exists(Common.File.getDirInternal(), "copia"));
	}

	@Test
	public void twoDownloadsAreServedOneAfterTheOtherThroughTheQueue() throws Exception {
		Files.writeString(web().resolve("a.html"), "A");
		Files.writeString(web().resolve("b.html"), "B");
		Object[] a = scarica(site.root() + "a.html", "string", "", 0, false);
		Object[] b = scarica(site.root() + "b.html", "string", "", 0, false);
		// Both are queued at once, before either has finished.
		assertEquals(2, starter._coda.getSize());
		assertTrue(host.until(() -> a[0] != null, 10000));
		// b is still null when a has finished, so the two are not fetched in parallel.
		assertNull(b[0]);
		assertTrue(host.until(() -> b[0] != null, 10000));
		assertEquals("A", a[0]);
		assertEquals("B", b[0]);
		// One request each, in the order they were queued.
		assertEquals(java.util.List.of("/web/a.html", "/web/b.html"), site.requests);
		assertEquals(0, starter._coda.getSize());
		// The same URL queued twice is still fetched one after the other, each download getting
		// its own result.
		Object[] first = scarica(site.root() + "a.html", "string", "", 0, false);
		Object[] again = scarica(site.root() + "a.html", "string", "", 0, false);
		assertTrue(host.until(() -> first[0] != null, 10000));
		assertNull(again[0]);
		assertTrue(host.until(() -> again[0] != null, 10000));
		assertEquals("A", first[0]);
		assertEquals("A", again[0]);
		assertEquals(0, starter._coda.getSize());
	}

	@Test
	public void aServerThatNeverAnswersGivesNothingWithinTheTimeout() throws Exception {
		// A listening socket with a backlog of 1 that is never read, so the connection opens but
		// no reply ever comes; try-with-resources closes it.
		try (ServerSocket silent = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
			long begin = System.currentTimeMillis();
			// Timeout of 1000 ms; the result must be an empty string well under the 4-second
			// bound, and the timed-out entry must leave the queue.
			Object[] out = scarica("http://127.0.0.1:" + silent.getLocalPort() + "/web/", "string", "", 1000, false);
			assertTrue(host.until(() -> out[0] != null, 5000));
			assertEquals("", out[0]);
			assertTrue(System.currentTimeMillis() - begin < 4000);
			assertEquals(0, starter._coda.getSize());
		}
	}
}
