package com.bellavia

/**
 * Growable stack of ints.
 */
class IntStack(capacity: Int = 10) {
    /**
     * Backing storage; only the first size slots are live, the rest is spare capacity.
     */
    var data = IntArray(capacity)
    var size = 0
    
    fun peek(default: Int): Int {
        val idx = size - 1
        return if (idx >= 0)data[idx] else default
    }
    
    /**
     * Pops and returns the top entry.
     */
    fun pop(): Int = data[--size]
    
    fun push(value: Int) {
        if (size >= data.size) {
            // Doubling keeps pushes amortised constant; with capacity 0 the copy stays empty and
            // the write throws.
            data = data.copyOf(data.size * 2)
        }
        data[size++] = value
    }
    
    /**
     * Push three entries; the first two are offset by the third.
     */
    fun pushTriple(a: Int, b: Int, c: Int) {
        val currentSize = size
        // A single doubling is assumed to give room for all three entries.
        if (currentSize + 3 >= data.size) {
            data = data.copyOf(data.size * 2)
        }
        // With a=2, b=5, c=10 this stores 12, 15, 10.
        data[currentSize] = a + c
        data[currentSize + 1] = b + c
        data[currentSize + 2] = c
        size = currentSize + 3
    }
    
    /**
     * Push four entries.
     */
    fun pushQuad(a: Int, b: Int, c: Int, d: Int) {
        val currentSize = size
        if (currentSize + 4 >= data.size) {
            data = data.copyOf(data.size * 2)
        }
        data[currentSize] = a
        data[currentSize + 1] = b
        data[currentSize + 2] = c
        data[currentSize + 3] = d
        size = currentSize + 4
    }
    
    /**
     * Sort range in stack by comparing triples at positions.
     */
    fun sortRange(lo: Int, hi: Int) {
        if (lo >= hi) return
        var i = lo - 3
        for (j in lo until hi step 3) {
            // Triples are ordered by their first entry, ties broken by the second; hi holds the
            // pivot triple.
            if (data[j] < data[hi] || data[j] == data[hi] && data[j + 1] <= data[hi + 1]) {
                i += 3
                swapEntries(i, j)
            }
        }
        // Moves the pivot triple just after the last smaller-or-equal triple, so p is its final
        // slot.
        swapEntries(i + 3, hi)
        val p = i + 3
        sortRange(lo, i)
        sortRange(p + 3, hi)
    }
    
    /**
     * Swap three entries at positions a and b.
     */
    fun swapEntries(a: Int, b: Int) {
        // Swaps all three ints so each triple moves as a unit.
        var tmp = data[a]
        data[a] = data[b]
        data[b] = tmp
        tmp = data[a + 1]
        data[a + 1] = data[b + 1]
        data[b + 1] = tmp
        tmp = data[a + 2]
        data[a + 2] = data[b + 2]
        data[b + 2] = tmp
    }
}
