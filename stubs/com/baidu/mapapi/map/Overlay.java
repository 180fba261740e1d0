// Stand-in for the Baidu SDK class Overlay.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {
  BaiduMap map;
  private Bundle extraInfo;

  public void remove() { if (map != null) map.remove(this); }
  public void setExtraInfo(Bundle extraInfo) { this.extraInfo = extraInfo; }
  public Bundle getExtraInfo() { return extraInfo; }
}
