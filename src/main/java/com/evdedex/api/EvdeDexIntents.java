/*
 * Turns SDK events into Android broadcast Intents, one static method per event, each building an
 * Intent with a fixed action string and putting any event data in named extras. Receivers match on
 * those action and extra strings, so changing one here breaks any listener still using the old
 * value. Most methods send through BroadcastHelper, but the two error overloads and the
 * prevented-permission event send straight to LocalBroadcastManager with the application context.
 * Enum values travel as their ordinal ints, so a receiver must map them back by position in the
 * same enum.
 */
package com.evdedex.api;

import broadcast.BroadcastHelper;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdedex.api.sdk.LPConversationData;
import com.evdedex.api.sdk.PermissionType;
import com.evdedex.messaging.LpError;
import com.evdedex.messaging.TaskType;
import com.evdedex.messaging.model.AgentData;

/**
 * Abstract and holding only static methods, so it cannot be instantiated directly and works as a
 * namespace for the senders.
 */
public abstract class EvdeDexIntents {

    /**
     * Reports a failed task; taskType must not be null because its ordinal() is read, and a
     * receiver recovers it with TaskType.values()[ordinal].
     */
    public static void sendOnErrorIntent(Context context, TaskType taskType, String message) {
        Intent intent = new Intent("LP_ON_ERROR_INTENT_ACTION");
        intent.putExtra("LP_ON_ERROR_MESSAGE_INTENT_STRING_EXTRA", message);
        // Stored as a position, so reordering or inserting TaskType constants changes what
        // existing receivers decode: the constant at position 2 is sent as 2 whatever its name.
        intent.putExtra("LP_ON_ERROR_TASK_TYPE_INTENT_INT_EXTRA", taskType.ordinal());
        // The application context points the lookup at the process-wide manager rather than at the
        // caller's Activity or Service, so local receivers registered from any component can get
        // the broadcast.
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * The LpError overload uses a different action and a different int extra key from the TaskType
     * overload but the same message key, so a receiver tells the two apart by action.
     */
    public static void sendOnErrorIntent(Context context, LpError error, String message) {
        Intent intent = new Intent("LP_ON_ERROR_TYPE_INTENT_ACTION");
        intent.putExtra("LP_ON_ERROR_MESSAGE_INTENT_STRING_EXTRA", message);
        intent.putExtra("LP_ON_ERROR_INTENT_INT_EXTRA", error.ordinal());
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    public static void sendOnAgentAvatarTapped(Context context, AgentData agentData) {
        Intent intent = new Intent("LP_ON_AGENT_AVATAR_TAPPED_INTENT_ACTION");
        // Uses the same extra key as sendOnAgentDetailsChanged, so one receiver can read the agent
        // the same way for both actions.
        intent.putExtra("LP_AGENT_DATA_INTENT_PARCELABLE_EXTRA", agentData);
        BroadcastHelper.sendBroadcast(context, intent);
    }

    public static void sendOnAgentDetailsChanged(Context context, AgentData agentData) {
        Intent intent = new Intent("LP_ON_AGENT_DETAILS_CHANGED_INTENT_ACTION");
        intent.putExtra("LP_AGENT_DATA_INTENT_PARCELABLE_EXTRA", agentData);
        BroadcastHelper.sendBroadcast(context, intent);
    }

    public static void sendOnAgentTyping(Context context, boolean isTyping) {
        Intent intent = new Intent("LP_ON_AGENT_TYPING_INTENT_ACTION");
        intent.putExtra("LP_AGENT_IS_TYPING_INTENT_BOOLEAN_EXTRA", isTyping);
        BroadcastHelper.sendBroadcast(context, intent);
    }

    public static void sendOnConnectionChanged(Context context, boolean isConnected) {
        Intent intent = new Intent("LP_ON_CONNECTION_CHANGED_INTENT_ACTION");
        intent.putExtra("LP_IS_CONNECTED_INTENT_BOOLEAN_EXTRA", isConnected);
        BroadcastHelper.sendBroadcast(context, intent);
    }

    public static void sendOnConversationFragmentClosed(Context context) {
        Intent intent = new Intent("LP_ON_CONVERSATION_FRAGMENT_CLOSED_INTENT_ACTION");
        BroadcastHelper.sendBroadcast(context, intent);
    }

    public static void sendOnConversationMarkedAsNormal(Context context) {
        Intent intent = new Intent("LP_ON_CONVERSATION_MARKED_AS_NORMAL_INTENT_ACTION");
        BroadcastHelper.sendBroadcast(context, intent);
    }

    public static void sendOnConversationMarkedAsUrgent(Context context) {
        Intent intent = new Intent("LP_ON_CONVERSATION_MARKED_AS_URGENT_INTENT_ACTION");
        BroadcastHelper.sendBroadcast(context, intent);
    }

    public static void sendOnConversationResolved(Context context, LPConversationData conversationData) {
        Intent intent = new Intent("LP_ON_CONVERSATION_RESOLVED_INTENT_ACTION");
        intent.putExtra("LP_CONVERSATION_DATA_INTENT_PARCELABLE_EXTRA", conversationData);
        BroadcastHelper.sendBroadcast(context, intent);
    }

    public static void sendOnConversationStarted(Context context, LPConversationData conversationData) {
        Intent intent = new Intent("LP_ON_CONVERSATION_STARTED_INTENT_ACTION");
        intent.putExtra("LP_CONVERSATION_DATA_INTENT_PARCELABLE_EXTRA", conversationData);
        BroadcastHelper.sendBroadcast(context, intent);
    }

    public static void sendOnCsatDismissed(Context context) {
        Intent intent = new Intent("LP_ON_CSAT_DISMISSED_INTENT_ACTION");
        BroadcastHelper.sendBroadcast(context, intent);
    }

    public static void sendOnCsatLaunched(Context context) {
        Intent intent = new Intent("LP_ON_CSAT_LAUNCHED_INTENT_ACTION");
        BroadcastHelper.sendBroadcast(context, intent);
    }

    public static void sendOnCsatSkipped(Context context) {
        Intent intent = new Intent("LP_ON_CSAT_SKIPPED_INTENT_ACTION");
        BroadcastHelper.sendBroadcast(context, intent);
    }

    public static void sendOnCsatSubmitted(Context context, String conversationId, Integer starRating) {
        Intent intent = new Intent("LP_ON_CSAT_SUBMITTED_INTENT_ACTION");
        intent.putExtra("LP_CONVERSATION_ID_INTENT_STRING_EXTRA", conversationId);
        // An Integer argument matches putExtra(String, Serializable) without unboxing, so a null
        // rating is stored as null instead of throwing, and a rating of 4 is stored as a boxed 4.
        intent.putExtra("LP_CSAT_STAR_RATING_INTENT_INT_EXTRA", starRating);
        BroadcastHelper.sendBroadcast(context, intent);
    }

    public static void sendOnLinkClicked(Context context, String uri) {
        Intent intent = new Intent("LP_ON_MESSAGE_LINK_CLICKED");
        intent.putExtra("LP_LINK_URI_EXTRA", uri);
        BroadcastHelper.sendBroadcast(context, intent);
    }

    public static void sendOnOfflineHoursChanges(Context context, boolean isOfflineHoursOn) {
        Intent intent = new Intent("LP_ON_OFFLINE_HOURS_CHANGES_INTENT_ACTION");
        intent.putExtra("LP_IS_OFFLINE_HOURS_ON_INTENT_BOOLEAN_EXTRA", isOfflineHoursOn);
        BroadcastHelper.sendBroadcast(context, intent);
    }

    /**
     * Plain message links and structured-content links use different actions but the same
     * LP_LINK_URI_EXTRA key, so a receiver reads the URI the same way for both.
     */
    public static void sendOnStructuredContentLinkClicked(Context context, String uri) {
        Intent intent = new Intent("LP_ON_STRUCTURED_CONTENT_LINK_CLICKED");
        intent.putExtra("LP_LINK_URI_EXTRA", uri);
        BroadcastHelper.sendBroadcast(context, intent);
    }

    public static void sendOnTokenExpired(Context context) {
        Intent intent = new Intent("LP_ON_TOKEN_EXPIRED_INTENT_ACTION");
        BroadcastHelper.sendBroadcast(context, intent);
    }

    /**
     * Unlike the denied-permission event below, this one goes straight to LocalBroadcastManager;
     * permissionType must be non-null and travels as its ordinal under the key shared with
     * sendOnUserDeniedPermission.
     */
    public static void sendOnUserActionOnPreventedPermission(Context context, PermissionType permissionType) {
        Intent intent = new Intent("LP_ON_USER_ACTION_ON_PREVENTED_PERMISSION");
        intent.putExtra("LP_PERMISSION_TYPE_EXTRA", permissionType.ordinal());
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Sends the permission ordinal together with the shouldDoNotShowAgainOption flag as given,
     * through BroadcastHelper.
     */
    public static void sendOnUserDeniedPermission(Context context, PermissionType permissionType, boolean shouldDoNotShowAgainOption) {
        Intent intent = new Intent("LP_ON_USER_DENIED_PERMISSION");
        intent.putExtra("LP_PERMISSION_TYPE_EXTRA", permissionType.ordinal());
        intent.putExtra("LP_PERMISSION_DO_NOT_SHOW_AGAIN_EXTRA", shouldDoNotShowAgainOption);
        BroadcastHelper.sendBroadcast(context, intent);
    }

    public static void sendOnUserExpired(Context context) {
        // Receivers must register for this unauthenticated-user action text exactly as written,
        // whatever the method name suggests.
        Intent intent = new Intent("LP_ON_UNAUTHENTICATED_USER_EXPIRED_INTENT_ACTION");
        BroadcastHelper.sendBroadcast(context, intent);
    }

    public static void sendOnWelcomeMessageOptionTapped(Context context, String tappedOptionTitle) {
        Intent intent = new Intent("LP_ON_WELCOME_MESSAGE_OPTION_TAPPED");
        intent.putExtra("LP_TAPPED_OPTION_TITLE_EXTRA", tappedOptionTitle);
        BroadcastHelper.sendBroadcast(context, intent);
    }
}
