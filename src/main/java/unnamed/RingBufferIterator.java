/*
 * Walks a RingBuffer's element array from head up to a snapshot of tail, wrapping indexes by mask.
 * It can also remove the last returned element through the owner.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

class RingBufferIterator implements Iterator
{
    final RingBuffer owner;
    private int nextIndex;
    private int end;
    private int lastIndex;

    RingBufferIterator(RingBuffer ringBuffer) {
        super();
        owner = ringBuffer;
        nextIndex = owner.head;
        end = owner.tail;
        // lastIndex -1 means no element may be removed yet; remove needs a preceding next, and
        // works once per next.
        lastIndex = -1;
    }

    @Override
    public boolean hasNext() {
        return nextIndex != end;
    }

    @Override
    public Object next() {
        if (nextIndex == end) throw new NoSuchElementException();
        Object result = owner.elements[nextIndex];
        // A changed tail or an empty slot means the buffer changed outside this iterator.
        if (owner.tail != end || result == null)
             throw new ConcurrentModificationException();
        lastIndex = nextIndex;
        // the array length is a power of two, so masking wraps the index
        nextIndex = (nextIndex + 1) & (owner.elements.length - 1);
        return result;
    }

    @Override
    public void remove() {
        if (lastIndex < 0) throw new IllegalStateException();
        if (owner.remove( lastIndex )) {
            // When the owner reports a removal, the cursor steps back one slot with wrap (with
            // length 8, from 0 to 7). end takes the new tail, so hasNext and the change check stay
            // in step.
            nextIndex = (nextIndex - 1) & (owner.elements.length - 1);
            end = owner.tail;
        }
        lastIndex = -1;
    }
}
