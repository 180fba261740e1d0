// Stand-in for the Baidu SDK class OverlayOptions.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
  abstract Overlay create();
}
