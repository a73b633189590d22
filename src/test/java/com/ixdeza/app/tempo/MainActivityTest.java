/*
 * Robolectric tests of the main screen. They write rows with raw SQL through TempoDBAdapter, build
 * MainActivity through resume so that updateScreen runs, and then read back the toolbar, day cards
 * and lists. The static helpers insert, day, warning and text are also imported by the other test
 * classes.
 */
package com.ixdeza.app.tempo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.ixdeza.app.tempo.util.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Opens the database for writing and runs each statement through setTempo, in the order given.
	 */
	static void insert(String... sql) {
		TempoDBAdapter db = new TempoDBAdapter(RuntimeEnvironment.getApplication());
		db.open();
		for (String row : sql) {
			db.setTempo(row);
		}
		db.close();
	}

	/**
	 * City, period and day are pasted into the SQL unquoted and the other arguments between single
	 * quotes, so no argument may contain a quote. Going by the assertions, period 1 fills the
	 * morning text and period 2 the afternoon text.
	 */
	static String day(String city, int period, int day, String dayPrev, String tempMin, String desc, String uv, String waveHigh) {
		return "INSERT INTO tempoprevisao (localID, periodID, day, dayPrev, tempMin, tempMax, symbolDesc, symbolID, windSymbolID,"
				+ " windSpeed, windDirectionDescription, iUv, waterTemp, waveHighID, waveHighDesc, waveDirID, waveDirDesc) VALUES ("
				+ city + ", " + period + ", " + day + ", '" + dayPrev + "', '" + tempMin + "', '20', '" + desc + "', '1', '31', '10 km/h', 'E', '"
				+ uv + "', '15', '2', '" + waveHigh + "', '3', 'SE')";
	}

	/**
	 * Builds one tempoavisos row; only the city, level and type vary, and the start and end times
	 * are fixed at 10h and 18h.
	 */
	static String warning(String city, String level, String type) {
		return "INSERT INTO tempoavisos (localID, awarenessLevelName, awarenessTypeName, awarenessTypeID, startTime, endTime, rangeName)"
				+ " VALUES (" + city + ", '" + level + "', 'Aviso', '" + type + "', '10h', '18h', 'Zona')";
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheChosenCityAndFollowsTheCityChoice() {
		// Two forecast periods for each of two cities, two warnings for the first city and one for
		// the second, and one news row whose description holds HTML markup.
		insert(day("1110600", 1, 0, "Sábado", "9", "Sol", "2", "1.5"), day("1110600", 2, 0, "Sábado", "9", "Chuva", "2", "1.5"),
				day("1131200", 1, 0, "Sábado", "7", "Neve", "2", ""), day("1131200", 2, 0, "Sábado", "7", "Vento", "2", ""),
				warning("1110600", "yellow", "vento"), warning("1110600", "red", "neve"), warning("1131200", "orange", "neve"),
				"INSERT INTO tempocomnews (tipo, title, link, description) VALUES ('news', 'Frio', 'http://x', '<b>Texto</b>')");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		View card = activity.findViewById(R.id.card1);
		Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar_actionbar);
		RecyclerView warnings = (RecyclerView) activity.findViewById(R.id.listWarningsSmall);
		RecyclerView news = (RecyclerView) activity.findViewById(R.id.listNews);
		assertEquals("Lisboa", toolbar.getTitle());
		// No update time has been stored yet, so the subtitle is null.
		assertNull(toolbar.getSubtitle());
		assertEquals("9º", text(card, R.id.temp_min));
		assertEquals("Sol", text(card, R.id.previsao_texto_manha));
		assertEquals("Chuva", text(card, R.id.previsao_texto_tarde));
		// Only the default city's two warnings are shown; the other city's warning is filtered
		// out.
		assertEquals(2, warnings.getChildCount());
		assertEquals(1, news.getChildCount());
		// The bold tags are gone from the displayed body, so the news row shows the markup
		// rendered, not as text.
		assertEquals("Texto", text(news.getChildAt(0), R.id.newsbody));

		activity.findViewById(R.id.warningsStrip).performClick();
		assertEquals(WarningsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		toolbar.getMenu().performIdentifierAction(R.id.action_city, 0);
		// Picks an entry in the city dialog; idle then runs the posted work, so the
		// preference-driven redraw is done before the asserts.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(16);
		shadowOf(activity.getMainLooper()).idle();
		assertEquals("Porto", toolbar.getTitle());
		assertEquals("7º", text(card, R.id.temp_min));
		assertEquals("Vento", text(card, R.id.previsao_texto_tarde));
		// After the switch, the strip shows the second city's single warning.
		assertEquals(1, warnings.getChildCount());

		// Storing an update time alone triggers a redraw that sets the subtitle.
		PrefUtils.setUpdateTime(activity, 1765540800000L);
		shadowOf(activity.getMainLooper()).idle();
		assertEquals("Atualizado " + DateFormat.format("dd/MM HH:mm", 1765540800000L), toolbar.getSubtitle().toString());
		toolbar.getMenu().performIdentifierAction(R.id.action_wifi, 0);
		// One click on the checked Wi-Fi item stores false.
		assertFalse(PrefUtils.isOnlyUseWifi(activity));
	}

	@Test
	public void colorsTheUvIndexShowsSeaCardsOnlyWithWavesAndFillsTheLastDay() {
		// Only period 1 rows, one per day 0 to 3; UV values and wave heights vary from day to day,
		// and day 3 has both left empty.
		insert(day("1110600", 1, 0, "Sábado", "9", "Sol", "6.7", "1.5"), day("1110600", 1, 1, "Domingo", "8", "Sol", "11", "---"),
				day("1110600", 1, 2, "Segunda", "7", "Sol", "2", " "), day("1110600", 1, 3, "Terça", "6", "Nuvens", "", ""));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		// UV 6.7 gives orange, 11 violet and 2 green, checked on cards one to three.
		assertEquals(activity.getResources().getColor(R.color.aviso_laranja), ((TextView) activity.findViewById(R.id.card1).findViewById(R.id.indice_uv)).getCurrentTextColor());
		assertEquals(activity.getResources().getColor(R.color.aviso_violeta), ((TextView) activity.findViewById(R.id.card2).findViewById(R.id.indice_uv)).getCurrentTextColor());
		assertEquals(activity.getResources().getColor(R.color.aviso_verde), ((TextView) activity.findViewById(R.id.card3).findViewById(R.id.indice_uv)).getCurrentTextColor());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.cardsea1).getVisibility());
		// The sea card is built from the wave height plus "m de altura - " and the wave direction
		// text.
		assertEquals("1.5m de altura - SE", text(activity.findViewById(R.id.cardsea1), R.id.mar_texto_manha));
		// Wave heights of "---" or a single space hide the sea cards for those days.
		assertEquals(View.GONE, activity.findViewById(R.id.cardsea2).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.cardsea3).getVisibility());
		View card = activity.findViewById(R.id.card4);
		assertEquals("Terça", text(card, R.id.data_prev));
		assertEquals("6º", text(card, R.id.temp_min));
		assertEquals("Nuvens", text(card, R.id.previsao_texto_manha));
	}
}
