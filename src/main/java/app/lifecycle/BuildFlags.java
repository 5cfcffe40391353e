package app.lifecycle;

public final class BuildFlags {
    /**
     * Always false. Being a call result, it is not a constant that callers inline.
     */
    public static final boolean enabled = Boolean.parseBoolean("false");
    /**
     * Whether this is a debug build; logging follows it. False, like enabled.
     */
    public static final boolean DEBUG = Boolean.parseBoolean("false");
}
