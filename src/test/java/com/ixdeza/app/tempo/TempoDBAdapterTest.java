/*
 * Checks the TempoDBAdapter queries on an in-memory Robolectric database: lookups by city, day and
 * period, the city filters, and deleteAllTempo clearing the forecast, warnings and news tables.
 */
package com.ixdeza.app.tempo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TempoDBAdapterTest {

	@Test
	public void rowsComeBackByCityDayAndPeriodAndDeleteAllEmptiesTheTables() {
		TempoDBAdapter db = new TempoDBAdapter(RuntimeEnvironment.getApplication());
		db.open();
		db.setTempo("INSERT INTO tempoprevisao (localID, periodID, day, tempMin) VALUES (1110600, 1, 0, '9')");
		db.setTempo("INSERT INTO tempoprevisao (localID, periodID, day, tempMin) VALUES (1110600, 2, 0, '10')");
		db.setTempo("INSERT INTO tempoprevisao (localID, periodID, day, tempMin) VALUES (1131200, 2, 0, '7')");
		db.setTempo("INSERT INTO tempoavisos (localID, awarenessTypeName, startTime) VALUES (1110600, 'Vento', '12h')");
		db.setTempo("INSERT INTO tempoavisos (localID, awarenessTypeName, startTime) VALUES (1131200, 'Neve', '13h')");
		db.setTempo("INSERT INTO tempocomnews (tipo, title, link, description) VALUES ('news', 'Frio', 'http://x', 'Texto')");

		// The getTempoFor arguments are city, day, period: day 0, period 2 returns the row with
		// tempMin 10.
		assertEquals("10", db.getTempoFor("1110600", "0", "2").gettempMin());
		assertEquals("7", db.getTempoFor("1131200", "0", "2").gettempMin());
		// A combination with no row returns null rather than an empty object.
		assertNull(db.getTempoFor("1110600", "1", "1"));
		// getTempoByLocal counts every period and day for the city, here the two day-0 rows.
		assertEquals(2, db.getTempoByLocal("1110600").getCount());
		ArrayList<TempoDataAviso> warnings = db.getWarningsFor("1110600");
		// Only the first city's warning is returned, not the other city's.
		assertEquals(1, warnings.size());
		assertEquals("Vento", warnings.get(0).getawarenessTypeName());
		assertEquals("12h", warnings.get(0).getstartTime());
		assertEquals("Frio", db.getNews().get(0).gettitle());
		assertEquals("Texto", db.getNews().get(0).getdescription());

		db.deleteAllTempo();
		// After deleteAllTempo, a row that existed before is gone.
		assertNull(db.getTempoFor("1110600", "0", "1"));
		assertTrue(db.getWarningsFor("1110600").isEmpty());
		assertTrue(db.getNews().isEmpty());
		db.close();
	}
}
