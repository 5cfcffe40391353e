/*
 * Builds a HealthRecommendations for an AQI. It maps the value to one of six bands, then loads,
 * for each of the seven groups, that band's string resource from the given Context. The resource
 * lists passed to pick must stay in band order, lowest first.
 */
package com.weather.airquality.detail.healthtips;

import android.content.Context;

import com.weather.airquality.data.R;
import com.weather.airquality.models.aqi.detail.bz.HealthRecommendations;

/**
 * Health advice for an AQI value, one text per group from the band the value falls in.
 */
public class HealthRecommendationsHelper {
    public static HealthRecommendations getHealthRecommendations(Context context, int aqi) {
        // Band edges are inclusive upper bounds: 50 gives 0, 51 gives 1, 120 gives 2, 300 gives 4,
        // and 301 or more gives 5. A negative value such as -1 falls in band 0.
        int band = aqi <= 50 ? 0 : aqi <= 100 ? 1 : aqi <= 150 ? 2 : aqi <= 200 ? 3 : aqi <= 300 ? 4 : 5;
        HealthRecommendations result = new HealthRecommendations();
        // Each call lists exactly six ids, so any band from 0 to 5 indexes within range.
        result.setGeneralPopulation(context.getString(pick(band, R.string.health_general_population_0_50, R.string.health_general_population_51_100,
                R.string.health_general_population_101_150, R.string.health_general_population_151_200, R.string.health_general_population_201_300, R.string.health_general_population_300)));
        result.setElderly(context.getString(pick(band, R.string.health_elderly_0_50, R.string.health_elderly_51_100,
                R.string.health_elderly_101_150, R.string.health_elderly_151_200, R.string.health_elderly_201_300, R.string.health_elderly_300)));
        result.setLungDiseases(context.getString(pick(band, R.string.health_lung_diseases_0_50, R.string.health_lung_diseases_51_100,
                R.string.health_lung_diseases_101_150, R.string.health_lung_diseases_151_200, R.string.health_lung_diseases_201_300, R.string.health_lung_diseases_300)));
        result.setHeartDiseases(context.getString(pick(band, R.string.health_heart_diseases_0_50, R.string.health_heart_diseases_51_100,
                R.string.health_heart_diseases_101_150, R.string.health_heart_diseases_151_200, R.string.health_heart_diseases_201_300, R.string.health_heart_diseases_300)));
        result.setActive(context.getString(pick(band, R.string.health_active_0_50, R.string.health_active_51_100,
                R.string.health_active_101_150, R.string.health_active_151_200, R.string.health_active_201_300, R.string.health_active_300)));
        result.setPregnantWomen(context.getString(pick(band, R.string.health_pregnant_women_0_50, R.string.health_pregnant_women_51_100,
                R.string.health_pregnant_women_101_150, R.string.health_pregnant_women_151_200, R.string.health_pregnant_women_201_300, R.string.health_pregnant_women_300)));
        result.setChildren(context.getString(pick(band, R.string.health_children_0_50, R.string.health_children_51_100,
                R.string.health_children_101_150, R.string.health_children_151_200, R.string.health_children_201_300, R.string.health_children_300)));
        return result;
    }

    /**
     * Returns the id at position band of the varargs list. With fewer ids than band + 1 it throws
     * ArrayIndexOutOfBoundsException.
     */
    private static int pick(int band, int... ids) {
        return ids[band];
    }
}
