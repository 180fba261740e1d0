/*
 * Holds six string values read through getters only, with no setters or constructor; id and
 * create_time are strings too, not numbers.
 */
package com.example.administrator.chargingpile.bean;

public class HelpOnlineInfo {
    private String id;
    private String title;
    private String subcontent;
    private String user;
    private String base;
    private String create_time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubcontent() {
        return subcontent;
    }

    public String getUser() {
        return user;
    }

    public String getBase() {
        return base;
    }

    public String getCreate_time() {
        return create_time;
    }
}
