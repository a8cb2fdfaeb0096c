package com.bellavia

import java.io.InputStream
import java.io.OutputStream

/**
 * The primary data store's message (MultiRoleHelper kind 1, the analytics configuration store):
 * nine flags, set one at a time by ActionCoroutine's kinds 0 to 8. It is kept in the protobuf wire
 * format, written here by hand like AccountsData: visibility = 1, selection = 2, header = 3,
 * footer = 4, title = 5, icon = 6, badge = 7, label = 8, state = 9 (all bool).
 */
class DelayedTask2 internal constructor(private val flags: BooleanArray) {
    fun getVisibility(): Boolean = flags[0]
    fun getSelection(): Boolean = flags[1]
    fun getHeader(): Boolean = flags[2]
    fun getFooter(): Boolean = flags[3]
    fun getTitle(): Boolean = flags[4]
    fun getIcon(): Boolean = flags[5]
    fun getBadge(): Boolean = flags[6]
    fun getLabel(): Boolean = flags[7]
    fun getState(): Boolean = flags[8]

    /** A builder over this message (ActionCoroutine): it edits a copy, this one stays as it is. */
    fun x(): TaskBuilder = TaskBuilder(this)

    internal fun copyFlags(): DelayedTask2 = DelayedTask2(flags.copyOf())

    fun writeTo(output: OutputStream) {
        // Default values (false) are not written, as in the protobuf format.
        for (i in flags.indices) {
            if (flags[i]) { output.write((i + 1) shl 3); output.write(1) }
        }
    }

    companion object {
        private val DEFAULT = DelayedTask2(BooleanArray(9))

        @JvmStatic
        fun getDefaultInstance(): DelayedTask2 = DEFAULT

        @JvmStatic
        fun parseFrom(input: InputStream): DelayedTask2 {
            val flags = BooleanArray(9)
            ProtoWire.readFields(input) { field, value ->
                if (field in 1..9 && value is Long) flags[field - 1] = value != 0L
            }
            return DelayedTask2(flags)
        }

        // The setters a builder runs on its own copy of the message (ActionCoroutine).
        @JvmStatic fun updateVisibility(state: DelayedTask2, value: Boolean) { state.flags[0] = value }
        @JvmStatic fun updateSelection(state: DelayedTask2, value: Boolean) { state.flags[1] = value }
        @JvmStatic fun updateHeader(state: DelayedTask2, value: Boolean) { state.flags[2] = value }
        @JvmStatic fun updateFooter(state: DelayedTask2, value: Boolean) { state.flags[3] = value }
        @JvmStatic fun updateTitle(state: DelayedTask2, value: Boolean) { state.flags[4] = value }
        @JvmStatic fun updateIcon(state: DelayedTask2, value: Boolean) { state.flags[5] = value }
        @JvmStatic fun updateBadge(state: DelayedTask2, value: Boolean) { state.flags[6] = value }
        @JvmStatic fun updateLabel(state: DelayedTask2, value: Boolean) { state.flags[7] = value }
        @JvmStatic fun updateState(state: DelayedTask2, value: Boolean) { state.flags[8] = value }
    }
}

/**
 * DelayedTask2's builder (ActionCoroutine): [reset] starts [b] as a fresh copy of the source message,
 * the DelayedTask2 setters change that copy, and [build] returns it.
 */
class TaskBuilder(private val source: DelayedTask2) {
    @JvmField var b: DelayedTask2 = source

    fun reset() {
        b = source.copyFlags()
    }

    fun build(): DelayedTask2 = b
}
