package app.consent;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

/**
 * Immutable once built; each value is fixed when the builder's build() runs.
 */
public class ConsentRequestParameters {
    private final boolean tagForUnderAge;
    private final String publisherId;
    private final ConsentDebugSettings debugSettings;

    /**
     * Copies the builder's current values, so changing the builder afterwards does not alter this
     * object.
     */
    ConsentRequestParameters(ConsentRequestParametersBuilder builder) {
        this.tagForUnderAge = builder.tagForUnderAge;
        this.publisherId = builder.publisherId;
        this.debugSettings = builder.debugSettings;
    }

    /** Gets the debug settings. */
    @RecentlyNullable
    public ConsentDebugSettings getDebugSettings() {
        return debugSettings;
    }

    /** Gets whether the user is under the age of consent. */
    public boolean isTagForUnderAge() {
        return tagForUnderAge;
    }

    /** Gets the publisher id. */
    @RecentlyNullable
    public final String getPublisherId() {
        // The builder has no setter for this, so instances built through it return null here.
        return this.publisherId;
    }

    /**
     * Unset values keep their defaults: tagForUnderAge is false and debugSettings is null.
     */
    public static final class ConsentRequestParametersBuilder {
        private boolean tagForUnderAge;
        private String publisherId;
        private ConsentDebugSettings debugSettings;

        /** Builds the {@link ConsentRequestParameters}. */
        @RecentlyNonNull
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(this);
        }

        /**
         * Sets the {@link ConsentDebugSettings}.
         *
         * @param debugSettings the {@link ConsentDebugSettings}
         * @return the consent request parameters for method chaining
         */
        @RecentlyNonNull
        public ConsentRequestParametersBuilder setDebugSettings(
                ConsentDebugSettings debugSettings) {
            // Null is accepted and leaves the request without debug settings.
            this.debugSettings = debugSettings;
            return this;
        }

        /** Sets whether the user is under the age of consent. */
        @RecentlyNonNull
        public ConsentRequestParametersBuilder setTagForUnderAge(boolean value) {
            this.tagForUnderAge = value;
            return this;
        }

    }

}
