/*
 * Parses one JSON object into signal fields: the params text, a string-to-string signal_dictionary
 * copied into a Bundle, and optional start and end times. Unknown keys are skipped. When the flag
 * read through d5.y_2.c().a(qy.d2) is on, the times are also written into the adRequest's A
 * bundle.
 */
package signals;

import android.os.BaseBundle;
import android.os.Bundle;
import android.util.JsonReader;

import com.google.android.gms.internal.ads.gh0;
import com.google.android.gms.internal.ads.qy;
import com.google.android.gms.internal.ads.yv1;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class SignalBundle {
    public final String params;
    public Bundle dictionary = new Bundle();
    public String label;
    public gh0 adRequest;

    /**
     * Both times stay -1 when the JSON omits them, and -1 is then what gets written.
     */
    private long endTime = -1;
    private long startTime = -1;

    public SignalBundle(JsonReader reader, gh0 adRequest) throws IOException {
        this.adRequest = adRequest;

        String paramsValue = "";
        HashMap<String, String> bundle = new HashMap<>();

        reader.beginObject();

        while (reader.hasNext()) {
            // 65535 matches no case below, so any name outside the four known keys falls through
            // to skipValue.
            int fieldIndex = 65535;

            String name = reader.nextName();

            // A switch on a null String throws, so a null name is mapped to the empty string,
            // which is then skipped.
            if (name == null) {
                name = "";
            }

            switch (name) {
                case "params":
                    fieldIndex = 0;
                    break;
                case "signal_dictionary":
                    fieldIndex = 1;
                    break;
                case "start_time":
                    fieldIndex = 2;
                    break;
                case "end_time":
                    fieldIndex = 3;
                    break;
            }

            switch (fieldIndex) {
                case 0:
                    paramsValue = reader.nextString();
                    break;
                case 1:
                    // A repeated signal_dictionary replaces the earlier map rather than merging
                    // with it. Values are read with nextString, so each must be a JSON string or
                    // number.
                    bundle = new HashMap<>();

                    reader.beginObject();

                    while (reader.hasNext()) {
                        bundle.put(reader.nextName(), reader.nextString());
                    }

                    reader.endObject();
                    break;
                case 2:
                    startTime = reader.nextLong();
                    break;
                case 3:
                    endTime = reader.nextLong();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        // Example: {"params":"p","start_time":5,"x":true} yields params p, startTime 5 and endTime
        // -1, and x is skipped.
        params = paramsValue;
        reader.endObject();

        for (Map.Entry<String, String> entry : bundle.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                dictionary.putString(entry.getKey(), entry.getValue());
            }
        }

        if (((Boolean) d5.y_2.c().a(qy.d2)).booleanValue()) {
            BaseBundle extras;
            if (this.adRequest != null && (extras = this.adRequest.A) != null) {
                extras.putLong(yv1.GET_SIGNALS_SDKCORE_START.g(), startTime);
                this.adRequest.A.putLong(yv1.GET_SIGNALS_SDKCORE_END.g(), endTime);
            }
        }
    }
}
