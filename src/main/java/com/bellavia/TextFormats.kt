/*
 * Provides string helpers: a check that one string equals another either directly or inside a
 * single enclosing pair of parentheses, and three formatters that join collection items, indent
 * them and close with a brace.
 */
package com.bellavia

object TextFormats {
    // true when current equals s, or is s (trimmed) wrapped in a single outer pair of parentheses
    fun matchesWrapped(current: String, s: String?): Boolean {
        var depth = 0
        var position = 0

        if (current == s) {
            return true
        }

        if (current.isEmpty()) {
            return false
        }

        for (char in current) {
            // position is incremented here, so by the ')' check it equals the count of characters
            // read, and position == length means that ')' is the last character.
            if (position++ == 0 && char != '(') {
                return false
            }
            if (char == '(') {
                depth++
            } else if (char == ')' && --depth == 0 && position != current.length) {
                return false
            }
        }

        // Unbalanced input such as "(a" ends with depth 1 and fails here.
        if (depth != 0)
            return false

        // Only the outermost pair is removed: "((a))" compared with "(a)" matches, but not with
        // "a".
        return current.substring(1, current.length - 1).trim() == s
    }

    fun formatBlock(collection: Collection<*>): String {
        // A non-empty collection gives one item per line joined by commas between blank first and
        // last lines, all indented, then "},"; an empty one gives " }".
        return if (collection.isNotEmpty()) collection.joinToString(",\n", "\n", "\n").prependIndent() + "}," else " }"
    }

    /**
     * Keeps all items on one line and indents the closing brace as well; formatInlineComma differs
     * only by closing with "},".
     */
    fun formatInline(collection: Collection<*>): String {
        return collection.joinToString(",").prependIndent() +
                " }".prependIndent()
    }

    fun formatInlineComma(collection: Collection<*>): String {
        return collection.joinToString(",").prependIndent() +
                "},".prependIndent()
    }
}
