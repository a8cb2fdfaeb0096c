/*
 * Enum of five inclusion constants with no fields or methods.
 */
package com.bellavia;

public enum TypeInclusion {
    PROPERTY,

    WRAPPER_OBJECT,

    WRAPPER_ARRAY,

    EXTERNAL_PROPERTY,

    EXISTING_PROPERTY
    ;
}
