/*
 * Static, stateless helpers that let Java code call Kotlin runtime pieces: a kotlinx channel
 * factory with a defaulted overflow mode, array iteration, HashMap sizing and one-entry immutable
 * maps. None depends on another or on call order.
 */
package app.coroutine;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlin.Pair;

public abstract class CollectionUtils {
    // Builds a channel of the requested capacity; onBufferOverflow is the BufferOverflow ordinal plus one.
    public static Channel createChannel(int capacity, int onBufferOverflow, int defaultsMask) {
        // Setting bit 2 forces the value 1, which selects BufferOverflow.values()[0] (SUSPEND). A
        // passed 3 selects DROP_LATEST, while 0 or anything above 3 throws
        // ArrayIndexOutOfBoundsException.
        if ((defaultsMask & 2) != 0) {
            onBufferOverflow = 1;
        }
        return ChannelKt.Channel(capacity, BufferOverflow.values()[onBufferOverflow - 1], null);
    }

    public static final Iterator asIterable(Object[] objArr) {
        Intrinsics.checkNotNullParameter(objArr, "array");
        return ArrayIteratorKt.iterator(objArr);
    }

    /**
     * Sizes a HashMap for i entries at the 0.75 load factor: 0..2 give i+1, 12 gives 12/0.75+1 =
     * 17, negatives pass through, and 2^30 or more clamps to Integer.MAX_VALUE.
     */
    public static int mapCapacity(int i) {
        if (i < 0) {
            return i;
        }
        if (i < 3) {
            return i + 1;
        }
        return i < 1073741824 ? (int) ((i / 0.75f) + 1.0f) : Integer.MAX_VALUE;
    }

    public static Map toSingletonMap(Pair pair2) {
        Intrinsics.checkNotNullParameter(pair2, "pair");
        Map singletonMap = Collections.singletonMap(pair2.getFirst(), pair2.getSecond());
        Intrinsics.checkNotNullExpressionValue(singletonMap, "singletonMap(...)");
        return singletonMap;
    }

    public static void throwIndexOverflow() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }

    /**
     * Keeps only the first entry in insertion order; an empty map makes next() throw
     * NoSuchElementException.
     */
    public static final Map firstEntryMap(LinkedHashMap linkedHashMap) {
        Map.Entry entry = (Map.Entry) linkedHashMap.entrySet().iterator().next();
        Map singletonMap = Collections.singletonMap(entry.getKey(), entry.getValue());
        Intrinsics.checkNotNullExpressionValue(singletonMap, "with(...)");
        return singletonMap;
    }
}
