package com.bellavia

/**
 * Suspending block bound to a [PercentageViewModel].
 *
 * Created with a value, it applies that value when invoked; created without one,
 * it forwards the value it is invoked with.
 */
private class SuspendValueLambda(
  owner: PercentageViewModel,
  value: Double,
  private val appliesValue: Boolean = true,
) {
  private val value = value
  private val owner = owner

  constructor(owner: PercentageViewModel) : this(owner, 0.0, false)

  /**
   * With appliesValue set, the argument is ignored and the stored value is applied as a prefill;
   * otherwise the argument must be a Number or the cast throws.
   */
  suspend operator fun invoke(argument: Any?): Any? {
    return if (appliesValue) {
      owner.applyPricedCard(value, prefill = true)
      Unit
    } else {
      owner.percentageUpdates.emit((argument as Number).toDouble())
    }
  }
}
