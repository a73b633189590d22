/*
 * Holds one weather warning for a place: its level, type, priority, time range and a named range
 * value, all as text. TempoDBAdapter.getWarningsFor builds one instance per row of the warnings
 * table. The constructor sets the values once and getters only read them.
 */
package com.ixdeza.app.tempo;

public class TempoDataAviso {
    /**
     * Filled from the same localID column name the forecast table uses, and getWarningsFor selects
     * rows by it.
     */
    private String localID;
    private String dataPrev;
    private String awarenessLevelName;
    private String awarenessTypeName;
    private String awarenessTypeID;
    private String awarenessPriority;
    private String startTime;
    private String endTime;
    private String rangeName;
    private String rangeValue;

    /**
     * Parameters follow the warnings table's column order after _id, because instances are built
     * from cursor indexes 1 to 10 by position.
     */
    public TempoDataAviso(String localID, String dataPrev,
                          String awarenessLevelName,
                          String awarenessTypeName,
                          String awarenessTypeID,
                          String awarenessPriority,
                          String startTime,
                          String endTime,
                          String rangeName,
                          String rangeValue) {

        this.localID = localID;
        this.dataPrev = dataPrev;
        this.awarenessLevelName = awarenessLevelName;
        this.awarenessTypeName = awarenessTypeName;
        this.awarenessTypeID = awarenessTypeID;
        this.awarenessPriority = awarenessPriority;
        this.startTime = startTime;
        this.endTime = endTime;
        this.rangeName = rangeName;
        this.rangeValue = rangeValue;
    }


    public String getlocalID(){
        return this.localID;
    }
    public String getdataPrev(){
        return this.dataPrev;
    }
    public String getawarenessLevelName(){
        return this.awarenessLevelName;
    }
    public String getawarenessTypeName(){
        return this.awarenessTypeName;
    }
    public String getawarenessTypeID(){
        return this.awarenessTypeID;
    }
    public String getawarenessPriority(){
        return this.awarenessPriority;
    }
    public String getstartTime(){
        return this.startTime;
    }
    public String getendTime(){
        return this.endTime;
    }
    public String getrangeName(){
        return this.rangeName;
    }
    public String getrangeValue(){
        return this.rangeValue;
    }

}
