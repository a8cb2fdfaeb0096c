/*
 * Declares a covariant List subtype that adds no members of its own.
 */
package com.bellavia

interface ReadOnlyList<out E> : List<E>
