/*
 * Pairs an SdkStatus with an integer error code in one value.
 */
package com.bellavia

public data class SdkState(
  public val state: SdkStatus,
  public val errorCode: Int
)
