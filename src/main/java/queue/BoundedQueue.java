/*
 * Bounded ring buffer for a single producer and a single consumer. Neither offer nor poll uses
 * compare-and-set, and producerLimit is a plain field. Both indices only grow and are masked to a
 * slot, and a null slot means free. Elements are published with lazySet before the producer index
 * advances. The consumer decides emptiness by reading the slot, not the index.
 */
package queue;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

import io.reactivex.internal.fuseable.SimplePlainQueue;

import io.reactivex.internal.util.Pow2;

// Array-backed ring buffer; the producer looks ahead to avoid checking every slot
public final class BoundedQueue<E> extends AtomicReferenceArray<E> implements SimplePlainQueue<E> {
    private static final Integer MAX_LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    final AtomicLong consumerIndex;
    final int lookAheadStep;
    final int mask;
    final AtomicLong producerIndex;
    long producerLimit;

    public BoundedQueue(int capacity) {
        super(Pow2.roundToPowerOfTwo(capacity));
        this.mask = length() - 1;
        this.producerIndex = new AtomicLong();
        this.consumerIndex = new AtomicLong();
        // This uses the requested capacity, not the rounded one: capacity 10 gives 16 slots, mask
        // 15 and a step of min(2, 4096) = 2.
        this.lookAheadStep = Math.min(capacity / 4, MAX_LOOKAHEAD_STEP.intValue());
    }

    int elementIndex(long index) {
        return this.mask & ((int) index);
    }

    int maskIndex(long index, int mask) {
        return ((int) index) & mask;
    }

    E elementAt(int index) {
        return get(index);
    }

    @Override
    public void clear() {
        do {
        } while (poll() != null || !isEmpty());
    }

    void setConsumerIndex(long v) {
        this.consumerIndex.lazySet(v);
    }

    void setElement(int index, E element) {
        lazySet(index, element);
    }

    void setProducerIndex(long v) {
        this.producerIndex.lazySet(v);
    }

    @Override
    public boolean isEmpty() {
        return this.producerIndex.get() == this.consumerIndex.get();
    }

    @Override
    public boolean offer(E element) {
        if (element == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        int m = this.mask;
        long pi = this.producerIndex.get();
        int pElementOffset = maskIndex(pi, m);
        // Slots below producerLimit are known free. Past it, the producer checks the slot
        // lookAheadStep ahead: with pi 0 and step 2 it checks slot 2, and if that is null the
        // limit becomes 2, so pi 1 stores without checking. If the look-ahead slot is taken, the
        // producer still stores when its own slot is free. It fails only when that slot is
        // occupied.
        if (pi >= this.producerLimit) {
            long available = this.lookAheadStep + pi;
            if (elementAt(maskIndex(available, m)) == null) {
                this.producerLimit = available;
            } else if (elementAt(pElementOffset) != null) {
                return false;
            }
        }
        setElement(pElementOffset, element);
        setProducerIndex(pi + 1);
        return true;
    }

    @Override
    public E poll() {
        long consumerIndex = this.consumerIndex.get();
        int elementOffset = elementIndex(consumerIndex);
        E e = elementAt(elementOffset);
        if (e == null) {
            return null;
        }
        // The index advances before the slot is cleared, and the producer reuses the slot only
        // once it reads null.
        setConsumerIndex(consumerIndex + 1);
        setElement(elementOffset, null);
        return e;
    }
}
