/*
 * Keeps a placeholder conversation whose id is OFFLINE_CONVERSATION in the "conversations" table
 * and in ConversationsCacheProvider. getOrCreateOfflineConversation tries the cache, then a DB
 * query, then creates and inserts a new row, and caches whatever it finds or builds.
 * clearOfflineConversation deletes the placeholder rows for a target and evicts the placeholder
 * from the cache. queryRealConversationsCount counts rows that are neither the offline nor the
 * temporary placeholder.
 */
package com.evdedex.messaging.offline

import android.content.ContentValues
import com.evdedex.api.response.types.ConversationState
import com.evdedex.api.response.types.TTRType
import com.evdedex.infra.database.BaseDBRepository
import com.evdedex.infra.log.LPLog
import com.evdedex.messaging.cache.ConversationsCacheProvider
import com.evdedex.messaging.model.Conversation
import com.evdedex.messaging.offline.api.OfflineConversationRepository

class OfflineConversationRepositoryImpl(private val conversationsCacheProvider: ConversationsCacheProvider) :
    BaseDBRepository("conversations"), OfflineConversationRepository {

    /**
     * Only reached after both the cache and the DB miss; the insert itself does not check for an
     * existing row.
     */
    private fun createAndSaveOfflineConversation(targetId: String, brandId: String, requestId: Long): Conversation {
        val conversation = Conversation(targetId, brandId)
        conversation.conversationId = OFFLINE_CONVERSATION
        conversation.state = ConversationState.OFFLINE
        conversation.conversationTTRType = TTRType.NORMAL
        conversation.requestId = requestId
        // -1 is used as the unread count for the placeholder and is written to the DB as the same
        // literal below.
        conversation.unreadMessages = -1
        conversation.startTimestamp = System.currentTimeMillis()

        // Save offline conversation to DB
        val cv = ContentValues()
        cv.put("brand_id", conversation.brandId)
        cv.put("target_id", conversation.targetId)
        cv.put("conversation_id", conversation.conversationId)
        // Enums are stored by ordinal, so reordering ConversationState or TTRType would change the
        // meaning of stored rows and the state filter in queryOfflineConversation.
        cv.put("state", conversation.state.ordinal)
        cv.put("ttr_type", conversation.conversationTTRType.ordinal)
        cv.put("unread_msg_count", -1)
        cv.put("start_timestamp", conversation.startTimestamp)
        cv.put("request_id", conversation.requestId)
        db.insert(cv)

        return conversation
    }

    private fun queryOfflineConversation(targetId: String, brandId: String): Conversation? {
        var conversation: Conversation? = null

        // All four values must match. State is compared as the OFFLINE ordinal rendered as a
        // string, for example "2" if OFFLINE had ordinal 2.
        val selection = "conversation_id = ? AND target_id = ? AND brand_id = ? AND state = ?"

        try {
            db.query(
                null,
                selection,
                arrayOf(
                    OFFLINE_CONVERSATION,
                    targetId,
                    brandId,
                    ConversationState.OFFLINE.ordinal.toString()
                ),
                null,
                null,
                null,
                "1"
            )?.use {
                // The query passes "1" as its limit, so at most the first matching row is read.
                if (it.moveToFirst()) {
                    conversation = Conversation(it)
                }
            }

        } catch (th: Throwable) {
            // Any Throwable is logged and yields null, so getOrCreateOfflineConversation then
            // creates and inserts a new placeholder.
            LPLog.d(TAG, "Failed to query offline conversation", th)
        }

        return conversation
    }

    override fun clearOfflineConversation(targetId: String) {
        // Brand and state are not part of this filter, so placeholder rows for the target under
        // every brand are removed.
        val selection = "conversation_id = ? AND target_id = ?"

        db.removeAll(selection, arrayOf(
            OFFLINE_CONVERSATION,
            targetId,
        ))

        // Clear also from cache
        conversationsCacheProvider.removeConversationFromCache(targetId, OFFLINE_CONVERSATION)

        LPLog.d(TAG,"Finished removing offline conversation")
    }

    override fun getOrCreateOfflineConversation(targetId: String, brandId: String, requestId: Long): Conversation {
        // First, try to get from cache
        var conversation = conversationsCacheProvider.getConversationFromCache(OFFLINE_CONVERSATION)

        // The cache is queried with the placeholder id alone, without targetId or brandId.
        if (conversation == null) {
            // Not found in cache - Next, try to query DB
            conversation = queryOfflineConversation(targetId, brandId)
            if (conversation == null) {
                // Not found in DB - create and save offline conversation object
                conversation = createAndSaveOfflineConversation(targetId, brandId, requestId)
            }
        }

        // Either way, put in cache to make sure it always exists in cache
        conversationsCacheProvider.cacheConversation(conversation)

        // Caching happens on all three paths, so the returned conversation is in the cache
        // afterwards.
        return conversation
    }

    override fun queryRealConversationsCount(): Int {
        var realConversationsCount: Int

        // Both placeholder ids are excluded, so only server-backed conversations are counted.
        val selection = "conversation_id != ? AND conversation_id != ?"

        try {
            db.query(
                null,
                selection,
                arrayOf(TEMP_CONVERSATION, OFFLINE_CONVERSATION),
                null,
                null,
                null
            ).use {
                // The count covers every matching row, since no limit is passed.
                realConversationsCount = it.count
            }

        } catch (e: Exception) {
            LPLog.d(TAG, "Error occurred while getting real conversation count", e)
            // -1 signals a failed query, which keeps it distinct from a real count of 0.
            realConversationsCount = -1
        }

        return realConversationsCount
    }

    companion object {
        private const val TAG = "OfflineConversationRepositoryImpl"
        private const val OFFLINE_CONVERSATION = "OFFLINE_CONVERSATION"
        private const val TEMP_CONVERSATION = "TEMP_CONVERSATION"
    }
}
