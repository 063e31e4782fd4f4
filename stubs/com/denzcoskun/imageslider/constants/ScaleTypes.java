/*
 * Stands in for com.denzcoskun:ImageSlider's ScaleTypes (JitPack only): how a slide is scaled.
 */
package com.denzcoskun.imageslider.constants;

public enum ScaleTypes {
    FIT
}
