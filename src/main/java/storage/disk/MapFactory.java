/*
 * A zero-argument Kotlin function used as a lazy initializer; each invoke returns a new, empty
 * HashMap from Integer ids to strings.
 */
package storage.disk;

import java.util.HashMap;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

final class MapFactory extends Lambda<HashMap<Integer, String>> implements Function0<HashMap<Integer, String>> {
    public static final MapFactory INSTANCE = new MapFactory();

    MapFactory() {
        super(0);
    }

    @Override
    public final HashMap<Integer, String> invoke() {
        return new HashMap<Integer, String>();
    }
}
