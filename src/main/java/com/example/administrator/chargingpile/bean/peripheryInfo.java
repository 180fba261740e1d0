/*
 * A read-only item in a nearby-info list, with seven string fields and only getters.
 * ChannelFragment fills its list from network replies of these, and on a click passes docid to the
 * details screen.
 */
package com.example.administrator.chargingpile.bean;

public class peripheryInfo {
    private String title;
    private String content;
    private String distance;
    private String date;
    private String score;
    private String care;
    private String docid;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDistance() {
        return distance;
    }

    public String getDate() {
        return date;
    }

    public String getScore() {
        return score;
    }

    public String getCare() {
        return care;
    }

    public String getDocid() {
        return docid;
    }
}
