/*
 * Holds one string that Gson maps from the JSON key "moreapp"; it starts as an empty string until
 * set or parsed.
 */
package com.obralix.weather.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class MoreApps implements Serializable {
    @SerializedName("moreapp")
    private String moreApps = "";

    public final String getMoreApps() {
        return this.moreApps;
    }

    public final void setMoreApps(String moreApps) {
        this.moreApps = moreApps;
    }
}
