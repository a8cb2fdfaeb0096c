/*
 * Holds a registered SMS channel's details as a value type built on EditValue(1), with equality,
 * hashing and text form over all four fields.
 */
package com.bellavia

import java.util.Objects

class RegisteredSmsInfo(
    val channelId: String?,
    val maskedAddress: String?,
    val senderId: String?,
    val isOptIn: Boolean,
) : EditValue(1) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Only an exact RegisteredSmsInfo matches, so subclasses and null fail; the four fields
        // compared here are the same ones hashCode mixes.
        if (RegisteredSmsInfo::class.java != if (other != null) other.javaClass else null) {
            return false
        }
        val that = other as RegisteredSmsInfo
        if (this.channelId != that.channelId) {
            return false
        }
        if (this.maskedAddress != that.maskedAddress) {
            return false
        }
        if (this.isOptIn != that.isOptIn) {
            return false
        }
        return if (this.senderId != that.senderId) false else true
    }

    override fun hashCode(): Int {
        return Objects.hash(
            this.channelId,
            this.maskedAddress,
            this.isOptIn,
            this.senderId
        )
    }

    override fun toString(): String {
        // Prints, for example, Registered(channelId='a', maskedAddress='b', isOptIn=true,
        // senderId='c').
        return StringUtils.builderOf("Registered(channelId='", this.channelId, "', maskedAddress='", this.maskedAddress, "', isOptIn=")
            .append(this.isOptIn)
            .append(", senderId='")
            .append(this.senderId)
            .append("')")
            .toString()
    }
}
