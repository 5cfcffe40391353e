package util.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import app.collections.Intrinsics;

import vg.RandomSource;

public final class ThreadLocalRandomSource extends RandomSource {
    @Override
    public Random getRandom() {
        // Returns the calling thread's own generator, so it should be used on that thread only.
        Random random = ThreadLocalRandom.current();
        Intrinsics.e(random, "current(...)");
        return random;
    }
}
