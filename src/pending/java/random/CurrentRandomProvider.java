/*
 * Returns the calling thread's ThreadLocalRandom; the result should be used on that thread rather
 * than stored and shared with other threads.
 */
package random;

import platform.RandomProvider;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;

public final class CurrentRandomProvider extends RandomProvider {
    @Override
    public final Random getRandom() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(random, "current(...)");
        return random;
    }
}
