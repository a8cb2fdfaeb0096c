/*
 * Lists four modes for how an error description is produced.
 */
package com.bellavia;

public enum ErrorDescriptionMode {
    WITH_STACK_TRACE,

    DESCRIPTION_AND_POSITION,

    DESCRIPTION_ONLY,

    MINIMAL
}
