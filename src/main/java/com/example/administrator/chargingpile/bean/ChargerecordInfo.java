/*
 * Holds one charge record from the list that ChargerecordActivity requests with getFoot and passes
 * to its adapter. All fields are strings exposed through getters only. No constructor or setter is
 * defined, so the values are set only by whatever fills the object from the response.
 */
package com.example.administrator.chargingpile.bean;

public class ChargerecordInfo {
    private String zx_name;
    private String tel;
    private String date;
    private String charge_site;
    private String elect;
    private String price;
    private String starttime;
    private String endtime;

    public String getZx_name() {
        return zx_name;
    }

    public String getTel() {
        return tel;
    }

    public String getDate() {
        return date;
    }

    public String getCharge_site() {
        return charge_site;
    }

    public String getElect() {
        return elect;
    }

    public String getPrice() {
        return price;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }
}
