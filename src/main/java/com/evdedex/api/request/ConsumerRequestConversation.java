/*
 * Builds the JSON body of a consumer request to open a conversation, choosing between a campaign
 * context and a plain mobile-app context. Before the body is written, toJson may swap in campaign
 * data from a cached outbound push message, either the one the user clicked or, when configured,
 * the latest one for the brand. Using that message also sets the outbound and rich-content flags
 * and the transaction id, and removes the cached message and its pending proactive messages, so
 * serializing changes stored state and should happen once per request.
 */
package com.evdedex.api.request;

import android.text.TextUtils;

import com.evdedex.api.response.types.TTRType;
import com.evdedex.infra.CampaignInfo;
import com.evdedex.infra.configuration.Configuration;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.messaging.R;
import com.evdedex.infra.model.PushMessage;
import com.evdedex.infra.preferences.PushMessagePreferences;
import com.evdedex.infra.utils.LocaleUtils;
import com.evdedex.messaging.MessagingFactory;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsumerRequestConversation extends RequestConversation {

	public String appId;
	public String brandId;
	public TTRType ttrType;
	public String skillId;
	public CampaignInfo mCampaignInfo;
	public boolean isOutBoundCampaignConversation = false;
	public boolean isProactiveRichContent = false;

	public String transactionId;

	/**
	 * Stores arguments as given; campaignInfo may be null, in which case toJson sends a
	 * MobileAppContext unless a cached outbound push supplies campaign data.
	 */
	public ConsumerRequestConversation(String appId, TTRType ttrType, 
			String brandId, String skillId, CampaignInfo campaignInfo){
		
		super();

		this.ttrType = ttrType;
		this.appId = appId;
		this.brandId = brandId;
		this.skillId = skillId;
		this.mCampaignInfo = campaignInfo;
	}

	@Override
	public String getMessageType() {
		return "cm.ConsumerRequestConversation";
	}

	@Override
	public void toJson(JSONObject json) throws JSONException {

		JSONObject context = new JSONObject();
		context.put("APP_ID", appId);
		
		JSONObject conversationContext = new JSONObject();
		// Usage of outbound campaign in case conversation request accessed by pnClick
		useOutboundCampaignIfAvailable();

		// Campaign data is sent only when both campaignId and engagementId are set; the outbound
		// lookup above must run first because it may replace mCampaignInfo, which this check
		// reads.
		if (mCampaignInfo != null && mCampaignInfo.getCampaignId() != null && mCampaignInfo.getEngagementId() != null) {
			JSONObject campaignInfoJson = new JSONObject();
			campaignInfoJson.put("campaignId", mCampaignInfo.getCampaignId());
			campaignInfoJson.put("engagementId", mCampaignInfo.getEngagementId());

			body.put("campaignInfo", campaignInfoJson);

			// Outbound campaigns keep the MobileAppContext type also used for non-campaign
			// requests; any other campaign is sent as SharkContext.
			if (mCampaignInfo.isOutboundCampaign()) {
				conversationContext.put("type", "MobileAppContext");

			} else {
				conversationContext.put("type", "SharkContext");
			}

			// TextUtils.isEmpty skips both null and empty context ids, while session and visitor
			// ids below are skipped only when null, so an empty string for those is still sent.
			if (!TextUtils.isEmpty(mCampaignInfo.getContextId())) {
				conversationContext.put("interactionContextId", mCampaignInfo.getContextId());
			}

			if (mCampaignInfo.getSessionId() != null) {
				conversationContext.put("sessionId", mCampaignInfo.getSessionId());
			}

			if (mCampaignInfo.getVisitorId() != null) {
				conversationContext.put("visitorId", mCampaignInfo.getVisitorId());
			}

		} else {
			conversationContext.put("type", "MobileAppContext");
		}

		conversationContext.put("lang", LocaleUtils.getInstance().getLocaleCode());
		body.put("conversationContext", conversationContext);
		body.put("context", context);
		// ttrType must not be null, since its enum name becomes ttrDefName.
		body.put("ttrDefName", ttrType.name());
		body.put("brandId", brandId);
		// A null or empty skill is sent as the number -1, otherwise as the given string: skillId
		// "" gives "skillId": -1 and "42" gives "skillId": "42".
		if(TextUtils.isEmpty(skillId)) {
			body.put("skillId", -1);
		}else{
			body.put("skillId", skillId);
		}

		json.put("body", body);
	}

	/**
	 * Uses the campaign info of the latest outbound push message, if a valid one is cached.
	 */
	private void useOutboundCampaignIfAvailable() {
		PushMessagePreferences preferences = PushMessagePreferences.INSTANCE;
		// A clicked notification id takes priority; only when none is stored and
		// show_outbound_in_app_message is on does the brand's latest notification id stand in.
		String notificationId = preferences.getClickedNotificationId();

		// Not clicked on push notification, but we still want to get the campaignInfo from the last received PN from proactive inapp.
		if(TextUtils.isEmpty(notificationId) && Configuration.getBoolean(R.bool.show_outbound_in_app_message)){
			notificationId = preferences.getLatestNotificationIdForBrand(brandId);
		}

		if(!TextUtils.isEmpty(notificationId)) {
			PushMessage pushMessage = preferences.getCachedPushMessage(notificationId, brandId);

			// All four conditions must hold; an expired message is only logged and leaves
			// mCampaignInfo and the flags unchanged, and a non-outbound or campaign-less message
			// is ignored without a log.
			if (pushMessage != null && pushMessage.getCampaignInfo() != null && pushMessage.getCampaignInfo().isOutboundCampaign()
					&& !pushMessage.isExpired()) {
				LPLog.INSTANCE.d("ConsumerRequestConversation", "useOutboundCampaignIfAvailable: We have a valid outbound Campaign Info. Use it for consumer's conversation request.");
				isOutBoundCampaignConversation = true;
				mCampaignInfo = pushMessage.getCampaignInfo();
				transactionId = pushMessage.getTransactionId();
				// A message event on the push marks the conversation as proactive rich content.
				if(pushMessage.getMessageEvent() != null){
					isProactiveRichContent = true;
				}
				// Clear push message from shared preferences
				preferences.clearPushMessage(brandId, notificationId);

				// Delete pending proactive messages
				HashSet<String> pushNotificationsIdsToDelete = new HashSet<>();
				pushNotificationsIdsToDelete.add(notificationId);
				MessagingFactory.getInstance().getController().deletePendingProactiveMessages(brandId, pushNotificationsIdsToDelete);
			} else if (pushMessage != null && pushMessage.isExpired()) {
				LPLog.INSTANCE.d("ConsumerRequestConversation", "useOutboundCampaignIfAvailable: Outbound campaign has expired...");
			}
		}
	}
}
