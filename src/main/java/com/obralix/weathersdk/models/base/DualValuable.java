/*
 * Two float readings per chart point, read through separate getters.
 */
package com.obralix.weathersdk.models.base;

/**
 * A point of a chart with two values, e.g. a day's highest and lowest temperature.
 */
public interface DualValuable {
    float getFirstValue();

    float getSecondValue();
}
