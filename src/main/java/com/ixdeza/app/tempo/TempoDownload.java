/*
 * Fetches a compressed weather payload and replays it into the local database.
 * DownloadWeatherFromUrl reads the whole response, inflates it and decodes it to text.
 * getTempoData parses that text as a JSON array of objects, each with an "sql" statement, clears
 * the tables, runs each statement in order and then saves the update time. Failures are logged,
 * not thrown.
 */
package com.ixdeza.app.tempo;

import android.content.Context;
import android.util.Log;

import com.ixdeza.app.tempo.util.PrefUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.InflaterInputStream;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;

public class TempoDownload{
    private Context context;

    public TempoDownload(Context context){
        this.context = context;
    }

    /**
     * Input must be zlib-wrapped deflate data, the format a default InflaterInputStream reads.
     * Returns null on IOException, which includes the ZipException raised for malformed data.
     */
    private static byte[] unzipString(byte[] siteZipBytes) {
        byte[] unzip = null;
        try {
            // The copy is one byte longer, with a zero byte after the compressed input.
            byte[] zipBuffer = new byte[siteZipBytes.length + 1];
            System.arraycopy(siteZipBytes, 0, zipBuffer, 0, siteZipBytes.length);
            zipBuffer[siteZipBytes.length] = 0;
            ByteArrayInputStream bin = new ByteArrayInputStream(zipBuffer);
            InflaterInputStream in = new InflaterInputStream(bin);
            ByteArrayOutputStream bout = new ByteArrayOutputStream(512);
            int b;
            while ((b = in.read()) != -1) {
                bout.write(b);
            }
            in.close();
            bout.close();
            unzip = bout.toByteArray();
        } catch (IOException io) {
            Log.d("unzipString","IO Exception: " + io.getMessage());
        }

        return unzip;
    }

    public String DownloadWeatherFromUrl() {
        String result= null;
        try {

            Log.d("TempoDownload","Downloading Weather data...");
            // The system property tempo.url points the download at another server.
            URL url = new URL(System.getProperty("tempo.url", "https://weather-data.example/Meteo/data/weatherdatav2.bin"));

            /* Open a connection to that URL. */
            URLConnection ucon = url.openConnection();

            InputStream is = ucon.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);

            ByteArrayBuffer baf = new ByteArrayBuffer(10000);
            int current = 0;
            while ((current = bis.read()) != -1) {
                baf.append((byte) current);
            }
            bis.close();

            /* Convert the Bytes read to a String. */
            byte[] unziped = unzipString(baf.toByteArray());
            // Decodes with the platform default charset; a null from unzipString throws here, and
            // the catch below returns null.
            result = new String(unziped);

        } catch (Exception e) {
            Log.d("DownloadFromUrl", "Error: " + e);
        }
        return result;
    }

    public void getTempoData(){
		String jsonWeather = DownloadWeatherFromUrl();
        // Nothing is deleted unless the download gave text and, below, the array has at least one
        // entry, so a failed or empty fetch keeps the old rows.
        if(jsonWeather != null && jsonWeather.length() != 0){
            TempoDBAdapter TempoDS = new TempoDBAdapter(context);
            try {
                TempoDS.open();
                JSONArray jsonArray = new JSONArray(jsonWeather);
                if(jsonArray.length()>0) {
                    Log.d("TempoDownload", "Saving Tempo data...");
                    TempoDS.deleteAllTempo();
                    for (int i=0; i<jsonArray.length(); i++) {
                        // A failure here ends the loop after the tables were cleared, keeping only
                        // the statements run so far, and skips saving the update time.
                        String sqlTempo = jsonArray.getJSONObject(i).getString("sql");
                        TempoDS.setTempo(sqlTempo);
                    }
                    PrefUtils.setUpdateTime(context, System.currentTimeMillis());
                }
            } catch (Exception e) {
                Log.d("jsonWeather", "Error: " + e);
            } finally {
                TempoDS.close();
            }
        }

    }
}
