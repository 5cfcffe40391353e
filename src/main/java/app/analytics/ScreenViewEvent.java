/*
 * Immutable value pairing a screen name with a time span, compared and hashed by both fields, so
 * two events with equal name and span are interchangeable.
 */
package app.analytics;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenViewEvent {
    private final String screenName;
    private final long deltaTime;

    public ScreenViewEvent(String screenName, long deltaTime) {
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        this.screenName = screenName;
        this.deltaTime = deltaTime;
    }

    public final long getDeltaTime() {
        return deltaTime;
    }

    public final String getScreenName() {
        return screenName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScreenViewEvent)) {
            return false;
        }
        ScreenViewEvent event = (ScreenViewEvent) other;
        // Intrinsics.areEqual compares with equals and treats two nulls as equal.
        if (!Intrinsics.areEqual(screenName, event.screenName)) {
            return false;
        }
        return deltaTime == event.deltaTime;
    }

    @Override
    public int hashCode() {
        // Combines both fields as the name's hash times 31 plus Long.hashCode, which folds the
        // long's upper and lower 32 bits together by XOR.
        return screenName.hashCode() * 31 + Long.hashCode(deltaTime);
    }

    @Override
    public String toString() {
        return "ScreenViewEv(screenName=" + screenName + ", deltaTime=" + deltaTime + ")";
    }
}
