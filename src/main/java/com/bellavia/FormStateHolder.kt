package com.bellavia

import androidx.lifecycle.MutableLiveData

/**
 * Holds a non-null value from construction, so getValue can assert non-null.
 */
class ObservableState<T : Any>(initialState: T) : MutableLiveData<T>() {
  init {
    super.setValue(initialState)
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

/** The view models' name for [ObservableState]. */
typealias StateHolder<T> = ObservableState<T>

/** The form view models' name for [ObservableState]. */
typealias FormStateHolder<T> = ObservableState<T>

/** The screen view models' name for [ObservableState] (they construct it with a first value and update it). */
typealias StateLiveData<T> = ObservableState<T>
