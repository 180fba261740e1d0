/*
 * Holds one entry of the list that RechargeDetailsActivity requests, with its three strings
 * readable only.
 */
package com.example.administrator.chargingpile.bean;

public class ConsumptionInfo {
    private String user_name;
    private String date;
    private String price;

    public String getUser_name() {
        return user_name;
    }

    public String getDate() {
        return date;
    }

    public String getPrice() {
        return price;
    }
}
