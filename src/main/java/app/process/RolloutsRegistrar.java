/*
 * Connects Crashlytics user metadata to Remote Config rollout state. register wraps the metadata
 * in a MetadataSubscriber and, once the deferred Remote Config interop is available, subscribes it
 * under the name "firebase". Null metadata only logs a warning and registers nothing.
 */
package app.process;

import com.google.firebase.inject.Provider;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

public class RolloutsRegistrar {
    private final com.google.firebase.inject.Deferred<com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop> rolloutsProvider;

    public RolloutsRegistrar(com.google.firebase.inject.Deferred<com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop> rolloutsProvider) {
        this.rolloutsProvider = rolloutsProvider;
    }

    private static void registerSubscriber(MetadataSubscriber subscriber, Provider p) {
        ((com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop) p.get()).registerRolloutsStateSubscriber("firebase", subscriber);
        Logger.getInstance().debug("Registering RemoteConfig Rollouts subscriber");
    }

    public void register(UserMetadata userMetadata) {
        if (userMetadata == null) {
            Logger.getInstance().warn("Didn't successfully register with UserMetadata for rollouts listener");
            return;
        }
        MetadataSubscriber metadataSubscriber = new MetadataSubscriber(userMetadata);
        // whenAvailable runs the callback right away if the interop is already present, otherwise
        // when it arrives, so registration can happen after register returns.
        rolloutsProvider.whenAvailable(provider -> registerSubscriber(metadataSubscriber, provider));
    }

}
