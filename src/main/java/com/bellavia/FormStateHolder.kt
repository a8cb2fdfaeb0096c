package com.bellavia

/**
 * Holds a non-null value from construction, so getValue can assert non-null.
 */
class ObservableState<T : Any>(initialValue: T) : ObservableField<T>() {
  init {
    super.setValue(initialValue)
  }

  override fun getValue(): T {
    return super.getValue()!!
  }

  /**
   * Equal values are dropped, so observers see only real changes.
   */
  override fun setValue(value: T) {
    // Avoid re-emitting equal values.
    if (getValue() != value) {
      super.setValue(value)
    }
  }

  fun update(transform: (T) -> T) {
    setValue(transform(getValue()))
  }
}
