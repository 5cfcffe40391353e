/*
 * An abstract base that keeps AdListeners keyed by their hash code and broadcasts destroy,
 * trim-memory, resume and pause events to each non-null one.
 */
package ads.banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AdCallbackRegistry {
    private HashMap<String, AdListener> listeners = new HashMap<>();

    private void removeNullListeners() {
        try {
            // Keys are collected first and removed afterwards, because removing entries while
            // iterating the entry set would throw ConcurrentModificationException; any exception
            // is swallowed.
            List<String> nullKeys = new ArrayList<>();
            for (Map.Entry<String, AdListener> entry : getListeners().entrySet()) {
                String key = entry.getKey();
                AdListener listener = entry.getValue();
                if (listener == null) nullKeys.add(key);
            }
            for (String key : nullKeys) getListeners().remove(key);
        } catch (Exception e) {
            // ignored
        }
    }

    public void addListener(AdListener listener) {
        if (listener != null) {
            String id = String.valueOf(listener.hashCode());
            getListeners().put(id, listener);
        }
        // Pruning runs even when the given listener is null, so null entries put in through
        // getListeners are dropped on any add.
        removeNullListeners();
    }

    public HashMap<String, AdListener> getListeners() {
        return listeners;
    }

    public void onDestroy() {
        for (AdListener listener : getListeners().values()) {
            if (listener != null) listener.onAdDestroyed();
        }
    }

    public void onTrimMemory(int trimMemory) {
        for (AdListener listener : getListeners().values()) {
            if (listener != null) listener.onAdTrimMemory(trimMemory);
        }
    }

    public void onResume() {
        for (AdListener listener : getListeners().values()) {
            if (listener != null) listener.onAdResumed();
        }
    }

    public void onPause() {
        for (AdListener listener : getListeners().values()) {
            if (listener != null) listener.onAdPaused();
        }
    }
}
