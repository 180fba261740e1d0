/*
 * Holds four string values (zx_name, elect, imgs, quit), readable through getters only, with no
 * setters or constructor.
 */
package com.example.administrator.chargingpile.bean;

public class ComplaintInfo {
    private String zx_name;
    private String elect;
    private String imgs;
    private String quit;

    public String getZx_name() {
        return zx_name;
    }

    public String getElect() {
        return elect;
    }

    public String getImgs() {
        return imgs;
    }

    public String getQuit() {
        return quit;
    }
}
