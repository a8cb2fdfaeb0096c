/*
 * Derives MediatorValue instances from an observable field. Each one starts from the field's
 * current value, or 0 if the field is unset, and then subscribes to the field through an
 * ObserverAdapter, so later changes reach a ValueChangeHandler.
 */
package com.bellavia

import kotlin.jvm.internal.Ref

object StateOps {
    @JvmStatic
    fun flatten(field: MediatorValue): MediatorValue {
        // The flag is shared with the change handler, which can then tell whether an initial value
        // was already copied.
        val isUnset = Ref.BooleanRef()
        isUnset.element = true
        val result =
            if (field.storedValue !== ObservableField.UNSET) {
                isUnset.element = false
                MediatorValue(field.currentValue())
            } else {
                MediatorValue(0)
            }
        val changeHandler = ValueChangeHandler(12, result, isUnset)
        result.addSource(field, ObserverAdapter(7, changeHandler))
        return result
    }

    @JvmStatic
    fun map(field: ObservableField, transform: (Any?) -> Any?): MediatorValue {
        val result =
            if (field.storedValue !== ObservableField.UNSET) {
                // The transform runs here only when the field already holds a value; later values
                // reach it through the handler.
                MediatorValue(transform(field.currentValue()))
            } else {
                MediatorValue(0)
            }
        val changeHandler = ValueChangeHandler(11, result, transform)
        result.addSource(field, ObserverAdapter(7, changeHandler))
        return result
    }
}
