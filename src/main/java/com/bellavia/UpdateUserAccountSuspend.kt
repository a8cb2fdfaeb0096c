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

    LogEvent.d("Ketch", "userToUpdateIndex = " + indexOfFirst)

    // indexOfFirst is -1 when no user matches.
    if (indexOfFirst < 0) {
        LogEvent.d("Ketch", "Adding new account in Data store for userId: " + userID)
        val userBuilder = UserAccount.newBuilder()
        userBuilder.setUserId(userID)
        userBuilder.setOptIn(optIn.enabled)
        userBuilder.setOptOut(optOut.enabled)
        // Protobuf-style messages are immutable, so a fresh copy is built and returned and the
        // receiver stays unchanged.
        val accountsBuilder = toBuilder()
        val newUser = userBuilder.build()
        accountsBuilder.addUsers(newUser)
        return accountsBuilder.build()
    } else {
        LogEvent.d("Ketch", "Updating existing account in Data store for userId: " + userID)
        val users = getUsersList()
        val user = users.get(indexOfFirst)
        val userBuilder = user.toBuilder()
        userBuilder.setOptIn(optIn.enabled)
        userBuilder.setOptOut(optOut.enabled)
        val accountsBuilder = toBuilder()
        // Replaces the entry in place so the user's position in the list is kept.
        accountsBuilder.setUsers(indexOfFirst, userBuilder.build())
        return accountsBuilder.build()
    }
}
