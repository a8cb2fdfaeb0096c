/*
 * Holds two extensions. One copies the entries of a k53 that pass a code filter. The other
 * attaches a bm4, built from a k53 produced on demand, to a Throwable as a suppressed exception,
 * unless a bm4 is already suppressed there.
 */
package com.bellavia

fun k53.extractValidEntries(): ArrayList<n53> {
    val skippedKeys = intArrayOf(201, 202, 204, 206, 207, 125, -127, 126665345, 200)
    val entries = a
    val size = entries.size
    var v = 0
    val result = ArrayList<n53>()
    while (v < size) {
        val entry = entries[v] as n53
        // lookahead is taken before v advances, so it points two places past the current entry:
        // for codes [5, 100, 7, 1000], the 100 at index 1 sees the 1000 at index 3, and [5] is
        // returned.
        val lookahead = v + 2
        v++
        if (entry.a in skippedKeys) continue
        if (entry.a != 100) {
            result.add(entry)
            continue
        }
        // A 1000 entry two places after a 100 entry ends the list; otherwise the last kept entry is dropped.
        if (lookahead < size && (entries[lookahead] as n53).a == 1000) {
            return result
        }
        ik2.D0(result)
    }
    return result
}

fun Throwable.attachDiagnosticTrace(function: Function0<*>): Boolean {
    val suppressed = suppressedExceptions
    val size = suppressed.size
    var attached = false
    for (i in 0 until size) {
        // If a bm4 is already suppressed, the method returns false without calling function.
        if (suppressed[i] is bm4) {
            return false
        }
    }
    // A null result, or one whose a is empty, adds nothing; if function throws, that Throwable is
    // suppressed instead and the method returns false.
    val failure: Throwable? = try {
        val trace = function.invoke() as k53?
        if (trace != null && !trace.a.isEmpty()) {
            attached = true
        }
        if (attached) bm4(trace!!) else null
    } catch (e: Throwable) {
        e
    }
    if (failure != null) {
        addSuppressed(failure)
    }
    return attached
}
