/*
 * Unbounded single-producer single-consumer queue built from linked ring buffers that share one
 * power-of-two size. b() writes at producerIndex and e() reads at consumerIndex, using lazySet for
 * ordered publication. When the producer finds its buffer full, it allocates a buffer of the same
 * size, stores it in the extra last slot and puts a sentinel in the current slot, and the consumer
 * follows that link. producerBuffer and i are plain fields, so only one thread may offer and only
 * one may poll.
 */
package app.concurrent.queue;

import app.purchase.model.SimpleCollection;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SpscLinkedArrayQueue implements SimpleCollection {
    /**
     * Upper limit on how far ahead the producer probes for a free slot, taken from a system
     * property, default 4096.
     */
    public static final int o = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096).intValue();
    // marks a slot whose element was written into the next linked buffer
    public static final Object p = new Object();
    public final AtomicLong producerIndex = new AtomicLong();
    public final AtomicLong consumerIndex = new AtomicLong();
    public AtomicReferenceArray<Object> producerBuffer;
    public final int producerMask;
    public final int h;
    public AtomicReferenceArray<Object> consumerBuffer;
    public final int consumerMask;
    /**
     * Producer-side limit: offers at indexes below it skip the look-ahead probe, since those slots
     * are already known to be empty.
     */
    public long i;

    public SpscLinkedArrayQueue(int capacity) {
        // Example: capacity 10 rounds up to 16, giving mask 15, look-ahead min(4, 4096) = 4, limit
        // 14, and a 17-slot array whose last slot holds the link to the next buffer.
        int size = capacity < 8 ? 8 : capacity;
        int highestOneBit = 1 << (32 - Integer.numberOfLeadingZeros(size - 1));
        AtomicReferenceArray<Object> buffer = new AtomicReferenceArray<>(highestOneBit + 1);
        this.producerBuffer = buffer;
        int mask = highestOneBit - 1;
        this.producerMask = mask;
        this.h = Math.min(highestOneBit / 4, o);
        this.consumerBuffer = buffer;
        this.consumerMask = mask;
        this.i = mask - 1;
        this.producerIndex.lazySet(0L);
    }

    @Override
    public final boolean b(Object element) {
        if (element == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        AtomicReferenceArray<Object> buffer = this.producerBuffer;
        AtomicLong index = this.producerIndex;
        long currentIndex = index.get();
        int mask = this.producerMask;
        int offset = ((int) currentIndex) & mask;
        if (currentIndex < this.i) {
            buffer.lazySet(offset, element);
            index.lazySet(currentIndex + 1);
        } else {
            // If the slot h positions ahead is empty, the slots before it are empty too, because
            // the consumer clears them in order, so the limit moves forward.
            long lookAheadIndex = this.h + currentIndex;
            if (buffer.get(((int) lookAheadIndex) & mask) == null) {
                this.i = lookAheadIndex - 1;
                buffer.lazySet(offset, element);
                index.lazySet(currentIndex + 1);
            } else {
                // Otherwise the element is written only when the slot after it is also empty; if
                // that slot is taken, the buffer counts as full.
                long nextIndex = 1 + currentIndex;
                if (buffer.get(((int) nextIndex) & mask) == null) {
                    buffer.lazySet(offset, element);
                    index.lazySet(nextIndex);
                } else {
                    // buffer is full: link a new one of the same size
                    AtomicReferenceArray<Object> newBuffer = new AtomicReferenceArray<>(buffer.length());
                    this.producerBuffer = newBuffer;
                    this.i = (currentIndex + mask) - 1;
                    // The element keeps the same offset in the new buffer, which is where the
                    // consumer looks after it follows the link.
                    newBuffer.lazySet(offset, element);
                    // The link is stored before the sentinel, so a consumer that sees p always
                    // finds the new buffer in the last slot.
                    buffer.lazySet(buffer.length() - 1, newBuffer);
                    buffer.lazySet(offset, p);
                    index.lazySet(nextIndex);
                }
            }
        }
        return true;
    }

    @Override
    public final void clear() {
        // Polls until a poll returns null and the two indexes match.
        while (e() != null || !isEmpty()) {
        }
    }

    @Override
    public final Object e() {
        AtomicReferenceArray<Object> currentBuffer;
        AtomicLong index = this.consumerIndex;
        long currentIndex = index.get();
        int mask = this.consumerMask;
        int offset = ((int) currentIndex) & mask;
        AtomicReferenceArray<Object> buffer = this.consumerBuffer;
        Object obj = buffer.get(offset);
        boolean isNextBuffer = obj == p;
        if (obj == null || isNextBuffer) {
            if (!isNextBuffer) {
                return null;
            }
            // Slot mask + 1 is the extra last slot holding the link; adding it and masking leaves
            // the offset unchanged, for example mask 15 with offset 3 gives 19 & 15 = 3.
            int linkIndex = mask + 1;
            int wrappedIndex = linkIndex + offset;
            int nextOffset = wrappedIndex & mask;
            currentBuffer = (AtomicReferenceArray<Object>) ((AtomicReferenceArray) buffer.get(linkIndex));
            this.consumerBuffer = currentBuffer;
            // Clearing the link drops the old buffer's reference to its successor.
            buffer.lazySet(linkIndex, null);
            obj = currentBuffer.get(nextOffset);
            if (obj == null) {
                return null;
            }
            offset = nextOffset;
        } else {
            currentBuffer = buffer;
        }
        // Nulling the slot is what lets the producer's probes treat it as free again.
        currentBuffer.lazySet(offset, null);
        index.lazySet(currentIndex + 1);
        return obj;
    }

    @Override
    public final boolean isEmpty() {
        // A jump to a linked buffer also moves producerIndex forward by one, so equal indexes mean
        // no element is waiting.
        return this.producerIndex.get() == this.consumerIndex.get();
    }
}
