package com.bellavia

import com.bellavia.data.network.model.customer.Profile

/**
 * The developer session screen's state (SessionDebugFragment.renderState): loading until the
 * profile stream first answers, then the content.
 */
sealed interface SessionDebugUiState {
    companion object {
        /** One answer of the pickup repository's stream: a success holds the profile (or null). */
        fun of(result: Any?): SessionDebugUiState {
            val profile = (result as? ApiSuccess<*>)?.data as? Profile
            return SessionDebugContentState(SessionDebugContent(profile?.let { ClientContent(it) }))
        }
    }
}

/** Before the profile stream has answered. */
object SessionDebugLoadingState : SessionDebugUiState

/** The stream has answered; [content] holds what the screen lists. */
data class SessionDebugContentState(val content: SessionDebugContent) : SessionDebugUiState

/** The signed-in client, null when nobody is signed in (the screen then lists nothing). */
data class SessionDebugContent(val client: ClientContent?)

/** The signed-in client's profile, as the session screen's rows show it. */
data class ClientContent(val profile: Profile) {
    /** Label and value of each row, in the order they are listed. */
    val rows: List<Pair<String, String>>
        get() = listOf(
            "First name" to profile.firstName.orEmpty(),
            "Last name" to profile.lastName.orEmpty(),
            "Email" to profile.email.orEmpty(),
            "Phone number" to profile.phoneNumber.orEmpty(),
            "Customer id hash" to profile.customerIdHash.orEmpty(),
            "Guest" to profile.isGuest.toString(),
            "Country" to profile.country.orEmpty(),
            "Zip" to profile.zip.orEmpty(),
        )
}
