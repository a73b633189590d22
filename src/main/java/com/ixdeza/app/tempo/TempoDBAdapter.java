/*
 * Reads and clears the local forecast, warning and news tables through a TempoDbHelper. A caller
 * calls open() or openRead() before any other method, since they all use the database field those
 * calls set, and calls close() afterwards. Rows come back as TempoData, TempoDataAviso or
 * TempoDataComNews, each mapped from a cursor by column position with column 0, the _id key,
 * skipped. New rows arrive only as raw SQL text through setTempo.
 */
package com.ixdeza.app.tempo;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class TempoDBAdapter {

    private TempoDbHelper TempodbHelper;
    private SQLiteDatabase database;
    /**
     * Same order as the forecast table's columns, so index 1 is localID and index 19 is
     * waveDirResume; cursorToTempoData depends on this order.
     */
    private String[] allColumns = {
            TempoDbHelper.ID,
            TempoDbHelper.localID,
            TempoDbHelper.periodID,
            TempoDbHelper.day,
            TempoDbHelper.dataPrev,
            TempoDbHelper.dayPrev,
            TempoDbHelper.tempMin,
            TempoDbHelper.tempMax,
            TempoDbHelper.symbolDesc,
            TempoDbHelper.symbolID,
            TempoDbHelper.windSymbolID,
            TempoDbHelper.windSpeed,
            TempoDbHelper.windDirectionDescription,
            TempoDbHelper.iUv,
            TempoDbHelper.waterTemp,
            TempoDbHelper.waveHighID,
            TempoDbHelper.waveHighDesc,
            TempoDbHelper.waveDirID,
            TempoDbHelper.waveDirDesc,
            TempoDbHelper.waveDirResume
    };

    public TempoDBAdapter(Context context) {
        TempodbHelper = new TempoDbHelper(context);
    }

    /**
     * Needed before deleteAllTempo or setTempo, which write.
     */
    public void open() throws SQLException {
        database = TempodbHelper.getWritableDatabase();
    }

    public void openRead() throws SQLException {
        database = TempodbHelper.getReadableDatabase();
    }

    /**
     * Closing the helper closes the database it opened, so the field must not be used again until
     * open or openRead runs.
     */
    public void close() {
        TempodbHelper.close();
    }

    public void deleteAllTempo(){
        database.delete(TempoDbHelper.TABLE_NAME, null, null);
        database.delete(TempoDbHelper.TABLE_NAME_AVISO, null, null);
        database.delete(TempoDbHelper.TABLE_NAME_COM, null, null);
    }

    /**
     * Expects the cursor already moved to a row and returns null only when the query matched
     * nothing. Indexes 1 to 19 follow allColumns.
     */
    private TempoData cursorToTempoData(Cursor cursor) {
        if(cursor.getCount() > 0)
            return new TempoData(cursor.getString(1),
                                    cursor.getString(2),
                                    cursor.getString(3),
                                    cursor.getString(4),
                                    cursor.getString(5),
                                    cursor.getString(6),
                                    cursor.getString(7),
                                    cursor.getString(8),
                                    cursor.getString(9),
                                    cursor.getString(10),
                                    cursor.getString(11),
                                    cursor.getString(12),
                                    cursor.getString(13),
                                    cursor.getString(14),
                                    cursor.getString(15),
                                    cursor.getString(16),
                                    cursor.getString(17),
                                    cursor.getString(18),
                                    cursor.getString(19));
        else
            return null;
    }

    public TempoData getTempoFor(String Local, String Day, String Period){
        Cursor cursor = database.query(TempoDbHelper.TABLE_NAME,
                allColumns,TempoDbHelper.localID + " = ? AND " +
                            TempoDbHelper.day + " = ? AND "+
                            TempoDbHelper.periodID + " = ?",
                new String[]{String.valueOf(Local), String.valueOf(Day), String.valueOf(Period)},null,null,null);
        // On an empty result moveToFirst returns false and the cursor stays before the first row,
        // which is why cursorToTempoData checks getCount before reading; with several matches only
        // the first is used.
        cursor.moveToFirst();
        TempoData tempoData = cursorToTempoData(cursor);
        cursor.close();
        return tempoData;
    }

    /**
     * Runs the statement exactly as given, with no bound arguments; it needs the writable database
     * from open().
     */
    public void setTempo(String sql){
        database.execSQL(sql);

    }

    /**
     * Returns the cursor open, on its first row or past the end if nothing matched; the caller
     * must close it. select * gives the table's column order, the same as allColumns.
     */
    public Cursor getTempoByLocal(String Local){
        Cursor cursor= database.rawQuery(
                    "select * from tempoprevisao where " + TempoDbHelper.localID + " = ?;", new String[]{String.valueOf(Local)});
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * getNews passes null columns, which selects every column in table order (_id, tipo, title,
     * link, description), so indexes 1 to 4 match the constructor.
     */
    private TempoDataComNews cursorToTempoDataComNews(Cursor cursor) {
        if(cursor.getCount() > 0)
            return new TempoDataComNews(cursor.getString(1),
                                        cursor.getString(2),
                                        cursor.getString(3),
                                        cursor.getString(4));
        else
            return null;
    }

    public ArrayList<TempoDataComNews> getNews() {
        ArrayList<TempoDataComNews> tempoDataComNews = new ArrayList<TempoDataComNews>();

        Cursor cursor = database.query(TempoDbHelper.TABLE_NAME_COM,null,null,null,null,null,null);
        // moveToFirst is false for an empty table, so the list comes back empty, never null.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                tempoDataComNews.add(cursorToTempoDataComNews(cursor));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return tempoDataComNews;
    }

    /**
     * Columns 1 to 10 run from localID to rangeValue in the warnings table's order.
     */
    private TempoDataAviso cursorToTempoDataAviso(Cursor cursor) {
        if(cursor.getCount() > 0)
            return new TempoDataAviso(cursor.getString(1),
                                        cursor.getString(2),
                                        cursor.getString(3),
                                        cursor.getString(4),
                                        cursor.getString(5),
                                        cursor.getString(6),
                                        cursor.getString(7),
                                        cursor.getString(8),
                                        cursor.getString(9),
                                        cursor.getString(10));
        else
            return null;
    }

    /**
     * Returns every warning stored for the place in query order, or an empty list when none match.
     */
    public ArrayList<TempoDataAviso> getWarningsFor(String Local){

        ArrayList<TempoDataAviso> TempoDataAvisoArray = new ArrayList<TempoDataAviso>();
        Cursor cursor = database.query(TempoDbHelper.TABLE_NAME_AVISO,null,TempoDbHelper.localID + " = ?",
                new String[]{String.valueOf(Local)},null,null,null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                TempoDataAvisoArray.add(cursorToTempoDataAviso(cursor));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return TempoDataAvisoArray;
    }
}
