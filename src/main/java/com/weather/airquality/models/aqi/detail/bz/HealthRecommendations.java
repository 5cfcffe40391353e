/*
 * Holds one advice text per population group, read by Gson from keys such as general_population
 * and pregnant_women. Unlike Baqi or Data it has setters, so code can replace any text after
 * parsing; each getter returns whatever was stored last, which is null when the key was absent and
 * nothing was set.
 */
package com.weather.airquality.models.aqi.detail.bz;

import com.google.gson.annotations.SerializedName;

public class HealthRecommendations {

    /**
     * Every field is a String, so a JSON object or array under one of these keys makes parsing
     * fail.
     */
    @SerializedName("general_population")
    private String generalPopulation;
    @SerializedName("elderly")
    private String elderly;
    @SerializedName("lung_diseases")
    private String lungDiseases;
    @SerializedName("heart_diseases")
    private String heartDiseases;
    @SerializedName("active")
    private String active;
    @SerializedName("pregnant_women")
    private String pregnantWomen;
    @SerializedName("children")
    private String children;

    /**
     * Getters are listed alphabetically rather than in field order; Gson maps by the annotations,
     * so the order has no effect.
     */
    public String getActive() {
        return active;
    }

    public String getChildren() {
        return children;
    }

    public String getElderly() {
        return elderly;
    }

    public String getGeneralPopulation() {
        return generalPopulation;
    }

    public String getHeartDiseases() {
        return heartDiseases;
    }

    public String getLungDiseases() {
        return lungDiseases;
    }

    public String getPregnantWomen() {
        return pregnantWomen;
    }

    /**
     * Setters assign the reference only; passing null clears that group's text.
     */
    public void setActive(final String active) {
        this.active = active;
    }

    public void setChildren(final String children) {
        this.children = children;
    }

    public void setElderly(final String elderly) {
        this.elderly = elderly;
    }

    public void setGeneralPopulation(final String generalPopulation) {
        this.generalPopulation = generalPopulation;
    }

    public void setHeartDiseases(final String heartDiseases) {
        this.heartDiseases = heartDiseases;
    }

    public void setLungDiseases(final String lungDiseases) {
        this.lungDiseases = lungDiseases;
    }

    public void setPregnantWomen(final String pregnantWomen) {
        this.pregnantWomen = pregnantWomen;
    }
}
