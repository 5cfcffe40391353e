package app.installations;

import app.async.UrbanTheme;

/**
 * Supplies the installation ID and an auth token, each wrapped in UrbanTheme.
 */
public interface InstallationsClient {

    UrbanTheme<String> getInstallationId();

    UrbanTheme<com.google.firebase.installations.g_2> getAuthToken(boolean z);
}
