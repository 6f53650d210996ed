/*
 * Holds an adroll string, an integer position and an int id in package-private fields, and is
 * created either empty for the setters or from adroll and position.
 */
package com.fenvovex.data;

public class GoogleADRoll {

    int id;
    String adroll;
    int position;

    public GoogleADRoll() {
    }

    /**
     * id is not taken here and stays 0 until setId is called.
     */
    public GoogleADRoll(String adroll, int position) {
        this.adroll = adroll;
        this.position = position;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAdroll() {
        return adroll;
    }

    public void setAdroll(String adroll) {
        this.adroll = adroll;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
