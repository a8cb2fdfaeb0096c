/*
 * Stores alignment line values for the wrapped node in a growable set of parallel arrays, and
 * reports the node's density and font scale. putAlignmentLine creates the set on first use,
 * appends lines it has not seen, and otherwise updates the stored value and a per-line state byte.
 */
package com.bellavia

class LayoutNodeDensityDelegate(private val node: androidx.compose.ui.node.f) : ScaledDensity {
    private var isDirty: Boolean = false
    private var minConstraints: Long = 9223372034707292159L
    private var lastSize: Long = 0

    fun putAlignmentLine(line: AlignmentLineKey, value: Float) {
        var lineSet = node.t
        if (lineSet == null) {
            lineSet = AlignmentLineSet()
            node.t = lineSet
        }

        val exactLineIndex = lineSet.lines.indexOf(line)

        if (exactLineIndex < 0) {
            val size = lineSet.size
            if (size == lineSet.lines.size) {
                // The three arrays double together so one index addresses the same line, value and
                // state; a new line starts in state 3.
                val newCapacity = size * 2
                lineSet.lines = lineSet.lines.copyOf(newCapacity)
                lineSet.values = lineSet.values.copyOf(newCapacity)
                lineSet.states = lineSet.states.copyOf(newCapacity)
            }
            lineSet.lines[size] = line
            lineSet.states[size] = 3
            lineSet.values[size] = value
            lineSet.size++
            return
        }

        val values = lineSet.values
        // An unchanged value only resets state 2 to 0 and leaves other states alone; a changed
        // value stores it and sets state 1.
        if (values[exactLineIndex] == value) {
            val states = lineSet.states
            if (states[exactLineIndex] == 2.toByte()) {
                states[exactLineIndex] = 0
            }
            return
        }

        values[exactLineIndex] = value
        lineSet.states[exactLineIndex] = 1
    }

    override val density: Float
        get() = node.density
    override val fontScale: Float
        get() = node.f0()
}
