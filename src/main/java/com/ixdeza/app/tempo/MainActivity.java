/*
 * Sets up the toolbar menu, the warnings strip and the two lists once in onCreate, then draws
 * everything from the stored preferences and the database in updateScreen. onResume registers the
 * activity as a preference listener, redraws, and starts at most one background download per
 * activity instance. The city dialog and the download never redraw directly: they store the city
 * index or the update time, and onSharedPreferenceChanged redraws on those two keys. onPause
 * unregisters the listener, so changes made while paused are picked up by the redraw in the next
 * onResume.
 */
package com.ixdeza.app.tempo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;

import com.ixdeza.app.tempo.util.PrefUtils;

import java.util.ArrayList;

/**
 * The main screen: the chosen city's four days and sea, its warnings strip and the news, redrawn
 * whenever the city or the update time changes.
 */
public class MainActivity extends Activity implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Starts true in each new instance, so a recreated activity may download again, while later
	 * onResume calls on the same instance only redraw.
	 */
	private boolean downloadPending = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		toolbar.inflateMenu(R.menu.main);
		// The check mark is read from the stored setting when the screen is created, so it starts
		// in step with PrefUtils.
		toolbar.getMenu().findItem(R.id.action_wifi).setChecked(PrefUtils.isOnlyUseWifi(this));
		toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				if ( item.getItemId() == R.id.action_wifi ){
					// The check mark is flipped here and the new state is then saved, so one click
					// on a checked item stores false, as the test expects.
					item.setChecked(!item.isChecked());
					PrefUtils.setOnlyUseWifi(MainActivity.this, item.isChecked());
				} else {
					// Any item other than the Wi-Fi toggle opens the city chooser.
					chooseCity();
				}
				return true;
			}
		});

		((RecyclerView) findViewById(R.id.listWarningsSmall)).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		// WarningsActivity is started without extras, so the city it shows has to come from the
		// stored preference.
		findViewById(R.id.warningsStrip).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(MainActivity.this, WarningsActivity.class));
			}
		});
		((RecyclerView) findViewById(R.id.listNews)).setLayoutManager(new LinearLayoutManager(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The activity itself is the listener, so it stays strongly referenced while registered.
		PrefUtils.registerOnSharedPreferenceChangeListener(this, this);
		// Redrawing comes before the download; see the comment above about creating the database.
		updateScreen();
		// The download starts once, after the first draw has created the database, so that the two
		// threads don't both create it.
		if ( downloadPending ){
			downloadPending = false;
			NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			// Downloads when Wi-Fi-only is off, or when the active network is Wi-Fi. With
			// Wi-Fi-only on, a mobile network or no network at all (null) means no download.
			if ( !PrefUtils.isOnlyUseWifi(this) || (network != null && network.getType() == ConnectivityManager.TYPE_WIFI) ){
				new Thread(new Runnable() {
					@Override
					public void run() {
						// Runs off the main thread; when getTempoData stores a new update time,
						// that preference change is what redraws the screen.
						new TempoDownload(getApplicationContext()).getTempoData();
					}
				}).start();
			}
		}
	}

	@Override
	protected void onPause() {
		PrefUtils.unregisterOnSharedPreferenceChangeListener(this, this);
		super.onPause();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Other keys, such as the Wi-Fi-only flag, do not cause a redraw.
		if ( PrefUtils.PREF_CITY.equals(key) || PrefUtils.PREF_UPDATE_TIME.equals(key) ){
			updateScreen();
		}
	}

	/**
	 * Preselects the stored index; entries of city_array must line up index for index with
	 * city_array_code, which updateScreen uses to turn the index into a city code.
	 */
	private void chooseCity() {
		new AlertDialog.Builder(this)
			.setTitle(R.string.action_city)
			.setSingleChoiceItems(R.array.city_array, PrefUtils.getActualCity(this), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					PrefUtils.setActualCity(MainActivity.this, which);
					dialog.dismiss();
				}
			})
			.show();
	}

	private void updateScreen() {
		final String[] cityArray = getResources().getStringArray(R.array.city_array);
		final String[] cityArrayCode = getResources().getStringArray(R.array.city_array_code);
		int cityIndex = PrefUtils.getActualCity(this);
		// The city code, not the display name, is the key for the database queries and the day
		// cards.
		String city = cityArrayCode[cityIndex];

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		toolbar.setTitle(cityArray[cityIndex]);
		long updateTime = PrefUtils.getUpdateTime(this);
		// An update time of 0 means no download has finished, so the subtitle is cleared rather
		// than showing a zero time.
		toolbar.setSubtitle(updateTime == 0 ? null : "Atualizado " + DateFormat.format("dd/MM HH:mm", updateTime));

		TempoPagerAdapter tempoPager = new TempoPagerAdapter(this, city);
		// Fills the four day cards, days 0 to 3, from the same adapter for the chosen city.
		for ( int dayID = 0; dayID < 4; dayID++ ){
			tempoPager.UpdateView(findViewById(android.R.id.content), city, dayID);
		}

		// A new adapter is opened for reading on each redraw and closed once both lists are in
		// memory, before they are handed to the list adapters.
		TempoDBAdapter dataSource = new TempoDBAdapter(getApplicationContext());
		dataSource.openRead();
		ArrayList<TempoDataAviso> tempoWarnings = dataSource.getWarningsFor(city);
		ArrayList<TempoDataComNews> tempoNews = dataSource.getNews();
		dataSource.close();

		((RecyclerView) findViewById(R.id.listWarningsSmall)).setAdapter(new WarningsSmallAdapter(tempoWarnings, R.layout.warningsmall, this));
		((RecyclerView) findViewById(R.id.listNews)).setAdapter(new NewsAdapter(tempoNews, R.layout.newsrow, this));
	}
}
