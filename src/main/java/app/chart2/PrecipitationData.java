/*
 * A Valuable chart value that also reports precipitation intensity and type.
 */
package app.chart2;

import com.obralix.weathersdk.models.base.Valuable;

import app.weather.chart2.RainType;

public interface PrecipitationData extends Valuable {

   double getPrecipIntensity();

   RainType getPrecipType();

}
