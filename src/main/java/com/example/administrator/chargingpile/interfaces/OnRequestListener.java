/*
 * Request callback: onSuccess receives the response text and onError the error text.
 */
package com.example.administrator.chargingpile.interfaces;

/**
 * @des 请求回调接口
 */

public interface OnRequestListener {
    public void onSuccess(String string);
    public void onError(String str);
}
