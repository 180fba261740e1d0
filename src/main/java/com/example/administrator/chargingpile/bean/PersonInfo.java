/*
 * Holds five string values read through getters only; money and integral are strings, not numbers.
 */
package com.example.administrator.chargingpile.bean;

public class PersonInfo {
    private String head;
    private String nickname;
    private String type;
    private String money;
    private String integral;

    public String getHead() {
        return head;
    }

    public String getNickname() {
        return nickname;
    }

    public String getType() {
        return type;
    }

    public String getMoney() {
        return money;
    }

    public String getIntegral() {
        return integral;
    }
}
