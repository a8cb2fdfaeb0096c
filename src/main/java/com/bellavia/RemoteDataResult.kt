/*
 * Value holder pairing remote data info with a set of payloads, equal only when both fields are
 * equal. hashCode is 31 times the info hash plus the set hash, and toString prints both under the
 * name Result.
 */
package com.bellavia

class RemoteDataResult(
    val remoteDataInfo: PayloadHolder,
    val payloads: Set<*>,
) {
    override fun equals(other: Any?): Boolean {
        val isEqual: Boolean
        if (this === other) {
            isEqual = true
        } else if (other !is RemoteDataResult) {
            isEqual = false
        } else {
            if (this.remoteDataInfo != other.remoteDataInfo) {
                isEqual = false
            } else if (this.payloads != other.payloads) {
                isEqual = false
            } else {
                isEqual = true
            }
        }

        return isEqual
    }

    override fun hashCode(): Int {
        return this.remoteDataInfo.hashCode() * 31 + this.payloads.hashCode()
    }

    override fun toString(): String {
        return "Result(remoteDataInfo=" + this.remoteDataInfo + ", payloads=" + this.payloads + ")"
    }
}
