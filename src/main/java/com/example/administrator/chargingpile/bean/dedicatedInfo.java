/*
 * A read-only place record: an id, a name string comname, a text add, and a lat/lng coordinate
 * pair, all exposed through getters. No setter or constructor fills the fields, so values can
 * arrive only through means such as reflection or deserialization. It is Serializable, so whole
 * instances can travel in an Intent or Bundle.
 */
package com.example.administrator.chargingpile.bean;

import java.io.Serializable;

public class dedicatedInfo implements Serializable {
    private String id;
    private String comname;
    private String add;
    private double lat;
    private double lng;

    public String getId() {
        return id;
    }

    public String getComname() {
        return comname;
    }

    public String getAdd() {
        return add;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
