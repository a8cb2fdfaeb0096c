/*
 * An SMS channel value whose identity is its registration info.
 */
package com.bellavia

import java.util.Objects

class SmsChannel(val registrationInfo: EditValue) : Channel() {

    override val channelType: ChannelType = ChannelType.SMS

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The exact class is compared, so null and every other class are unequal.
        if (SmsChannel::class.java != other?.javaClass) {
            return false
        }
        other as SmsChannel
        if (registrationInfo != other.registrationInfo) {
            return false
        }
        return channelType == other.channelType
    }

    override fun hashCode(): Int {
        // Hashing registrationInfo alone stays consistent with equals, since channelType is fixed
        // to SMS.
        return Objects.hash(registrationInfo)
    }

    override fun toString(): String {
        return "Sms(registrationInfo=$registrationInfo)"
    }

}
