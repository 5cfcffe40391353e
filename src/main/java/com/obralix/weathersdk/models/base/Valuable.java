/*
 * A single float reading per chart point, exposed through getValue.
 */
package com.obralix.weathersdk.models.base;

/**
 * A point of a chart with one value.
 */
public interface Valuable {
    float getValue();
}
