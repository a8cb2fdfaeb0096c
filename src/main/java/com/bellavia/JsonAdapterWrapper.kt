package com.bellavia

import java.io.IOException
import java.util.LinkedHashMap

class JsonAdapterWrapper(
    val delegate: dw7<Any?>,
    val mode: Int,
) : dw7<Any?>() {
    override fun a(reader: n18): Any? {
        return when (mode) {
            0 -> {
                // Mode 0 reads the whole value first so null map entries can be dropped before the
                // delegate sees it.
                var rootValue = reader.h0()
                val map = rootValue as? Map<*, *>
                if (map != null) {
                    // keep only entries with a non-null value
                    val nonNullEntries = LinkedHashMap<Any?, Any?>()
                    rootValue = nonNullEntries
                    for ((key, value) in map) {
                        if (value != null) {
                            nonNullEntries[key] = value
                        }
                    }
                }
                // reader over the already parsed value, with the value as its only document
                val valueReader = n38()
                // Hand-primes the value reader: marks the first scope with 7, supplies a 32-slot
                // value stack, and places the root value at that depth.
                val scopes = valueReader.b
                val depth = valueReader.a
                scopes[depth] = 7
                val stack = arrayOfNulls<Any?>(32)
                valueReader.g = stack
                valueReader.a = depth + 1
                stack[depth] = rootValue
                try {
                    delegate.a(valueReader)
                } catch (e: IOException) {
                    // Reading an in-memory value is not expected to raise IOException, so one is
                    // treated as an assertion failure.
                    throw AssertionError(e)
                }
            }

            1 -> {
                delegate.a(reader)
            }

            else -> {
                val oldFailOnUnknown = reader.f
                // The previous flag is restored in finally so the shared reader keeps its setting
                // even when the delegate throws.
                reader.f = true
                try {
                    delegate.a(reader)
                } finally {
                    reader.f = oldFailOnUnknown
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun f(
        writer: u38,
        value: Any?,
    ) {
        when (mode) {
            0 -> {
                delegate.f(writer, value)
            }

            1 -> {
                val oldSerializeNulls: Boolean = writer.f
                // Nulls are written only for this value; the writer's previous setting is restored
                // afterwards, even on failure.
                writer.f = true
                try {
                    delegate.f(writer, value)
                } finally {
                    writer.f = oldSerializeNulls
                }
            }

            else -> {
                delegate.f(writer, value)
            }
        }
    }

    override fun c() = when (mode) {
        1 -> delegate.c()
        2 -> delegate.c()
        else -> super.c()
    }

    override fun toString() = when (mode) {
        1 -> "$delegate.serializeNulls()"
        2 -> "$delegate.failOnUnknown()"
        else -> super.toString()
    }
}
