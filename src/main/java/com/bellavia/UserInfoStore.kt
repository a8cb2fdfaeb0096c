/*
 * Keeps the latest user info in memory and writes it to a user-info file only when storing is
 * enabled and the value has changed. Write errors are logged, not thrown.
 */
package com.bellavia

import java.io.File
import java.util.concurrent.atomic.AtomicReference

class UserInfoStore(
    private val enabled: Boolean,
    fileProvider: FileProvider,
    private val identity: Identity,
    session: Session,
    private val logger: Logger
) {
    private val session: BaseSession = session
    private val current = AtomicReference<UserInfo?>(null)
    /**
     * The file lies in the directory that fileProvider gives.
     */
    private val store = EventChannel(File(fileProvider.get(), "user-info"))

    fun setUserInfo(userInfo: UserInfo) {
        // When storing is disabled, short-circuiting skips getAndSet, so current also stays null.
        // An equal value causes no write.
        if (enabled && userInfo != current.getAndSet(userInfo)) {
            try {
                store.write(userInfo)
            } catch (error: Exception) {
                logger.logError("Failed to persist user info", error)
            }
        }
    }
}
