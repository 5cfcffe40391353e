/*
 * Provides a static method whose body is empty, so calling it has no effect.
 */
package app.language;

public final class NoOpUtils {
    public static void noOp() {
    }
}
