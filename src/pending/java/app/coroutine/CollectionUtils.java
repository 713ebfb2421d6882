package app.coroutine;

import app.io.okio.SortedIntArray;
import channels.ArrayBufferChannel;
import channels.ChannelBase;
import channels.ChannelConfig;
import channels.ChannelDefaults;
import channels.LatestValueChannel;
import channels.UnboundedOrRendezvousChannel;
import collections.ArrayWrapper;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public abstract class CollectionUtils {
    // Picks the channel implementation for the requested capacity and overflow mode.
    public static ChannelBase createChannel(int capacity, int onBufferOverflow, int defaultsMask) {
        int bufferedCapacity = 1;
        // When bit 2 of defaultsMask is set, the passed onBufferOverflow is ignored and mode 1 is
        // used.
        if ((defaultsMask & 2) != 0) {
            onBufferOverflow = 1;
        }
        ChannelBase channel;
        if (capacity != -2) {
            if (capacity != -1) {
                // Zero capacity gives UnboundedOrRendezvousChannel with 1 under mode 1, and a
                // one-slot array buffer otherwise. MAX_VALUE gives UnboundedOrRendezvousChannel
                // with 0. Capacity 1 under mode 2 reuses LatestValueChannel.
                channel = capacity != 0
                        ? capacity != Integer.MAX_VALUE ? capacity == 1 && onBufferOverflow == 2 ? new LatestValueChannel(null) : new ArrayBufferChannel(capacity, onBufferOverflow, null)
                        : new UnboundedOrRendezvousChannel(null, 0) : onBufferOverflow == 1 ? new UnboundedOrRendezvousChannel(null, 1) : new ArrayBufferChannel(1, onBufferOverflow, null);
            } else {
                // Capacity -1 accepts only overflow mode 1.
                if (onBufferOverflow != 1) {
                    throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow");
                }
                channel = new LatestValueChannel(null);
            }
        } else {
            // Capacity -2 gets ChannelDefaults.defaultCapacity only under mode 1; any other mode
            // gets a single slot.
            if (onBufferOverflow == 1) {
                ChannelConfig.Companion.getClass();
                bufferedCapacity = ChannelDefaults.defaultCapacity;
            }
            channel = new ArrayBufferChannel(bufferedCapacity, onBufferOverflow, null);
        }
        return channel;
    }

    public static final ArrayWrapper asIterable(Object[] objArr) {
        Intrinsics.checkNotNullParameter(objArr, "array");
        return new ArrayWrapper(objArr);
    }

    /**
     * Negative input is returned unchanged and values below 3 get one extra. Larger values are
     * sized for a 0.75 load factor, so 12 gives 17. From 2^30 up the result is Integer.MAX_VALUE.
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

    // Index of i + 1 in the sorted indices, or the point where it would be inserted.
    public static final int binarySearchIndex(SortedIntArray sortedIntArray, int i) {
        Intrinsics.checkNotNullParameter(sortedIntArray, "<this>");
        int target = i + 1;
        int length = sortedIntArray.values.length;
        int[] iArr = sortedIntArray.indices;
        Intrinsics.checkNotNullParameter(iArr, "<this>");
        int high = length - 1;
        int low = 0;
        while (true) {
            int result;
            if (low <= high) {
                // The unsigned shift keeps the midpoint non-negative even if low + high overflows.
                result = (low + high) >>> 1;
                int value = iArr[result];
                if (value < target) {
                    low = result + 1;
                    continue;
                }
                if (value > target) {
                    high = result - 1;
                    continue;
                }
            } else {
                result = -low - 1;
            }
            // A miss encodes low as -low - 1, and ~ turns it back into low. The result is
            // therefore never negative: a target between entries 0 and 1 returns 1.
            return result < 0 ? ~result : result;
        }
    }

    public static final Map firstEntryMap(LinkedHashMap linkedHashMap) {
        // An empty map throws NoSuchElementException. Only the first entry in iteration order is
        // kept.
        Map.Entry entry = (Map.Entry) linkedHashMap.entrySet().iterator().next();
        Map singletonMap = Collections.singletonMap(entry.getKey(), entry.getValue());
        Intrinsics.checkNotNullExpressionValue(singletonMap, "with(...)");
        return singletonMap;
    }
}
