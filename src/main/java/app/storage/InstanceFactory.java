/*
 * Initializer for ThemeRepository's lazy singleton; the Lazy runs invoke once and gets a
 * repository built through the marker constructor.
 */
package app.storage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InstanceFactory extends Lambda<ThemeRepository> implements Function0<ThemeRepository> {
    public static final InstanceFactory instance = new InstanceFactory();

    InstanceFactory() {
        super(0);
    }

    @Override
    public final ThemeRepository invoke() {
        return new ThemeRepository(null);
    }
}
