// Stand-in for the Baidu SDK class BitmapDescriptor.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
  final int resId;

  BitmapDescriptor(int resId) { this.resId = resId; }
}
