/*
 * The eleven kinds of YAML parse events, listed in alphabetical order.
 */
package com.bellavia;

public enum YamlEventType {
    Alias,
    Comment,
    DocumentEnd,
    DocumentStart,
    MappingEnd,
    MappingStart,
    Scalar,
    SequenceEnd,
    SequenceStart,
    StreamEnd,
    StreamStart
}
