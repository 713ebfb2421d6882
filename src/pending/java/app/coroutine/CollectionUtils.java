// Parts of src/main/java/app/coroutine/CollectionUtils.java left out of the build, in their first-commit text (not compiled).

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
