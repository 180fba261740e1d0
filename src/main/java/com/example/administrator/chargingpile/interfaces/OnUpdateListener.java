/*
 * Callback that reports an integer progress value through onUpdate.
 */
package com.example.administrator.chargingpile.interfaces;

/**
 * @des 进度更新监听接口
 */

public interface OnUpdateListener {
    public void onUpdate(int progress) ;
}
