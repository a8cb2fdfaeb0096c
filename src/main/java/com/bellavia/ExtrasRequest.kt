/*
 * Value type for a meal name and id with the add method fixed to ByocOption.INSTANCE; the hash
 * folds in a constant for that fixed method, and toString prints all three.
 */
package com.bellavia

public class ExtrasRequest(@JvmField val mealName: String, @JvmField val mealId: String) {

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtrasRequest) return false
        val request = other
        // addMethod is always ByocOption.INSTANCE, so equality rests only on mealName and mealId.
        return mealName == request.mealName && mealId == request.mealId && ByocOption.INSTANCE == ByocOption.INSTANCE
    }

    public override fun hashCode(): Int = ((mealName.hashCode() * 31 + mealId.hashCode()) * 31 - 2106549001)

    public override fun toString(): String = "Data(mealName=$mealName, mealId=$mealId, addMethod=${ByocOption.INSTANCE})"
}
