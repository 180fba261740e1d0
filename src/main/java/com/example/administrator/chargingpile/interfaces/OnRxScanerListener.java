package com.example.administrator.chargingpile.interfaces;

import com.google.zxing.Result;

/**
 * Success hands over the ZXing Result; failure gets only a message string.
 */
public interface OnRxScanerListener {
    /**
     * 解析二维码/条码成功
     *
     * @param type   二维码/条码类型
     * @param result 解析结果
     */
    void onSuccess(String type, Result result);

    /**
     * 解析二维码/条码失败
     *
     * @param type   二维码/条码类型
     * @param result 错误内容
     */
    void onFail(String type, String result);
}
