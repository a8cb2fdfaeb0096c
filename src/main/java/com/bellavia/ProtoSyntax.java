package com.bellavia;

/**
 * Tells the syntax a proto definition was declared with.
 */
public enum ProtoSyntax {
  /** Represents the proto2 syntax. */
  PROTO2,

  /** Represents the proto3 syntax. */
  PROTO3,

  /** Represents Editions. */
  EDITIONS,
}
