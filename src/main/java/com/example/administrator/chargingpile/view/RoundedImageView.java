/*
 * A subclass of makeramen's RoundedImageView that has only the XML inflation constructor and adds
 * no behaviour of its own.
 */
package com.example.administrator.chargingpile.view;

import android.content.Context;
import android.util.AttributeSet;

public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {
    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
