package app.process;

import com.google.firebase.inject.Provider;
import w8.m_2;

public class RolloutsRegistrar {
    private final com.google.firebase.inject.Deferred<z9.a_2> rolloutsProvider;

    public RolloutsRegistrar(com.google.firebase.inject.Deferred<z9.a_2> rolloutsProvider) {
        this.rolloutsProvider = rolloutsProvider;
    }

    private static void registerSubscriber(MetadataSubscriber subscriber, Provider p) {
        ((z9.a_2) p.get()).a("firebase", subscriber);
        Logger.getInstance().debug("Registering RemoteConfig Rollouts subscriber");
    }

    /**
     * A null userMetadata only logs a warning. Otherwise the subscriber is registered under
     * "firebase" through rolloutsProvider's callback.
     */
    public void register(m_2 userMetadata) {
        if (userMetadata == null) {
            Logger.getInstance().warn("Didn't successfully register with UserMetadata for rollouts listener");
            return;
        }
        MetadataSubscriber metadataSubscriber = new MetadataSubscriber(userMetadata);
        rolloutsProvider.a(provider -> registerSubscriber(metadataSubscriber, provider));
    }

}
