/*
 * Describes each health-tip tab by a label string, a selected drawable and a normal drawable.
 * getHealthTipContent picks that tab's advice text out of a HealthRecommendations. Each constant
 * maps to one field of HealthRecommendations.
 */
package com.weather.airquality.detail.healthtips;

import com.weather.airquality.data.R;
import com.weather.airquality.models.aqi.detail.bz.HealthRecommendations;

/**
 * The health-tip tabs: label, icons and the advice text of its group.
 */
public enum HealthTipMenu {
    /**
     * Arguments are the label, then the selected drawable, then the normal drawable, matching the
     * constructor's order.
     */
    GENERAL(R.string.lbl_health_tip_general, R.drawable.vector_health_tip_general_active, R.drawable.vector_health_tip_general_normal),
    ELDERLY(R.string.lbl_health_tip_elderly, R.drawable.vector_health_tip_elderly_active, R.drawable.vector_health_tip_elderly_normal),
    LUNG_DISEASES(R.string.lbl_health_tip_lung_diseases, R.drawable.vector_health_tip_lung_diseases_active, R.drawable.vector_health_tip_lung_diseases_normal),
    HEART_DISEASES(R.string.lbl_health_tip_heart, R.drawable.vector_health_tip_heart_diseases_active, R.drawable.vector_health_tip_heart_diseases_normal),
    ACTIVE(R.string.lbl_health_tip_active, R.drawable.vector_health_tip_active_active, R.drawable.vector_health_tip_active_normal),
    PREGNANT(R.string.lbl_health_tip_pregnant, R.drawable.vector_health_tip_pregnant_women_active, R.drawable.vector_health_tip_pregnant_women_normal),
    CHILDREN(R.string.lbl_health_tip_children, R.drawable.vector_health_tip_children_active, R.drawable.vector_health_tip_children_normal);

    public final int labelRes;
    private final int selectedStateDrawableRes;
    private final int normalStateDrawableRes;

    HealthTipMenu(int labelRes, int selectedStateDrawableRes, int normalStateDrawableRes) {
        this.labelRes = labelRes;
        this.selectedStateDrawableRes = selectedStateDrawableRes;
        this.normalStateDrawableRes = normalStateDrawableRes;
    }

    /**
     * Drawable for the tab when selected; getNormalStateDrawableRes gives the unselected one.
     */
    public int getSelectedStateDrawableRes() {
        return selectedStateDrawableRes;
    }

    public int getNormalStateDrawableRes() {
        return normalStateDrawableRes;
    }

    public String getHealthTipContent(HealthRecommendations recommendations) {
        // Without recommendations the text is empty rather than null.
        if (recommendations == null) return "";
        // Every constant except GENERAL has its own case. GENERAL falls to default and gets the
        // general-population text, and so would any constant added without a case.
        switch (this) {
            case ELDERLY: return recommendations.getElderly();
            case LUNG_DISEASES: return recommendations.getLungDiseases();
            case HEART_DISEASES: return recommendations.getHeartDiseases();
            case ACTIVE: return recommendations.getActive();
            case PREGNANT: return recommendations.getPregnantWomen();
            case CHILDREN: return recommendations.getChildren();
            default: return recommendations.getGeneralPopulation();
        }
    }
}
