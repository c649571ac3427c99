/*
 * Backs AsyncLoader's queue, where addLast and pollLast make it behave as a stack.
 */
package unnamed;

import java.util.Iterator;

/**
 * 长度为2的幂的环形数组双端队列：head为第一个元素，tail为下一个空位
 */
class RingBuffer implements Iterable {
	Object[] elements = new Object[16];
	int head;
	int tail;

	void addLast(Object element) {
		elements[tail] = element;
		// Masking with length-1 wraps the index, which works only because length is a power of
		// two; tail 15 in 16 slots becomes 0.
		tail = (tail + 1) & (elements.length - 1);
		// Full when tail reaches head: head..end then 0..head are copied into a double-size array
		// keeping order; head 5 in 16 slots copies 11 then 5 elements, tail 16.
		if (tail == head) {
			Object[] bigger = new Object[elements.length * 2];
			int right = elements.length - head;
			System.arraycopy(elements, head, bigger, 0, right);
			System.arraycopy(elements, 0, bigger, right, head);
			head = 0;
			tail = elements.length;
			elements = bigger;
		}
	}

	Object pollLast() {
		if (head == tail) return null;
		tail = (tail - 1) & (elements.length - 1);
		Object element = elements[tail];
		elements[tail] = null;
		return element;
	}

	/** 删除下标i处的元素，后面的元素前移一位，返回true */
	boolean remove(int i) {
		// Shifts each element after i one slot back, wrapping with the mask, then clears the old
		// last slot.
		int mask = elements.length - 1;
		int last = (tail - 1) & mask;
		for (int j = i; j != last; j = (j + 1) & mask) {
			elements[j] = elements[(j + 1) & mask];
		}
		elements[last] = null;
		tail = last;
		return true;
	}

	@Override
	public Iterator iterator() {
		return new RingBufferIterator(this);
	}
}
