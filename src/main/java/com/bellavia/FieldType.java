package com.bellavia;

public enum FieldType {
 
  INT(0),
  LONG(0L),
  FLOAT(0F),
  DOUBLE(0D),
  BOOLEAN(false),
  STRING(""),
  BYTE_STRING(ByteString2.EMPTY),
    /**
     * ENUM and MESSAGE have a null default, so callers of getDefaultDefault must handle null.
     */
    ENUM(null),
    MESSAGE(null);

  // The default default value for each type.
  private final Object defaultDefault;

  FieldType(final Object defaultDefault) {
    this.defaultDefault = defaultDefault;
  }

  /** Get the default default value for the given type. */
  public Object getDefaultDefault() {
    return defaultDefault;
  }
}
