/*
 * Compiles a regex for four line-terminator characters when the class loads.
 */
package com.bellavia;

import java.util.regex.Pattern;

public final class NewlinePattern extends RegexRule {
    static {
        Pattern.compile("\n|\u0085|\u2028|\u2029");
    }
}
