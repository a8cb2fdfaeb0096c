package com.bellavia

import kotlin.DeepRecursiveScope

/**
 * Reads the next JSON element; nested objects are read through the recursive scope.
 */
class ReadElementLambda(private val reader: JsonTreeParser) {
    suspend operator fun DeepRecursiveScope<Unit, JsonElementValue>.invoke(value: Unit): JsonElementValue {
        val lexer = reader.lexer as PaintHolder
        // Token codes: 0 and 1 are primitive values, and the flag passed to readValue differs
        // between them; 6 opens an object and 8 an array.
        return when (lexer.peekNextToken().toInt()) {
            1 -> reader.readValue(true)
            0 -> reader.readValue(false)
            // Objects are read inside this scope so deep nesting recurses on the heap rather than
            // the thread stack.
            6 -> with(reader) { readObject() }
            8 -> reader.readArray()
            else -> lexer.fail("Can't begin reading element, unexpected token")
        }
    }
}
