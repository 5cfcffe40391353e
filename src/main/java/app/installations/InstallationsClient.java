package app.installations;

import com.google.android.gms.tasks.Task;

/**
 * Supplies the installation ID and an auth token, each wrapped in Task.
 */
public interface InstallationsClient {

    Task<String> getInstallationId();

    Task<com.google.firebase.installations.InstallationTokenResult> getAuthToken(boolean z);
}
