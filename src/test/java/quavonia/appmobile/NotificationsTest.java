/*
 * Drives the notifiche_quavonia service through alarms and checks what it posts. Before each test
 * the three checks are switched on and checktime set to 30 through codici; site() writes the
 * circolari feed, the avvisi feed, the main feed and the events page into the served folder;
 * startAndLeave() puts the app in the background and host.fireAlarm() triggers a run. The first
 * run must post nothing, while a second run after site() changes the titles posts one notification
 * per kind with ids 1 to 4. The other tests check that nothing is fetched or posted while
 * visualizza is in front, that rescheduling happens even when onlywifi blocks fetching, and that
 * the service stops when every check is off or the conditions were never accepted.
 */
package quavonia.appmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.nio.file.Files;

import anywheresoftware.b4a.keywords.Common;
import standin.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends AppTest {
	/**
	 * Shadow of the notification manager, read by title() and by the size checks.
	 */
	ShadowNotificationManager notifications;

	/**
	 * Runs before each test, so every test starts with all three checks on and the folders that
	 * site() writes into.
	 */
	@Before
	public void checksOn() throws Exception {
		for (String check : new String[] {"checkcircolari", "checknotice", "checkeventi"})
			codici._writecustomsettings(starter.processBA, "settings", check, "true");
		codici._writecustomsettings(starter.processBA, "settings", "checktime", "30");
		notifications = shadowOf(manager());
		Files.createDirectories(web().resolve("circolari"));
		Files.createDirectories(web().resolve("avvisi"));
		// The events page lives under this nested path, with "-" as its file name inside it.
		Files.createDirectories(web().resolve("eventi/next-30/range.listevents"));
	}

	/**
	 * The first circular and the news title vary; the two older circulars are fixed. "Avviso uno"
	 * gets the earlier timestamp and any other notice title the next day's, so a changed notice is
	 * also newer; the main feed repeats the notice with the news item.
	 */
	void site(String circular, String notice, String news, String event) throws Exception {
		Files.writeString(web().resolve("circolari/feed.xml"), feed(item(circular, SiteServer.SITE_ROOT + "circolari/3-c", "c", "Mon, 07 Dec 2026 10:00:00"),
				item("Circolare 2", SiteServer.SITE_ROOT + "circolari/2-c", "c", "Fri, 04 Dec 2026 10:00:00"),
				item("Circolare 1", SiteServer.SITE_ROOT + "circolari/1-c", "c", "Thu, 03 Dec 2026 10:00:00")));
		Files.writeString(web().resolve("avvisi/feed.xml"), feed(item(notice, SiteServer.SITE_ROOT + "avvisi/5-a", "a",
				notice.endsWith("uno") ? "Tue, 08 Dec 2026 08:00:00" : "Wed, 09 Dec 2026 08:00:00")));
		Files.writeString(web().resolve("feed.xml"), feed(item(notice, SiteServer.SITE_ROOT + "avvisi/5-a", "a", "Tue, 08 Dec 2026 08:00:00"),
				item(news, SiteServer.SITE_ROOT + "notizie/7-n", "n", "Tue, 08 Dec 2026 09:00:00")));
		// A one-row events table whose cells and link carry the ev_ classes, holding the given
		// event title as link text.
		Files.writeString(web().resolve("eventi/next-30/range.listevents/-"), "<table><tr><td class=\"ev_td_left\">9 dic</td><td><ul>"
				+ "<li class='ev_td_li'><a class=\"ev_link_row\" href=\"/web/eventi/1\">" + event + "</a></li></ul></td></tr></table>");
	}

	NotificationManager manager() {
		return (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Gives null when no notification with that id is posted; a posted one without an EXTRA_TITLE
	 * would throw.
	 */
	String title(int id) {
		Notification n = notifications.getNotification(id);
		return n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
	}

	/** The app starts (and with it the service), then goes to the background. */
	void startAndLeave() {
		host.launch(main.class);
		// Pausing and stopping the first launched activity is what puts the app in the background;
		// run(50) lets the callbacks settle.
		host.activities.get(0).pause().stop();
		host.run(50);
	}

	/** The app starts and leaves; the alarm's run stores what the site has. */
	void firstRun() throws Exception {
		site("Circolare 3", "Avviso uno", "Notizia uno", "Collegio docenti");
		startAndLeave();
		host.fireAlarm();
		// Fails the test if the first run does not finish within 15 seconds.
		assertTrue(checked());
	}

	/**
	 * A run counts as finished once at least one /web/eventi request was logged and the file
	 * ultimieventi exists in the files directory.
	 */
	boolean checked() {
		return host.until(() -> site.requests.stream().filter(r -> r.startsWith("/web/eventi")).count() > 0
				&& new java.io.File(host.app.getFilesDir(), "ultimieventi").exists(), 15000);
	}

	@Test
	public void aRunRemembersWhatItSawAndTheNextOneNotifiesWhatIsNew() throws Exception {
		firstRun();
		// Extra time in which a wrongly posted notification would show up before the null checks.
		host.run(200);
		assertNull(title(1));
		assertNull(title(2));
		assertNull(title(3));
		// Cleared so the second run starts with no notifications and an empty request log.
		manager().cancelAll();
		site.requests.clear();

		site("Circolare 4", "Avviso due", "Notizia due", "Consiglio di classe");
		host.fireAlarm();
		// Exactly four, one per kind: id 1 circular, 2 notice, 3 news, 4 event, even though the
		// notice appears in two feeds.
		assertTrue(host.until(() -> notifications.size() == 4, 15000));
		assertEquals("Circolare 4", title(1));
		assertEquals("Avviso due", title(2));
		assertEquals("Notizia due", title(3));
		assertEquals("Consiglio di classe", title(4));
	}

	@Test
	public void nothingIsPostedWhileTheArticleIsInFront() throws Exception {
		firstRun();
		site("Circolare 4", "Avviso due", "Notizia due", "Consiglio di classe");
		site.requests.clear();
		manager().cancelAll();
		// Set before the launch so visualizza opens the news item's page.
		visualizza._urlw = site.root() + "notizie/7-n";
		host.launch(visualizza.class);
		host.fireAlarm();
		host.run(1000);
		assertEquals(0, notifications.size());
		// Besides posting nothing, the run must not even request the circolari feed.
		assertTrue(site.requests.stream().noneMatch(r -> r.contains("circolari")));
	}

	@Test
	public void theNextRunIsScheduledCheckTimeAheadAndTheAlarmStartsTheServiceAgain() throws Exception {
		site("Circolare 3", "Avviso uno", "Notizia uno", "Collegio docenti");
		long before = System.currentTimeMillis();
		startAndLeave();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE));
		long at = alarms.peekNextScheduledAlarm().triggerAtTime;
		// checktime 30 is read as minutes: the alarm must fall between 30 × 60000 ms after the
		// test began and 30 × 60000 ms after startAndLeave returned, i.e. 1,800,000 ms ahead.
		assertTrue(at >= before + 30 * 60000 && at <= System.currentTimeMillis() + 30 * 60000);
		// With onlywifi on and wifi reported off, the alarm's run must fetch none of the three
		// sources, keep _servicerunning true and still schedule a later alarm.
		codici._writecustomsettings(starter.processBA, "settings", "onlywifi", "true");
		android.provider.Settings.Global.putInt(host.app.getContentResolver(), "wifi_on", 0);
		host.fireAlarm();
		host.run(500);
		assertTrue(site.requests.stream().noneMatch(r -> r.matches("/web/(circolari|avvisi|eventi).*")));
		assertTrue(notifiche_quavonia._servicerunning);
		assertTrue(alarms.peekNextScheduledAlarm().triggerAtTime > at);
	}

	@Test
	public void withEveryCheckOffThereIsNoAlarmAndTheServiceStops() throws Exception {
		// All three checks off: no alarm is scheduled and the service is no longer among the
		// host's services.
		for (String check : new String[] {"checkcircolari", "checknotice", "checkeventi"})
			codici._writecustomsettings(starter.processBA, "settings", check, "false");
		startAndLeave();
		assertNull(shadowOf((AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
		assertFalse(host.services.containsKey(notifiche_quavonia.class));
	}

	@Test
	public void withoutTheConditionsAcceptedItStopsAtOnce() throws Exception {
		// Removing autorized means the conditions count as not accepted; the service is then
		// started directly, without main.
		codici._deletecustomsettings(starter.processBA, "settings", "autorized");
		host.app.startService(new android.content.Intent(host.app, notifiche_quavonia.class));
		host.run(100);
		assertNull(shadowOf((AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
		assertFalse(host.services.containsKey(notifiche_quavonia.class));
	}
}
