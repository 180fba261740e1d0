/*
 * Holds four string values read through getters only, with no setters or constructor.
 */
package com.example.administrator.chargingpile.bean;

public class MyCollectionInfo {
    private String id;
    private String zdcity;
    private String zzcity;
    private String add;

    public String getId() {
        return id;
    }

    public String getZdcity() {
        return zdcity;
    }

    public String getZzcity() {
        return zzcity;
    }

    public String getAdd() {
        return add;
    }
}
