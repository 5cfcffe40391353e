package app.lifecycle;

public final class BuildFlags {
    /**
     * Always false. Being a call result, it is not a constant that callers inline.
     */
    public static final boolean enabled = Boolean.parseBoolean("false");
}
