/*
 * Holds ten immutable properties with a hand-written copy and with value-based equals, hashCode
 * and toString over all of them. copy can change every property except environment.
 */
package com.bellavia

import com.bellavia.Personal as PersonalInfo

import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.order.order.Order

class PepperState(
    val environment: ServiceEnvironment,
    val appContext: AppContext,
    val progress: Boolean,
    val profile: Profile?,
    val isEnrolledInLoyalty: Boolean,
    val order: Order?,
    val personal: PersonalInfo?,
    val isConversationJoined: Boolean,
    val removeCookies: Boolean,
    val seonSessionId: String
) {

    // Method to create a copy of this object
    fun copy(
        appContext: AppContext = this.appContext,
        progress: Boolean = this.progress,
        profile: Profile? = this.profile,
        isEnrolledInLoyalty: Boolean = this.isEnrolledInLoyalty,
        order: Order? = this.order,
        personal: PersonalInfo? = this.personal,
        isConversationJoined: Boolean = this.isConversationJoined,
        removeCookies: Boolean = this.removeCookies,
        seonSessionId: String = this.seonSessionId
    ): PepperState {
        // environment has no copy parameter, so every copy keeps this instance's environment; a
        // different one needs the constructor.
        return PepperState(
            environment = environment,
            appContext = appContext,
            progress = progress,
            profile = profile,
            isEnrolledInLoyalty = isEnrolledInLoyalty,
            order = order,
            personal = personal,
            isConversationJoined = isConversationJoined,
            removeCookies = removeCookies,
            seonSessionId = seonSessionId
        )
    }

    // Equal Method
    override fun equals(other: Any?): Boolean {
        // Identity shortcut first; the type check then makes null or any other type unequal.
        if (this === other) return true
        if (other !is PepperState) return false

        // Compares in declaration order and returns at the first difference; nullable properties
        // are equal when both are null.
        if (environment != other.environment) return false
        if (appContext != other.appContext) return false
        if (progress != other.progress) return false
        if (profile != other.profile) return false
        if (isEnrolledInLoyalty != other.isEnrolledInLoyalty) return false
        if (order != other.order) return false
        if (personal != other.personal) return false
        if (isConversationJoined != other.isConversationJoined) return false
        if (removeCookies != other.removeCookies) return false
        // Compared by string content, not identity.
        if (seonSessionId != other.seonSessionId) return false

        return true
    }

    // hashCode Method
    override fun hashCode(): Int {
        // Uses the same ten properties as equals, with null contributing 0, so equal states hash
        // equal.
        var result = environment.hashCode()
        result = 31 * result + appContext.hashCode()
        result = 31 * result + progress.hashCode()
        result = 31 * result + (profile?.hashCode() ?: 0)
        result = 31 * result + isEnrolledInLoyalty.hashCode()
        result = 31 * result + (order?.hashCode() ?: 0)
        result = 31 * result + (personal?.hashCode() ?: 0)
        result = 31 * result + isConversationJoined.hashCode()
        result = 31 * result + removeCookies.hashCode()
        result = 31 * result + seonSessionId.hashCode()
        return result
    }

    // toString Method
    override fun toString(): String {
        // Prints every property in declaration order.
        return "PepperState(environment=$environment, appContext=$appContext, progress=$progress, profile=$profile, isEnrolledInLoyalty=$isEnrolledInLoyalty, order=$order, personal=$personal, isConversationJoined=$isConversationJoined, removeCookies=$removeCookies, seonSessionId=$seonSessionId)"
    }
}
