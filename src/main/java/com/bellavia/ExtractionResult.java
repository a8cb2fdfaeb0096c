/*
 * Outcomes of an extraction attempt, from invalid source through success.
 */
package com.bellavia;

public enum ExtractionResult {
    INVALID_SOURCE,
    ZIP_EXTRACTION_FAILED,
    CANNOT_CREATE_TEMP_DIR,
    CANNOT_STORE_IN_TEMP_DIR,
    NOT_MODIFIED,
    NO_DATA,
    SUCCESS
}
