/*
 * Enumerates four node kinds: scalar, sequence, mapping and anchor.
 */
package com.bellavia;

public enum NodeKind {
   scalar,
   sequence,
   mapping,
   anchor
}
