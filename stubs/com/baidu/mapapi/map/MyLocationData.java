// Stand-in for the Baidu SDK class MyLocationData.
package com.baidu.mapapi.map;

public class MyLocationData {
  public final float accuracy;
  public final double latitude, longitude;

  MyLocationData(Builder b) { accuracy = b.accuracy; latitude = b.latitude; longitude = b.longitude; }

  public static class Builder {
    private float accuracy;
    private double latitude, longitude;

    public Builder accuracy(float accuracy) { this.accuracy = accuracy; return this; }
    public Builder direction(float direction) { return this; }
    public Builder latitude(double latitude) { this.latitude = latitude; return this; }
    public Builder longitude(double longitude) { this.longitude = longitude; return this; }
    public MyLocationData build() { return new MyLocationData(this); }
  }
}
