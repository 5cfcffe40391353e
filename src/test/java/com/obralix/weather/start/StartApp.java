/*
 * Entry point that runs StartAppRun through JUnitCore, prints each failure's trace to stderr and
 * exits with 0 on success and 1 otherwise.
 */
package com.obralix.weather.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** `mvn -q test-compile exec:exec@start`: starts the app under Robolectric outside the test suite. */
public final class StartApp {
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(StartAppRun.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
