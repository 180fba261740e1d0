// Stand-in for the Baidu SDK class LocationClientOption.
package com.baidu.location;

public class LocationClientOption {
  public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

  int scanSpan;
  boolean needAddress;

  public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
  public void setIsNeedAddress(boolean need) { needAddress = need; }
  /**
   * This setter and the ones below are ignored by this stub, while Baidu's SDK applies them.
   */
  public void setLocationMode(LocationMode mode) {}
  public void setCoorType(String coorType) {}
  public void setOpenGps(boolean b) {}
  public void setLocationNotify(boolean b) {}
  public void setIsNeedLocationDescribe(boolean b) {}
  public void setIsNeedLocationPoiList(boolean b) {}
  public void setIgnoreKillProcess(boolean b) {}
  public void SetIgnoreCacheException(boolean b) {}
  public void setEnableSimulateGps(boolean b) {}
}
