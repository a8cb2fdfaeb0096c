/*
 * Status code tables for deciding whether an HTTP response succeeded or can be retried.
 */
package com.bellavia;

import kotlin.collections.CollectionsKt;

import kotlin.ranges.IntRange;

public abstract class HttpStatusCodes {
   /**
    * IntRange is inclusive, so this holds all 100 codes from 200 to 299.
    */
   public static final int[] SUCCESS_STATUS_CODES = CollectionsKt.toIntArray(CollectionsKt.toList(new IntRange(200, 299)));
   public static final int[] RETRYABLE_STATUS_CODES = new int[]{408, 504, 503};
}
