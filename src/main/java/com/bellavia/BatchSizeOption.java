/*
 * Declares one shared ConfigValue, BATCH_MAX_SIZE, named batchMaxSize. Its two middle constructor
 * arguments are read from OptionRanges.batchSizeRange.
 */
package com.bellavia;

import kotlin.ranges.IntProgression;

public final class BatchSizeOption extends ConfigValue {

  public static final BatchSizeOption BATCH_MAX_SIZE;

  static {
    IntProgression range = OptionRanges.batchSizeRange;
    BATCH_MAX_SIZE =
    new BatchSizeOption("batchMaxSize", 15, range.a, range.b, 16);
  }

  public BatchSizeOption(
    String str,
    int i,
    int i2,
    int i3,
    int i4
  ) {
    super(str, i, i2, i3, i4);
  }
}
