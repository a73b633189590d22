/*
 * Robolectric tests of WarningsActivity: it lists only the stored city's warnings, colours each
 * row by its level, shows a no-info view when the list would be empty, and finishes when the
 * toolbar's navigation button is clicked.
 */
package com.ixdeza.app.tempo;

import static com.ixdeza.app.tempo.MainActivityTest.insert;
import static com.ixdeza.app.tempo.MainActivityTest.text;
import static com.ixdeza.app.tempo.MainActivityTest.warning;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WarningsActivityTest {

	/**
	 * Reads the level colour from the ColorDrawable set as the warning image's background.
	 */
	private static int background(View row) {
		return ((ColorDrawable) row.findViewById(R.id.warningImage).getBackground()).getColor();
	}

	@Test
	public void listsTheChosenCityWarningsWithTheirLevelColours() {
		insert(warning("1110600", "yellow", "vento"), warning("1110600", "orange", "neve"), warning("1131200", "red", "neve"));
		WarningsActivity activity = Robolectric.buildActivity(WarningsActivity.class).setup().get();

		Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar_actionbar);
		assertEquals("Avisos", toolbar.getTitle());
		// The default city's name is shown in the subtitle after "para ".
		assertEquals("para Lisboa", toolbar.getSubtitle());
		RecyclerView list = (RecyclerView) activity.findViewById(R.id.listWarnings);
		assertEquals(2, list.getChildCount());
		// Start and end times get the prefixes "De " and "Até ".
		assertEquals("De 10h", text(list.getChildAt(0), R.id.warningStart));
		assertEquals("Até 18h", text(list.getChildAt(0), R.id.warningEnd));
		// Yellow maps to aviso_amarelo and orange to aviso_laranja, with rows in insertion order.
		assertEquals(activity.getResources().getColor(R.color.aviso_amarelo), background(list.getChildAt(0)));
		assertEquals(activity.getResources().getColor(R.color.aviso_laranja), background(list.getChildAt(1)));
		assertEquals(View.GONE, activity.findViewById(R.id.warningNoInfo).getVisibility());

		// Clicks every ImageButton child of the toolbar, which includes the navigation button.
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			if (toolbar.getChildAt(i) instanceof ImageButton) {
				toolbar.getChildAt(i).performClick();
			}
		}
		assertTrue(activity.isFinishing());
	}

	@Test
	public void showsNoInfoWhenTheCityHasNoWarnings() {
		// Only the other city has a warning, so the list is hidden and the no-info view is shown.
		insert(warning("1131200", "red", "neve"));
		WarningsActivity activity = Robolectric.buildActivity(WarningsActivity.class).setup().get();

		assertEquals(View.GONE, activity.findViewById(R.id.listWarnings).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.warningNoInfo).getVisibility());
	}
}
