package com.example.administrator.chargingpile.interfaces;

/**
 * @des 权限监听
 */

public interface OnRequestPermissionsListener {

    /**
     * 当获取权限前
     */
    void onRequestBefore();

    /**
     * 当获取权限后
     */
    void onRequestLater();
}
