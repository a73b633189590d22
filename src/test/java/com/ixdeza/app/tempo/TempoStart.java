package com.ixdeza.app.tempo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.ixdeza.app.tempo.util.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.FileOutputStream;
import java.io.IOException;

import weatherserver.WeatherServer;

/**
 * The start, not a test: runs the app as its users would, with Robolectric as the Android host.
 * It serves the data file named by -Dtempo.data (the shipped sample by default) from the stand-in
 * weather server, points the app at it, puts the device on Wi-Fi, opens the main screen, lets the
 * download finish and the screen redraw, then opens the warnings screen, and writes a picture of
 * each under target/. Run it with: mvn -B test -Dtest=TempoStart [-Dtempo.data=file.json]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TempoStart {

	@Test
	public void start() throws Exception {
		// -Dtempo.data chooses the served file, and tempo.url points the app at this server.
		WeatherServer server = new WeatherServer(System.getProperty("tempo.data", "stubs/weatherdata.json"));
		System.setProperty("tempo.url", server.url());
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Waits up to 300 × 100 ms = 30 s for the download thread.
		for (int i = 0; i < 300 && PrefUtils.getUpdateTime(app) == 0; i++) {
			Thread.sleep(100);
		}
		// The redraw posted by the preference change only runs when the main looper is idled,
		// before the picture is taken.
		shadowOf(Looper.getMainLooper()).idle();
		// The server is stopped before the check, so a failed download still frees the port.
		server.stop();
		if (PrefUtils.getUpdateTime(app) == 0) {
			throw new IllegalStateException("the download did not finish");
		}
		picture(main, "target/tempo-main.png");

		main.findViewById(R.id.warningsStrip).performClick();
		// The click only records the intent, so the warnings screen is built from it here.
		picture(Robolectric.buildActivity(WarningsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get(), "target/tempo-warnings.png");
	}

	private static void picture(Activity activity, String file) throws IOException {
		View view = activity.getWindow().getDecorView();
		// The decor view is measured and laid out at exactly 480 × 1100 px, the bitmap's size, so
		// each picture has the same size.
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1100, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 1100);
		Bitmap bitmap = Bitmap.createBitmap(480, 1100, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote " + file);
	}
}
