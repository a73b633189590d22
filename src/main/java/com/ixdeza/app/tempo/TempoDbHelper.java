/*
 * Defines the SQLite schema for the forecast, warning and news tables and creates or rebuilds them
 * through SQLiteOpenHelper. The public constants name the tables and columns for TempoDBAdapter's
 * queries, and some of them, such as ID, localID and dataPrev, name columns in more than one
 * table. onCreate builds all three tables when the database file is first made. onUpgrade drops
 * and rebuilds them, so raising DATABASE_VERSION wipes every stored row.
 */
package com.ixdeza.app.tempo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class TempoDbHelper extends SQLiteOpenHelper {

    public static final String TABLE_NAME = "tempoprevisao";
    /**
     * Every table has this autoincrement key as column 0, which is why the adapter's cursor
     * mappers start reading at index 1.
     */
    public static final String ID = "_id";
    /**
     * Declared INTEGER, as are periodID and day in the forecast table, so text query arguments
     * such as "5" compare numerically with stored integers, and getString returns the stored
     * values as text.
     */
    public static final String localID = "localID";
    public static final String periodID = "periodID";
    public static final String day = "day";
    public static final String dataPrev = "dataPrev";
    public static final String dayPrev = "dayPrev";
    public static final String tempMin = "tempMin";
    public static final String tempMax = "tempMax";
    public static final String symbolDesc = "symbolDesc";
    public static final String symbolID = "symbolID";
    public static final String windSymbolID = "windSymbolID";
    public static final String windSpeed = "windSpeed";
    public static final String windDirectionDescription = "windDirectionDescription";
    public static final String iUv = "iUv";
    public static final String waterTemp = "waterTemp";
    public static final String waveHighID = "waveHighID";
    public static final String waveHighDesc = "waveHighDesc";
    public static final String waveDirID = "waveDirID";
    public static final String waveDirDesc = "waveDirDesc";
    public static final String waveDirResume = "waveDirResume";

    private static final String DATABASE_NAME = "tempoprev.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file; a higher value here
     * triggers onUpgrade on the next getWritableDatabase or getReadableDatabase call.
     */
    private static final int DATABASE_VERSION = 2;

    // Database creation sql statement
    private static final String DATABASE_CREATE = "create table "
            + TABLE_NAME + "( "
            + ID +" INTEGER primary key autoincrement, "
            + localID + " INTEGER, "
            + periodID + " INTEGER, "
            + day + " INTEGER, "
            + dataPrev + " TEXT,"
            + dayPrev + " TEXT,"
            + tempMin + " TEXT,"
            + tempMax + " TEXT,"
            + symbolDesc + " TEXT,"
            + symbolID + " TEXT,"
            + windSymbolID + " TEXT,"
            + windSpeed + " TEXT,"
            + windDirectionDescription + " TEXT,"
            + iUv + " TEXT,"
            + waterTemp + " TEXT,"
            + waveHighID + " TEXT,"
            + waveHighDesc + " TEXT,"
            + waveDirID + " TEXT,"
            + waveDirDesc + " TEXT,"
            + waveDirResume + " TEXT"
            + ");";

    public TempoDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Method is called during creation of the database
    @Override
    public void onCreate(SQLiteDatabase database) {
        // The three statements can run in any order, since no table references another.
        database.execSQL(DATABASE_CREATE);
        database.execSQL(DATABASE_CREATE_AVISOS);
        database.execSQL(DATABASE_CREATE_COM);
    }

    // Method is called during an upgrade of the database,
    // e.g. if you increase the database version
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion,
                          int newVersion) {
        Log.w(TempoDbHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
        // IF EXISTS keeps a drop from failing when a table is missing from the older file.
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_AVISO);
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_COM);
        // Recreating leaves three empty tables until TempoDownload.getTempoData fills them again.
        onCreate(database);
    }
    //    Warnings
    public static final String TABLE_NAME_AVISO = "tempoavisos";
    public static final String awarenessLevelName = "awarenessLevelName";
    public static final String awarenessTypeName = "awarenessTypeName";
    public static final String awarenessTypeID = "awarenessTypeID";
    public static final String awarenessPriority = "awarenessPriority";
    public static final String startTime = "startTime";
    public static final String endTime = "endTime";
    public static final String rangeName = "rangeName";
    public static final String rangeValue = "rangeValue";

    /**
     * Columns after _id follow TempoDataAviso's constructor order, localID through rangeValue, and
     * getWarningsFor relies on this order.
     */
    private static final String DATABASE_CREATE_AVISOS = "create table "
            + TABLE_NAME_AVISO + "( "
            + ID +" INTEGER primary key autoincrement, "
            + localID + " INTEGER, "
            + dataPrev + " TEXT,"
            + awarenessLevelName + " TEXT,"
            + awarenessTypeName + " TEXT,"
            + awarenessTypeID + " TEXT,"
            + awarenessPriority + " TEXT,"
            + startTime + " TEXT,"
            + endTime + " TEXT,"
            + rangeName + " TEXT,"
            + rangeValue + " TEXT"
            + ");";

    //    News
    public static final String TABLE_NAME_COM = "tempocomnews";
    public static final String tipo = "tipo";
    public static final String title = "title";
    public static final String link = "link";
    public static final String description = "description";

    /**
     * Columns after _id are tipo, title, link and description, the order TempoDataComNews takes
     * them in.
     */
    private static final String DATABASE_CREATE_COM = "create table "
            + TABLE_NAME_COM + "( "
            + ID +" INTEGER primary key autoincrement, "
            + tipo + " TEXT,"
            + title + " TEXT,"
            + link + " TEXT,"
            + description + " TEXT"
            + ");";


}
