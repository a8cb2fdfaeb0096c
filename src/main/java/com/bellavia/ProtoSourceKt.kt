/*
 * Static helpers for building Kotlin sequences. They wrap an iterator as a single-use sequence,
 * flatten nested sequences, and generate sequences from a next function that stop at the first
 * null.
 */
package com.bellavia

import kotlin.sequences.Sequence

abstract class ProtoSourceKt {
    companion object {
        /**
         * constrainOnce makes a second iteration throw IllegalStateException, because the shared
         * iterator cannot be rewound.
         */
        @JvmStatic
        fun <T> asSequence(iterator: Iterator<T>): Sequence<T> = Sequence { iterator }.constrainOnce()

        @JvmStatic
        fun <T> flatten(sequence: Sequence<Sequence<T>>): Sequence<T> =
            sequence.flatten()

        @JvmStatic
        fun <T : Any> lazySequence(nextFunction: () -> T?): Sequence<T> {
            return generateSequence(nextFunction)
        }

        /**
         * A null seed yields an empty sequence.
         */
        @JvmStatic
        fun <T : Any> nullableSequence(seed: T?, nextFunction: (T) -> T?): Sequence<T> =
            generateSequence(seed, nextFunction)
    }
}
