/*
 * Starts the background work by asking WidgetsControllerService's companion to start the service
 * with the given context; it is meant to be called once start-up has finished.
 */
package config;

import android.content.Context;

import com.obralix.weather.services.WidgetsControllerService;

/**
 * The work that runs behind the app once its start-up is done: the service that keeps the widgets
 * and the ongoing notification fresh and listens for the screen to lock.
 */
public final class BackgroundTasks {
    private BackgroundTasks() {
    }

    public static void start(Context context) {
        WidgetsControllerService.Companion.postStartService(context);
    }
}
