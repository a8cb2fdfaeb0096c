/*
 * Lists the kinds of JSON token a reader can report, ending with END_DOCUMENT.
 */
package com.bellavia;

public enum JsonTokenType {

    BEGIN_ARRAY,

    END_ARRAY,

    BEGIN_OBJECT,

    END_OBJECT,

    NAME,

    STRING,

    NUMBER,

    BOOLEAN,

    NULL,

    END_DOCUMENT
}
