/*
 * Records the column index of each event field the parser uses, plus the total field count. parse
 * splits the text after the prefix on commas and matches each trimmed key case-insensitively;
 * layer and style stay -1 when absent, while start, end and text are required.
 */
package com.bellavia;
import com.google.common.base.Ascii;
import com.google.common.base.Preconditions;

import android.text.TextUtils;

/**
 * Represents the Format lines within the [Events] section of an SSA/ASS subtitle file.
 */
public final class SsaFormat {

  public final int layerIndex;
  public final int startIndex;
  public final int endIndex;
  public final int styleIndex;
  public final int textIndex;
  public final int fieldCount;

  public SsaFormat(
          int layerIndex, int startIndex, int endIndex, int styleIndex, int textIndex, int fieldCount) {
    this.layerIndex = layerIndex;
    this.startIndex = startIndex;
    this.endIndex = endIndex;
    this.styleIndex = styleIndex;
    this.textIndex = textIndex;
    this.fieldCount = fieldCount;
  }

  /**
   * Parses the given {@code formatLine}. Returns the parsed SsaFormat on success. Returns null on
   * failure.
   */
  public static SsaFormat parse(String formatLine) {
    // A line without the Format: prefix throws IllegalArgumentException from Preconditions instead
    // of returning null.
    Preconditions.checkArgument(formatLine.startsWith("Format:"));
    // substring(7) drops exactly the seven characters of Format:, and TextUtils.split keeps empty
    // pieces, so every comma adds a column.
    String[] keys = TextUtils.split(formatLine.substring(7), ",");
    int layerIndex = -1;
    int startIndex = -1;
    int endIndex = -1;
    int styleIndex = -1;
    int textIndex = -1;
    // A repeated key keeps the last index seen. For example, Format: Layer, Start, End, Style,
    // Text gives indexes 0 to 4 and a fieldCount of 5.
    for (int i = 0; i < keys.length; i++) {
      switch (Ascii.toLowerCase(keys[i].trim())) {
        case "layer":
          layerIndex = i;
          break;
        case "start":
          startIndex = i;
          break;
        case "end":
          endIndex = i;
          break;
        case "style":
          styleIndex = i;
          break;
        case "text":
          textIndex = i;
          break;
        default:
          break;
      }
    }

    // fieldCount counts every piece, unknown keys included.
    return (startIndex != -1 && endIndex != -1 && textIndex != -1)
            ? new SsaFormat(layerIndex, startIndex, endIndex, styleIndex, textIndex, keys.length)
            : null;
  }
}
