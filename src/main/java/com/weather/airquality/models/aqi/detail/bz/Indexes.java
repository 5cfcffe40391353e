/*
 * Collects up to eight index blocks from one JSON object, each under its own key such as baqi,
 * usa_epa or can_ec. Any absent key leaves its field null, so callers check before use; both Data
 * and Metadata carry an Indexes.
 */
package com.weather.airquality.models.aqi.detail.bz;

import com.google.gson.annotations.SerializedName;

public class Indexes {
    @SerializedName("baqi")
    private Baqi baqi;
    @SerializedName("usa_epa")
    private UsaEpa usaEpa;
    /**
     * The nowcast block has its own type, separate from usa_epa.
     */
    @SerializedName("usa_epa_nowcast")
    private UsaEpaNowcast usaEpaNowcast;
    @SerializedName("gbr_defra")
    private GbrDefra gbrDefra;
    @SerializedName("deu_uba")
    private DeuUba deuUba;
    @SerializedName("fra_atmo")
    private FraAtmo fraAtmo;
    @SerializedName("can_ec")
    private CanEc canEc;
    @SerializedName("vnm_vea")
    private VnmVea vnmVea;

    public Baqi getBaqi() {
        return baqi;
    }

    public UsaEpa getUsaEpa() {
        return usaEpa;
    }

    public UsaEpaNowcast getUsaEpaNowcast() {
        return usaEpaNowcast;
    }

    public GbrDefra getGbrDefra() {
        return gbrDefra;
    }

    public DeuUba getDeuUba() {
        return deuUba;
    }

    public FraAtmo getFraAtmo() {
        return fraAtmo;
    }

    public CanEc getCanEc() {
        return canEc;
    }

    public VnmVea getVnmVea() {
        return vnmVea;
    }
}
