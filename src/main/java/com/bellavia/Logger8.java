/*
 * Logging contract taking a tag and variable arguments, plus an enabled check.
 */
package com.bellavia;

public interface Logger8 {
    void log(String tag, Object... args);

    boolean isEnabled();
}
