package com.bellavia

import com.bellavia.core.logevent.LogEvent

/**
 * Returns an updated instance of [AccountsData] in which the specified user carries the given opt-in and opt-out values;
 * the user is added as a new account when not yet present.
 * @param userID The unique identifier of the user whose data is to be updated.
 * @param data The [Toggles] object containing the new [Toggle] data for the user.
 *
 */
suspend fun AccountsData.updateUserAccount(userID: String, data: Toggles): AccountsData {
    val optOut = data.optOut
    val optIn = data.optIn
    // The list is searched by user id, and only the first match gets updated; any later duplicates
    // stay as they are.
    val usersList = getUsersOrBuilderList()
    val indexOfFirst = usersList.indexOfFirst { it.getUserId() == userID }

    val signUpCompletionContinuation = "userToUpdateIndex = "
    val builderJsonSchema = signUpCompletionContinuation + indexOfFirst
    LogEvent.d("Ketch", builderJsonSchema)

    // indexOfFirst is -1 when no user matches.
    if (indexOfFirst < 0) {
        LogEvent.d("Ketch", "Adding new account in Data store for userId: " + userID)
        val name = UserAccount.newBuilder()
        name.setUserId(userID)
        name.setOptIn(optIn.enabled)
        name.setOptOut(optOut.enabled)
        // Protobuf-style messages are immutable, so a fresh copy is built and returned and the
        // receiver stays unchanged.
        val builder2 = toBuilder() as AccountsDataBuilder
        val toggle2 = name.build()
        builder2.addUsers(toggle2)
        val build2 = builder2.build()
        return build2
    } else {
        LogEvent.d("Ketch", "Updating existing account in Data store for userId: " + userID)
        val usersList2 = getUsersList()
        val toggle = usersList2.get(indexOfFirst)
        val invoke = toggle.toBuilder() as UserAccountBuilder
        invoke.setOptIn(optIn.enabled)
        invoke.setOptOut(optOut.enabled)
        val builder4 = toBuilder() as AccountsDataBuilder
        // Replaces the entry in place so the user's position in the list is kept.
        builder4.setUsers(indexOfFirst, invoke.build())
        val build4 = builder4.build()
        return build4
    }
}
