/*
 * Callback interface whose single no-argument method, doSomething, callers invoke.
 */
package com.example.administrator.chargingpile.interfaces;

/**
 * @des 事件监听接口
 */

public interface OnDelayListener {
    public void doSomething();
}
