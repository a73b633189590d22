/*
 * Tests TempoDownload against a local WeatherServer whose address is passed through the tempo.url
 * system property. Each test first plants an old forecast row for city 999 as a marker: after a
 * good download the marker is gone and an update time is stored, and after a failed one both stay
 * as they were. The last test drives the download through MainActivity to check the Wi-Fi-only
 * rule.
 */
package com.ixdeza.app.tempo;

import static com.ixdeza.app.tempo.MainActivityTest.day;
import static com.ixdeza.app.tempo.MainActivityTest.insert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixdeza.app.tempo.util.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;

import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class TempoDownloadTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private WeatherServer server;

	@Before
	public void serveTheSample() throws Exception {
		server = new WeatherServer("stubs/weatherdata.json");
		// The property is cleared in stop so that a later test does not reach a stopped server.
		System.setProperty("tempo.url", server.url());
		insert(day("999", 1, 0, "Velho", "1", "Velho", "", ""));
	}

	@After
	public void stop() {
		server.stop();
		System.clearProperty("tempo.url");
	}

	/**
	 * Reads the day 0, period 1 forecast for a city, or null if there is none.
	 */
	private TempoData tempoFor(String city) {
		TempoDBAdapter db = new TempoDBAdapter(app);
		db.openRead();
		TempoData data = db.getTempoFor(city, "0", "1");
		db.close();
		return data;
	}

	@Test
	public void replacesTheTablesWithTheServedRowsAndSetsTheUpdateTime() {
		// Runs on the test thread, so the tables are final when the asserts start.
		new TempoDownload(app).getTempoData();

		// The marker is gone, so a download replaces the tables instead of adding to them.
		assertNull(tempoFor("999"));
		assertEquals("Sábado, 12", tempoFor("1110600").getdayPrev());
		TempoDBAdapter db = new TempoDBAdapter(app);
		db.openRead();
		assertEquals(2, db.getWarningsFor("1110600").size());
		assertEquals(2, db.getNews().size());
		db.close();
		assertTrue(PrefUtils.getUpdateTime(app) > 0);
	}

	@Test
	public void aPayloadThatIsNotZlibJsonLeavesTheOldRowsAndTime() throws Exception {
		File notJson = File.createTempFile("tempo", ".json");
		Files.write(notJson.toPath(), "<html>erro</html>".getBytes());
		server.stop();
		server = new WeatherServer(notJson.getPath());
		// first zlib-compressed text that is not JSON, then the same bytes not compressed at all
		for (String url : new String[] { server.url(), notJson.toURI().toString() }) {
			System.setProperty("tempo.url", url);
			new TempoDownload(app).getTempoData();
			assertNotNull(tempoFor("999"));
			// The update time stays 0, so the screen would show no subtitle after a failed fetch.
			assertEquals(0, PrefUtils.getUpdateTime(app));
		}
	}

	@Test
	public void theMainScreenDownloadsAtStartOnlyOnWifiWhenWifiOnlyIsSet() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		Robolectric.buildActivity(MainActivity.class).setup();
		// Leaves time for a download thread to finish, had one been started on the mobile network.
		Thread.sleep(1000);
		assertEquals(0, PrefUtils.getUpdateTime(app));
		assertNotNull(tempoFor("999"));

		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// A new activity instance again has a download pending, and now the network is Wi-Fi.
		Robolectric.buildActivity(MainActivity.class).setup();
		// Polls every 100 ms for up to 100 rounds, about 10 s, until the download stores an update
		// time.
		for (int i = 0; i < 100 && PrefUtils.getUpdateTime(app) == 0; i++) {
			Thread.sleep(100);
		}
		assertNull(tempoFor("999"));
	}
}
