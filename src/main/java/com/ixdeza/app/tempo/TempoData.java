/*
 * Holds one forecast row: nineteen text values for a place, period and day, covering temperatures,
 * weather symbol, wind, water and waves. The constructor sets the values once and getters only
 * read them back. TempoDBAdapter builds instances from cursor columns 1 to 19, which are in the
 * same order as the constructor's parameters.
 */
package com.ixdeza.app.tempo;

/**
 * No setters exist, so an instance is fixed once built. Fields are strings even where the table
 * column is INTEGER, such as localID, periodID and day.
 */
public class TempoData {
    private String localID;
    private String periodID;
    private String day;
    private String dataPrev;
    private String dayPrev;
    private String tempMin;
    private String tempMax;
    private String symbolDesc;
    private String symbolID;
    private String windSymbolID;
    private String windSpeed;
    private String windDirectionDescription;
    private String iUv;
    private String waterTemp;
    private String waveHighID;
    private String waveHighDesc;
    private String waveDirID;
    private String waveDirDesc;
    private String waveDirResume;

    /**
     * Parameter order must match the table columns after _id, because callers pass cursor values
     * by position; swapping two parameters here would silently swap those two fields on every row
     * read.
     */
    public TempoData(String localID,
                     String periodID,
                     String day,
                     String dataPrev,
                     String dayPrev,
                     String tempMin,
                     String tempMax,
                     String symbolDesc,
                     String symbolID,
                     String windSymbolID,
                     String windSpeed,
                     String windDirectionDescription,
                     String iUv,
                     String waterTemp,
                     String waveHighID,
                     String waveHighDesc,
                     String waveDirID,
                     String waveDirDesc,
                     String waveDirResume) {

        this.localID = localID;
        this.periodID = periodID;
        this.day = day;
        this.dataPrev = dataPrev;
        this.dayPrev = dayPrev;
        this.tempMin = tempMin;
        this.tempMax = tempMax;
        this.symbolDesc = symbolDesc;
        this.symbolID = symbolID;
        this.windSymbolID = windSymbolID;
        this.windSpeed = windSpeed;
        this.windDirectionDescription = windDirectionDescription;
        this.iUv = iUv;
        this.waterTemp = waterTemp;
        this.waveHighID = waveHighID;
        this.waveHighDesc = waveHighDesc;
        this.waveDirID = waveDirID;
        this.waveDirDesc = waveDirDesc;
        this.waveDirResume = waveDirResume;
    }


    /**
     * Getters keep the lowercase spelling after get, such as getlocalID; callers must use these
     * exact names.
     */
    public String getlocalID(){
        return this.localID;
    }
    public String getperiodID(){
        return this.periodID;
    }
    public String getday(){
        return this.day;
    }
    public String getdataPrev(){
        return this.dataPrev;
    }
    public String getdayPrev(){
        return this.dayPrev;
    }
    public String gettempMin(){
        return this.tempMin;
    }
    public String gettempMax(){
        return this.tempMax;
    }
    public String getsymbolDesc(){
        return this.symbolDesc;
    }
    public String getsymbolID(){
        return this.symbolID;
    }
    public String getwindSymbolID(){
        return this.windSymbolID;
    }
    public String getwindSpeed(){
        return this.windSpeed;
    }
    public String getwindDirectionDescription(){
        return this.windDirectionDescription;
    }
    public String getiUv(){
        return this.iUv;
    }
    public String getwaterTemp(){
        return this.waterTemp;
    }
    public String getwaveHighID(){
        return this.waveHighID;
    }
    public String getwaveHighDesc(){
        return this.waveHighDesc;
    }
    public String getwaveDirID(){
        return this.waveDirID;
    }
    public String getwaveDirDesc(){
        return this.waveDirDesc;
    }
    public String getwaveDirResume(){
        return this.waveDirResume;
    }
}
