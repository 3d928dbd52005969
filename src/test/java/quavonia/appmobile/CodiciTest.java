/*
 * Calls the helpers of codici directly with the starter's process BA, inside the fresh process
 * that AppTest sets up. The tests cover locking and releasing the screen orientation, fitting text
 * into a fixed box, the settings file, favourites together with their offline copies, the list of
 * seen links, mapping sections to icons and titles, and reading version codes.
 */
package quavonia.appmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.view.Surface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDisplay;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;

/** The helpers of codici that the present modules do not call. */
@RunWith(RobolectricTestRunner.class)
public class CodiciTest extends AppTest {
	/**
	 * Valid only after AppTest.start, since Host resets processBA to null until the process
	 * starts.
	 */
	static BA ba() {
		return starter.processBA;
	}

	/**
	 * Files that codici writes are checked here, in the app's files folder: settings, favourites,
	 * seen and the offline copies.
	 */
	File internal(String name) {
		return new File(host.app.getFilesDir(), name);
	}

	@Test
	public void freezeLocksTheCurrentRotationAndReleaseFreesIt() throws Exception {
		main m = host.launch(main.class);
		// A 90-degree rotation reads as orientation 1, and freezing then locks it as landscape.
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
		assertEquals(1, codici._getorientation(m.activityBA));
		codici._freezeorientation(m.activityBA);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, m.getRequestedOrientation());
		codici._releaseorientation(m.activityBA);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, m.getRequestedOrientation());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void adattaTestoShrinksTheTextUntilItFits() throws Exception {
		TextView tv = new TextView(host.app);
		tv.setLayoutParams(new BALayout.LayoutParams(0, 0, 200, 60));
		B4XViewWrapper label = new B4XViewWrapper();
		label.setObject(tv);
		label.setTextSize(30);
		String text = "Circolare n. 12: uscita anticipata di tutte le classi per l'assemblea d'istituto";
		StringUtils su = new StringUtils();
		assertTrue(su.MeasureMultilineTextHeight(tv, text) > 60);
		int size = codici._adattatesto(ba(), label, text);
		assertTrue(size < 30);
		assertEquals(size, label.getTextSize(), 0.01);
		assertTrue(su.MeasureMultilineTextHeight(tv, text) <= 60);
		label.setTextSize(size + 1);
		assertTrue(su.MeasureMultilineTextHeight(tv, text) > 60);
	}

	@Test
	public void settingsAreWrittenReadUpdatedAndDeleted() throws Exception {
		// An empty section and "settings" reach the same file, which stores key=value lines;
		// writing an existing key replaces its line, deleting returns true only when the key was
		// present, and reading a missing key gives "".
		assertTrue(codici._writecustomsettings(ba(), "", "tema", "scuro"));
		assertEquals("scuro", codici._readcustomsettings(ba(), "settings", "tema"));
		codici._writecustomsettings(ba(), "", "tema", "chiaro");
		assertEquals("chiaro", codici._readcustomsettings(ba(), "", "tema"));
		assertEquals(List.of("autorized=true", "tema=chiaro"), Files.readAllLines(internal("settings").toPath()));
		assertTrue(codici._deletecustomsettings(ba(), "", "tema"));
		assertEquals("", codici._readcustomsettings(ba(), "", "tema"));
		assertEquals("true", codici._readcustomsettings(ba(), "", "autorized"));
		assertFalse(codici._deletecustomsettings(ba(), "", "tema"));
	}

	@Test
	public void aFavouriteIsAddedOnceFoundAndRemovedWithItsOfflineCopy() throws Exception {
		String url = main._veryurl + "notizie/12-open-day";
		// A favourite is one line of fields split by |: url, title, date and text.
		String conf = url + "|Open day|Lunedì, 07 Dicembre 2026 10:00:00 |Scuola aperta.";
		assertFalse(codici._checkpreferito(ba(), url));
		codici._aggiungi_preferito(ba(), conf);
		// Adding the same line twice still leaves one line in favourites.
		codici._aggiungi_preferito(ba(), conf);
		assertEquals(List.of(conf), Files.readAllLines(internal("favourites").toPath()));
		assertTrue(codici._checkpreferito(ba(), url));
		Files.writeString(internal("12.html").toPath(), "<p>Scuola aperta.</p>");
		// Removing the favourite also deletes 12.html, named from the 12 that starts 12-open-day.
		codici._rimuovi_preferito(ba(), conf);
		assertFalse(internal("12.html").exists());
		assertFalse(codici._checkpreferito(ba(), url));
	}

	@Test
	public void addSeenAnswersTrueOnlyTheFirstTime() throws Exception {
		String a = main._veryurl + "circolari/7-sciopero", b = main._veryurl + "avvisi/3-orario";
		// The first call for a link returns true and appends it to seen; a repeat returns false
		// and leaves the file unchanged.
		assertTrue(codici._addseen(ba(), a));
		assertFalse(codici._addseen(ba(), a));
		assertTrue(codici._addseen(ba(), b));
		assertEquals(List.of(a, b), Files.readAllLines(internal("seen").toPath()));
	}

	@Test
	public void sectionsHaveTheirIconAndTitle() throws Exception {
		// A section can be given by name or by number: orario and 2 map to the same icon, 5 gives
		// Circolari, and an unknown name gives "".
		assertEquals('\ue916', codici._dasezioneaicona(ba(), "orario"));
		assertEquals('\ue916', codici._dasezioneaicona(ba(), "2"));
		assertEquals("Circolari", codici._dasezioneatitolo(ba(), "5"));
		assertEquals("", codici._dasezioneatitolo(ba(), "sconosciuta"));
	}

	@Test
	public void aVersionCodeReadsAsDottedDigits() throws Exception {
		// Each digit becomes a dotted part, and a trailing zero is dropped: 291 gives 2.9.1 and
		// 290 gives 2.9.
		assertEquals("2.9.1", codici._decodeversion(ba(), "291"));
		assertEquals("2.9", codici._decodeversion(ba(), "290"));
	}
}
