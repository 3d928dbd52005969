/*
 * Checks main's start-up handling through the "settings" file that codici reads and writes. With
 * no settings, main starts mostracondizioni once, and accepting stores autorized as true so a
 * later launch starts nothing. An lchange below the current value shows one dialog of release
 * notes, newest first, and stores 296; an lchange of 262 shows a migration message, deletes
 * favourites and seen, enables checkeventi and checknotifiche and asks for the conditions; an
 * lchange of 296 shows nothing and starts nothing.
 */
package quavonia.appmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import anywheresoftware.b4a.keywords.Common;

@RunWith(RobolectricTestRunner.class)
public class StartupTest extends AppTest {
	static String read(String setting) throws Exception {
		return codici._readcustomsettings(starter.processBA, "settings", setting);
	}

	/**
	 * Every dialog shown so far, in order; String.valueOf turns a dialog without a message into
	 * "null".
	 */
	static List<String> messages() {
		List<String> m = new ArrayList<>();
		for (Dialog d : ShadowDialog.getShownDialogs())
			m.add(String.valueOf(((ShadowAlertDialog) org.robolectric.shadow.api.Shadow.extract(d)).getMessage()));
		return m;
	}

	@Test
	public void theFirstStartAsksForTheConditionsOnce() throws Exception {
		// Deleting the settings file is how the test stands for a first install.
		new File(host.app.getFilesDir(), "settings").delete();
		main m = host.launch(main.class);
		host.run(100);
		mostracondizioni c = (mostracondizioni) host.launchNext();
		assertTrue(c._lblcondizioni.getText().contains("condizioni"));
		c._btnaccetta.getObject().performClick();
		host.run(50);
		assertTrue(c.isFinishing());
		assertEquals("true", read("autorized"));
		// Back out of the conditions screen, finish main and back again, so the second launch
		// starts fresh.
		host.back();
		m.finish();
		host.back();
		main again = host.launch(main.class);
		host.run(100);
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void anUpdateShowsTheNotesOfTheNewerVersions() throws Exception {
		// 290 is below the current 296, so only the notes of later versions are expected.
		codici._writecustomsettings(starter.processBA, "settings", "lchange", "290");
		host.launch(main.class);
		List<String> shown = messages();
		assertEquals(1, shown.size());
		String notes = shown.get(0);
		assertTrue(notes.startsWith("Versione 2.9.6"));
		// The notes run newest first: this fix's text comes before the header of the older 2.9.2
		// entry.
		assertTrue(notes.indexOf("Versione 2.9.2") > notes.indexOf("Risolto un errore in cui le ultime notizie"));
		// The trailing newline keeps headers such as 2.9.2 from matching, so only the entry for
		// 2.9 itself must be missing.
		assertFalse(notes.contains("Versione 2.9\n"));
		assertEquals("296", read("lchange"));
	}

	@Test
	public void anOldVersionsDataAreMigrated() throws Exception {
		new File(host.app.getFilesDir(), "settings").delete();
		// The settings file is recreated holding only lchange, so autorized is also missing.
		codici._writecustomsettings(starter.processBA, "settings", "lchange", "262");
		Common.File.WriteString(Common.File.getDirInternal(), "favourites", "a|b|c|d");
		Common.File.WriteString(Common.File.getDirInternal(), "seen", "a");
		main m = host.launch(main.class);
		assertTrue(messages().get(0).startsWith("Per poter applicare le modifiche"));
		assertFalse(Common.File.Exists(Common.File.getDirInternal(), "favourites"));
		assertFalse(Common.File.Exists(Common.File.getDirInternal(), "seen"));
		assertEquals("true", read("checkeventi"));
		assertEquals("true", read("checknotifiche"));
		// With no autorized setting the conditions screen is started after the migration.
		assertEquals(mostracondizioni.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theSameVersionShowsNothing() throws Exception {
		codici._writecustomsettings(starter.processBA, "settings", "lchange", "296");
		main m = host.launch(main.class);
		assertTrue(messages().isEmpty());
		assertNull(shadowOf(m).getNextStartedActivity());
	}
}
