/*
 * Takes a JSON string passed in from a WebView page, turns it into a list of layer names and hands
 * that list to the listener. The @JavascriptInterface annotation lets the page's script call
 * returnAndroid. The names are the non-null "name" values of the objects in the payload's
 * "layouts" array. The listener is always called with a list, even when the payload is empty or
 * fails to parse.
 */
package app.radar2;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.GsonUtils;
import utils.Logger;
import utils.NetworkUtils2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class RadarBridge {

    private final LayersCallback listener;

    public RadarBridge(LayersCallback listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public final void returnAndroid(String data) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        // The list starts empty, so a blank payload or a parse failure still reaches the listener
        // as an empty list.
        List list = new ArrayList();
        try {
            if (!TextUtils.isEmpty(data)) {
                // For example, {"layouts":[{"name":"rain"},{"name":null}]} yields ["rain"],
                // because the entry whose name is null is skipped.
                String jsonArrString = (new JSONObject(data))
                        .getJSONArray("layouts").toString();
                List entries = GsonUtils.fromJson(jsonArrString, GsonUtils.getListType(LayerEntry.class));
                if (!NetworkUtils2.isEmpty(entries)) {
                    for (Object obj : (entries)) {
                        LayerEntry entry = (LayerEntry)obj;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(entry);
                        String name = entry.getName();
                        if (name != null) {
                            list.add(name);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A missing "layouts" key, malformed JSON or a null array element lands here; any
            // names already collected are kept and still delivered.
            Logger.logError(e);
        }
        Logger.log("\n************ \nlayers: " + list.size() + " \ndata: " + data + " \n************");
        LayersCallback listener = this.listener;
        // The listener may be null, in which case the result is only logged.
        if (listener != null) {
            listener.onLayersReady(list);
        }
    }

    /**
     * Gson fills name from the "name" key of each element in "layouts".
     */
    public final class LayerEntry {

        @SerializedName("name")
        private String name;

        public final String getName() {
            return this.name;
        }
    }
}
