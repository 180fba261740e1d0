// Stand-in for the Baidu SDK interface IWEngineInitListener.
package com.baidu.mapapi.walknavi.adapter;

public interface IWEngineInitListener {
  void engineInitSuccess();
  void engineInitFail();
}
