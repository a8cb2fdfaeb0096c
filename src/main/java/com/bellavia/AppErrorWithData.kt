/*
 * Error cause carrying an error code, a data list, a cop code and a correlation id, compared,
 * hashed and printed by value over all four fields.
 */
package com.bellavia

import com.bellavia.ErrorCode
import com.bellavia.ErrorCause

class AppErrorWithData(
    val errorCode: ErrorCode,
    val data: List<*>,
    val copCode: String,
    val correlationId: String,
) : ErrorCause() {


    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AppErrorWithData) {
            return false
        }

        other as AppErrorWithData

        if (errorCode != other.errorCode) return false
        // List equality compares elements in order, so two errors built from different list
        // instances with equal contents are equal.
        if (data != other.data) return false
        if (copCode != other.copCode) return false
        return correlationId == other.correlationId
    }

    override fun hashCode(): Int {
        // Folds the same four fields that equals compares with the usual 31 multiplier, so equal
        // errors always hash alike.
        var result = errorCode.hashCode()
        result = 31 * result + data.hashCode()
        result = 31 * result + copCode.hashCode()
        result = 31 * result + correlationId.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppErrorWithData(errorCode=$errorCode, data=$data, copCode=$copCode, correlationId=$correlationId)"
    }
}
