/*
 * Fixed-capacity ring of float vectors. push copies each element into the slot at writeIndex and
 * advances writeIndex modulo capacity. Once count reaches capacity, push also moves head forward,
 * so head always marks the oldest retained element.
 */
package com.bellavia;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class FloatRingBuffer {

	public final int elementSize;
	public final float[][] buffer;
	public final int capacity;
	public int writeIndex = 0;
	public int count = 0;
	public int head = 0;

	public FloatRingBuffer(int capacity, int elementSize) {
        this.elementSize = elementSize;
        this.capacity = capacity;
        this.buffer = new float[capacity][elementSize];
    }

	public void push(float[] element) {	
		
        // Only shorter arrays are rejected; longer ones are truncated to elementSize by copyOf.
        if (element.length < elementSize) {
            throw new IllegalArgumentException("Element size does not match buffer array size");
        }
        buffer[writeIndex] = Arrays.copyOf(element, elementSize);
        
		writeIndex = (writeIndex + 1) % capacity;
		
        if (count < capacity) {
            count++;
        } else {
            // When the buffer is full, the write has just overwritten the oldest slot, so head
            // moves past it. For example, with capacity 3, after four pushes writeIndex is 1, head
            // is 1 and count is 3.
            head = (head + 1) % capacity;
        }
    }
	
    @Override
    public final String toString() {
        // Prints every slot in storage order starting at index 0, not from head, and includes
        // slots not yet written.
        ArrayList outerList = new ArrayList<>();
        for (int i = 0; i < buffer.length; i++) {
            float[] innerArray = buffer[i];
            ArrayList<Float> innerList = new ArrayList<>();
            for (int j = 0; j < innerArray.length; j++) {
                innerList.add(innerArray[j]);
            }
            outerList.add(innerList);
        }
        return outerList.toString();
    }
}
