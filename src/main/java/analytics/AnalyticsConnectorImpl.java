/*
 * Bridges callers to one shared AppMeasurementSdk. getInstance builds the connector once under a
 * class lock. Several methods run c_2's static checks before forwarding to measurement, and they
 * drop the call silently when a check fails. For the default app, getInstance also subscribes to
 * data-collection default changes, so later toggles switch measurement on or off. Listener
 * handlers are kept per origin in a concurrent map.
 */
package analytics;

import com.google.android.gms.common.internal.Preconditions;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.u2_2;
import com.google.firebase.analytics.connector.internal.c_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.firebase.FirebaseApp;

import com.google.firebase.events.Subscriber;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public class AnalyticsConnectorImpl implements AnalyticsConnector {
    /**
     * Volatile so that the unlocked null check in getInstance sees a fully built connector
     * published by another thread.
     */
    private static volatile AnalyticsConnector instance;
    /**
     * Maps an origin to its one handler object; registerListener writes it and hasListener reads
     * it.
     */
    final Map<String, Object> listeners;
    private final AppMeasurementSdk measurement;

    private AnalyticsConnectorImpl(AppMeasurementSdk measurementSdk) {
        Preconditions.checkNotNull(measurementSdk);
        this.measurement = measurementSdk;
        this.listeners = new ConcurrentHashMap();
    }

    /**
     * Double-checked locking: only the first successful call builds the connector from its app,
     * context and subscriber. Later calls still null-check their arguments but return the existing
     * instance unchanged.
     */
    public static AnalyticsConnector getInstance(FirebaseApp app, Context context, Subscriber subscriber) {
        Preconditions.checkNotNull(app);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(context.getApplicationContext());
        if (instance == null) {
            synchronized (AnalyticsConnectorImpl.class) {
                if (instance == null) {
                    Bundle bundle = new Bundle(1);
                    if (app.isDefaultApp()) {
                        // Runnable::run delivers the event on the publishing thread. The handler
                        // takes the same class lock, so an event from another thread waits until
                        // this block has assigned instance.
                        subscriber.subscribe(com.google.firebase.DataCollectionDefaultChange.class, Runnable::run, event -> {
                            boolean enabled = ((com.google.firebase.DataCollectionDefaultChange) event.getPayload()).enabled;
                            synchronized (AnalyticsConnectorImpl.class) {
                                ((AnalyticsConnectorImpl) Preconditions.checkNotNull(instance)).measurement.setMeasurementEnabled(enabled);
                            }
                        });

                        // The bundle carries this key only when app.isDefaultApp() is true; otherwise it is
                        // passed empty.
                        bundle.putBoolean("dataCollectionDefaultEnabled", app.isDataCollectionDefaultEnabled());
                    }

                    instance = new AnalyticsConnectorImpl(u2_2.g(context, null, null, null, bundle).z());
                }
            }
        }

        return instance;
    }

    /**
     * False for an empty origin, and for an origin with no entry or a null entry.
     */
    private boolean hasListener(String origin) {
        return !origin.isEmpty() && this.listeners.containsKey(origin) && this.listeners.get(origin) != null;
    }

    @Override
    public AnalyticsConnector.ListenerRegistration registerListener(String origin, AnalyticsConnector.AnalyticsListener listener) {
        Preconditions.checkNotNull(listener);

        Object handler;

        // Example: a first fiam registration that passes c_2.j stores a b_2 handler and returns a
        // registration. A repeated fiam call, or any origin other than fiam and clx, returns null.
        if (c_2.j(origin)) {
            if (!hasListener(origin)) {
                AppMeasurementSdk measurementSdk = this.measurement;

                if ("fiam".equals(origin)) {
                    handler = new com.google.firebase.analytics.connector.internal.b_2(measurementSdk, listener);
                } else if ("clx".equals(origin)) {
                    handler = new com.google.firebase.analytics.connector.internal.d_2(measurementSdk, listener);
                } else {
                    handler = null;
                }

                if (handler != null) {
                    listeners.put(origin, handler);

                    return new ListenerRegistration() {

                    };
                }
            }
        }

        return null;
    }

    @Override
    public Map<String, Object> getUserProperties(boolean includeAll) {
        return this.measurement.getUserProperties(null, null, includeAll);
    }

    @Override
    public void logEvent(String origin, String name, Bundle bundle) {
        // Replaced with an empty Bundle so that the checks and the forwarded call receive a
        // non-null bundle.
        if (bundle == null) {
            bundle = new Bundle();
        }

        // All three checks must pass, in this order, before c_2.d runs and the event is logged; a
        // failure drops the event without error.
        if (c_2.j(origin)) {
            if (c_2.e(name, bundle)) {
                if (c_2.g(origin, name, bundle)) {
                    c_2.d(origin, name, bundle);

                    this.measurement.logEvent(origin, name, bundle);
                }
            }
        }
    }

    @Override
    public void clearConditionalUserProperty(String propertyName, String eventName, Bundle bundle) {
        // A null event name skips the c_2.e check and clears directly.
        if (eventName == null || c_2.e(eventName, bundle)) {
            this.measurement.clearConditionalUserProperty(propertyName, eventName, bundle);
        }
    }

    @Override
    public int getMaxUserProperties(String origin) {
        return this.measurement.getMaxUserProperties(origin);
    }

    @Override
    public List<AnalyticsConnector.ConditionalUserProperty> getConditionalUserProperties(String origin, String name) {
        List<AnalyticsConnector.ConditionalUserProperty> properties = new ArrayList<>();

        // Each returned bundle becomes one ConditionalUserProperty via c_2.c; with none, an empty
        // list is returned.
        for (Bundle bundle : this.measurement.getConditionalUserProperties(origin, name)) {
            properties.add(c_2.c(bundle));
        }

        return properties;
    }

    @Override
    public void setConditionalUserProperty(AnalyticsConnector.ConditionalUserProperty conditionalUserProperty) {
        // Converted by c_2.a only after c_2.h accepts it; otherwise nothing is set.
        if (c_2.h(conditionalUserProperty)) {
            this.measurement.setConditionalUserProperty(c_2.a(conditionalUserProperty));
        }
    }

    @Override
    public void setUserProperty(String origin, String name, Object value) {
        if (c_2.j(origin)) {
            if (c_2.f(origin, name)) {
                this.measurement.setUserProperty(origin, name, value);
            }
        }
    }
}
