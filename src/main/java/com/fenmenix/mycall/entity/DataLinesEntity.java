/*
 * Describes one line with a name, start and end station names, a city id, a direction and a line
 * id. It is filled either from a JSONObject or field by field. The fields are public and are also
 * reachable through getters and setters, whose station names use underscores (getStart_station)
 * that map to the camel-case fields.
 */
package com.fenmenix.mycall.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class DataLinesEntity implements Serializable {
    private static final long serialVersionUID = -6773701606886888715L;

    public String name;

    public String startStation;
    public String endStation;
    public int city;

    public int direction;
    public int lineID;

    public DataLinesEntity() {
    }

    /**
     * Reads all six keys with getString and getInt, which throw JSONException when a key is
     * missing or an int field cannot be read as a number. The constructor then throws, so no
     * half-filled object is returned.
     */
    public DataLinesEntity(JSONObject json) throws JSONException {
        name = json.getString("name");
        startStation = json.getString("startStation");
        endStation = json.getString("endStation");

        city = json.getInt("city");
        direction = json.getInt("direction");
        lineID = json.getInt("lineID");

    }


    public int getCity() {
        return city;
    }

    public String getEnd_station() {
        return endStation;
    }

    public int getLineID() {
        return lineID;
    }

    public String getName() {
        return name;
    }

    public String getStart_station() {
        return startStation;
    }

    public int getdirection() {
        return direction;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setEnd_station(String endStation) {
        this.endStation = endStation;
    }

    public void setLineID(int lineID) {
        this.lineID = lineID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStart_station(String startStation) {
        this.startStation = startStation;
    }

    public void setdirection(int direction) {
        this.direction = direction;
    }

}
