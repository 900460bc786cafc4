/*
 * Describes one station: city and line ids, a name, two pairs of coordinates, a station id, its
 * order on the line, and line name, start and end texts. The JSON constructor fills only the first
 * seven values, so stationID, stationNUM and the three line texts must be set through setters. The
 * line texts are @Transient, so the xUtils database layer does not store them.
 */
package com.fenmenix.mycall.entity;

import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class DataStationsEntity implements Serializable {
    private static final long serialVersionUID = -5272829539887541371L;

    public int cityID;
    public String name;

    public int lineID;
    public double XCoordReal;
    public double YCoordReal;
    public double XCoord;
    public double YCoord;

    public int stationID;

    public int stationNUM;


    /**
     * Not stored by xUtils, so a station read back from the database has this null until
     * setLineName is called; the same holds for lineOver and lineStart.
     */
    @Transient
    private String lineName;


    @Transient
    private String lineOver;

    @Transient
    private String lineStart;

    public DataStationsEntity() {

    }

    /**
     * Keys are case-sensitive and must match exactly, for example XCoordReal. Any missing key or
     * non-numeric value throws JSONException, and stationID and stationNUM stay 0 after this
     * constructor.
     */
    public DataStationsEntity(JSONObject json) throws JSONException {

        cityID = json.getInt("cityID");
        name = json.getString("name");

        lineID = json.getInt("lineID");
        // The Real pair and the plain pair are read from separate keys; nothing here converts one
        // pair into the other.
        XCoordReal = json.getDouble("XCoordReal");
        YCoordReal = json.getDouble("YCoordReal");
        XCoord = json.getDouble("XCoord");
        YCoord = json.getDouble("YCoord");
    }

    public int getCityID() {
        return cityID;
    }

    public int getLineID() {
        return lineID;
    }

    public String getLineName() {
        return lineName;
    }

    public String getLineOver() {
        return lineOver;
    }

    public String getLineStart() {
        return lineStart;
    }

    public String getName() {
        return name;
    }

    /**
     * 站点ID
     *
     * @return
     */
    public int getStationID() {
        return stationID;
    }

    /**
     * 地铁线路中站点顺序
     *
     * @return
     */
    public int getStationNUM() {
        return stationNUM;
    }

    public double getXCoord() {
        return XCoord;
    }

    public double getXCoordReal() {
        return XCoordReal;
    }

    public double getYCoord() {
        return YCoord;
    }

    public double getYCoordReal() {
        return YCoordReal;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    public void setLineID(int lineID) {
        this.lineID = lineID;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public void setLineOver(String lineOver) {
        this.lineOver = lineOver;
    }

    public void setLineStart(String lineStart) {
        this.lineStart = lineStart;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStationID(int stationID) {
        this.stationID = stationID;
    }

    public void setStationNUM(int stationNUM) {
        this.stationNUM = stationNUM;
    }

    public void setXCoord(double xCoord) {
        XCoord = xCoord;
    }

    public void setXCoordReal(double xCoordReal) {
        XCoordReal = xCoordReal;
    }

    public void setYCoord(double yCoord) {
        YCoord = yCoord;
    }

    public void setYCoordReal(double yCoordReal) {
        YCoordReal = yCoordReal;
    }
}
