/*
 * A thin fluent wrapper: each setter forwards to one inner makeramen builder and returns this for
 * chaining. build returns whatever Transformation the inner builder produces, for use with
 * Picasso.
 */
package com.example.administrator.chargingpile.util;

import com.squareup.picasso.Transformation;

/**
 * Builds Picasso's rounded transformation through makeramen's builder, which is final.
 */
public class RoundedTransformationBuilder {
    /**
     * One inner builder per wrapper, so settings accumulate in it across calls.
     */
    private final com.makeramen.roundedimageview.RoundedTransformationBuilder builder =
            new com.makeramen.roundedimageview.RoundedTransformationBuilder();

    public RoundedTransformationBuilder borderColor(int color) {
        builder.borderColor(color);
        return this;
    }

    public RoundedTransformationBuilder borderWidth(float width) {
        builder.borderWidth(width);
        return this;
    }

    public RoundedTransformationBuilder oval(boolean oval) {
        builder.oval(oval);
        return this;
    }

    public Transformation build() {
        return builder.build();
    }
}
