/*
 * Takes one stored string, value, and applies it to the single argument of invoke in one of thirty
 * ways picked by opKind. Each branch first casts the argument to the type it expects. Database
 * branches treat it as a SQLite connection and bind value into a query. Accessibility branches
 * treat it as a semantics receiver. State branches copy an immutable state object with value
 * placed in one field. The object keeps no other state, so one instance can be invoked repeatedly
 * on different targets. Each database branch prepares and closes its own statement within the
 * call.
 */
package com.bellavia

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsReceiver
import androidx.compose.ui.semantics.SemanticsProperties
import com.bellavia.data.database.entity.AnnouncementEntity
import com.bellavia.data.database.entity.CharitableCampaignEntity
import com.bellavia.data.database.entity.VendorDeliveryInfoEntity
import com.bellavia.data.network.model.announcements.Announcement
import com.bellavia.data.network.model.charity.CharitableCampaign
import com.bellavia.data.network.model.common.ImageSource
import com.bellavia.data.network.model.delivery.Customer
import com.bellavia.data.network.model.delivery.DropOffAddress
import com.bellavia.data.network.model.delivery.RestaurantAddress
import com.bellavia.data.network.model.delivery.VendorDeliveryDriver
import com.bellavia.data.network.model.delivery.VendorDeliveryInfo
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.squareup.moshi.Types as TypeFactory
import com.squareup.moshi.internal.Util as JsonAnnotations
import java.util.Locale
import androidx.sqlite.SQLiteConnection as DbConnection
import androidx.room.util.getColumnIndexOrThrow
import com.bellavia.DateConverter as AnnouncementConverters

/**
 * value is the only payload every branch reads. opKind is fixed at construction, so a given
 * instance always performs the same operation.
 */
class DispatchLambda(@JvmField val value: String, @JvmField val opKind: Int) : (Any?) -> Any? {

  constructor(value: String, extra: Any?, opKind: Int) : this(value, opKind)

  /**
   * The result depends on the branch: Unit for side effects, a copied state for state updates, and
   * an entity, list, Boolean, row count or null for queries. A target of the wrong type throws
   * ClassCastException where the branch first uses it.
   */
  override fun invoke(target: Any?): Any? {
    return when (opKind) {
      0 -> {
          // Branches 0, 2 and 3 differ only in the mode (0, 1 or 2) handed to
          // NavigateOptionsLambda along with value.
          NavigateOptions.configure(targetReference<NavigateOptionsBuilder>(target), NavigateOptionsLambda(value, 0))
          Unit
      }
      1 -> stripWhitespace(target)
      2 -> {
          NavigateOptions.configure(targetReference<NavigateOptionsBuilder>(target), NavigateOptionsLambda(value, 1))
          Unit
      }
      3 -> {
          NavigateOptions.configure(targetReference<NavigateOptionsBuilder>(target), NavigateOptionsLambda(value, 2))
          Unit
      }
      4 -> sendPrimaryClickEvent(target)
      5 -> sendSecondaryClickEvent(target)
      // Branches 6 and 8 delegate to query objects that take value as the country and run against
      // the connection.
      6 -> AnnouncementByCountryQuery(value).invoke(targetReference<DbConnection>(target))
        // One step runs the delete and the branch returns Unit. The finally block closes the
        // statement even if binding or stepping throws.
        7 -> { val statement = targetReference<DbConnection>(target).prepare("DELETE FROM announcement_v2 WHERE country = ?")
          try { statement.bindText(1, value)
                statement.step()
                Unit
            } finally { statement.close() }
        }
        8 -> AnnouncementsByCountryQuery(value).invoke(targetReference<DbConnection>(target))
        9 -> applyUpsellSectionTitle(target)
        10 -> applyRoleSemantics(target)
        11 -> updateRewardExpiry(target)
        12 -> selectReward(target)
        13 -> applyStringSemantics(target)
        14 -> { val statement = targetReference<DbConnection>(target).prepare("SELECT * FROM `charitable_campaign` WHERE id =?")
          try { statement.bindText(1, value)
                // Indexes are looked up by column name before stepping, so the row mapping does
                // not depend on the column order of SELECT *. A missing column throws before any
                // row is read.
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val campaignIdIndex = getColumnIndexOrThrow(statement, "campaignId")
                val campaignNameIndex = getColumnIndexOrThrow(statement, "campaignName")
                val charityNameIndex = getColumnIndexOrThrow(statement, "charityName")
                val charityDescriptionIndex = getColumnIndexOrThrow(statement, "charityDescription")
                val charityDescriptionShortIndex = getColumnIndexOrThrow(statement, "charityDescriptionShort")
                val countryCodeIndex = getColumnIndexOrThrow(statement, "countryCode")
                val donationTypeIndex = getColumnIndexOrThrow(statement, "donationType")
                val fixedAmountIndex = getColumnIndexOrThrow(statement, "fixedAmount")
                val imagesIndex = getColumnIndexOrThrow(statement, "images")
                val learnUrlIndex = getColumnIndexOrThrow(statement, "learnMoreURL")
                // Only the first row is read. If no row has the bound id, the branch returns null.
                if (statement.step()) {
                    // id and images are read without an isNull check, while every other column is
                    // null-checked. The mapping therefore relies on those two being stored
                    // non-null.
                    val idValue = statement.getText(idIndex)
                    val campaignIdValue = if (statement.isNull(campaignIdIndex)) null else statement.getText(campaignIdIndex)
                    val campaignNameValue = if (statement.isNull(campaignNameIndex)) null else statement.getText(campaignNameIndex)
                    val charityNameValue = if (statement.isNull(charityNameIndex)) null else statement.getText(charityNameIndex)
                    val charityDescriptionValue = if (statement.isNull(charityDescriptionIndex)) null else statement.getText(charityDescriptionIndex)
                    val charityDescriptionShortValue = if (statement.isNull(charityDescriptionShortIndex)) null else statement.getText(charityDescriptionShortIndex)
                    val countryCodeValue = if (statement.isNull(countryCodeIndex)) null else statement.getText(countryCodeIndex)
                    val donationTypeValue = if (statement.isNull(donationTypeIndex)) null else statement.getText(donationTypeIndex)
                    val fixedAmountValue = if (statement.isNull(fixedAmountIndex)) null else statement.getDouble(fixedAmountIndex)
                    val imagesValue = statement.getText(imagesIndex)
                    // images holds JSON text, decoded by a Moshi adapter for List<ImageSource>. If
                    // decoding yields null, the elvis operator substitutes an empty list.
                    val imagesType = TypeFactory.newParameterizedType(List::class.java, ImageSource::class.java)
                    @Suppress("UNCHECKED_CAST")
                    val imagesDeserialized = (JsonProvider.instance().adapter<List<ImageSource>>(imagesType, JsonAnnotations.NO_ANNOTATIONS, null).fromJson(imagesValue) as List<ImageSource>?) ?: emptyList()
                    val learnUrlValue = if (statement.isNull(learnUrlIndex)) null else statement.getText(learnUrlIndex)
                    CharitableCampaignEntity(idValue, CharitableCampaign(campaignIdValue, campaignNameValue, charityNameValue, charityDescriptionValue, charityDescriptionShortValue, countryCodeValue, donationTypeValue, fixedAmountValue, imagesDeserialized, learnUrlValue))
                } else {
                    null
                }
            } finally { statement.close() }
        }
        // The target is passed through uncast; CharitableCampaignDeleteQuery receives it as it is.
        15 -> CharitableCampaignDeleteQuery(value).invoke(target)
        16 -> updateNickName(target)
        17 -> VendorDeliveryInfoByIdQuery(value).invoke(targetReference<DbConnection>(target))
        18 -> hasPrerequisites(target)
        // Collects every work_spec_id whose prerequisite is value, reading column 0 of each row
        // until step returns false. An empty list means nothing depends on value.
        19 -> { val statement = targetReference<DbConnection>(target).prepare("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
          try { statement.bindText(1, value)
                val result = ArrayList<String>()
                while (statement.step()) {
                    result.add(statement.getText(0))
                }
                result
            } finally { statement.close() }
        }
        20 -> hasCompletedPrerequisites(target)
        21 -> toggleDiet(target)
        22 -> setScoringEnabled(target)
        23 -> deleteEventsBySession(target)
        24 -> deleteEventById(target)
        25 -> applyFeedbackComment(target)
        26 -> updateEmail(target)
        27 -> matchesQuery(target)
        28 -> setAccessibilitySubtitle(target)
        else -> setAccessibilityTitle(target)
      }
    }

    /**
     * Because T is erased, this cast is not checked here. A mismatch only surfaces when the caller
     * uses the result as its concrete type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> targetReference(target: Any?): T = target as T

    /**
     * Only the first component is compared with value, using equals. A null first component never
     * matches because value is non-null.
     */
    private fun matchesQuery(target: Any?): Any? = targetReference<Pair<*, *>>(target).first == value

    private fun setAccessibilityTitle(target: Any?): Any? {
        val scope = targetReference<SemanticsReceiver>(target)
        // Uppercasing with Locale.ROOT keeps the result independent of the device locale. The
        // title is truncated to 40 characters, while the subtitle below uses 25.
        val normalized = TextLimits.truncate(40, value).uppercase(Locale.ROOT)
        SemanticsSetters.setDescription(scope, "Title $normalized")
        return Unit
    }

    private fun setAccessibilitySubtitle(target: Any?): Any? {
        val scope = targetReference<SemanticsReceiver>(target)
        val normalized = TextLimits.truncate(25, value).uppercase(Locale.ROOT)
        SemanticsSetters.setDescription(scope, "Subtitle $normalized")
        return Unit
    }

    private fun stripWhitespace(target: Any?): Any? {
        val source = targetReference<TextInputState>(target)
        // Builds the input from value, not from the existing input, dropping every character for
        // which isWhitespace is true. For example, " 12 34\n" becomes "1234". The copy also resets
        // isFeedbackSent.
        val filtered = buildString {
            for (character in value) {
                if (!character.isWhitespace()) {
                    append(character)
                }
            }
        }
        return source.copy(input = filtered, isFeedbackSent = false)
    }

    private fun sendPrimaryClickEvent(target: Any?): Any? {
        // Branches 4 and 5 both label value with a null second argument.
        targetReference<ClickEventScope>(target).label(value, null)
        return Unit
    }

    private fun sendSecondaryClickEvent(target: Any?): Any? {
        targetReference<ClickEventScope>(target).label(value, null)
        return Unit
    }

    private fun applyUpsellSectionTitle(target: Any?): Any? {
        val source = targetReference<UpsellState>(target)
        // A blank value, either empty or whitespace only such as "  ", falls back to the
        // complete_your_order resource. Any other text is used as the title directly.
        val title = if (!value.isBlank()) {
            StringResourceHolder(value)
        } else {
            StringResourceHolder(R.string.complete_your_order)
        }
        return source.copy(upsellSectionTitle = title)
    }

    private fun applyRoleSemantics(target: Any?): Any? {
        val receiver = targetReference<SemanticsReceiver>(target)
        // The live-region property is set before the state text is written on the same receiver.
        receiver.set(SemanticsProperties.LiveRegion, SemanticsAction(1))
        SemanticsSetters.setStateText(receiver, value)
        return Unit
    }

    private fun updateRewardExpiry(target: Any?): Any? = targetReference<RewardState>(target).copy(rewardExpiryDate = value)

    /**
     * Choosing a reward also clears showRewardError, so a previous error disappears on selection.
     */
    private fun selectReward(target: Any?): Any? = targetReference<RewardState>(target).copy(selectedRewardId = value, showRewardError = false)

    private fun applyStringSemantics(target: Any?): Any? {
        SemanticsSetters.setTextValue(targetReference<SemanticsReceiver>(target), value)
        return Unit
    }

    private fun updateNickName(target: Any?): Any? {
        val source = targetReference<DeliveryFormState>(target)
        // Both paths clear nickNameError. A non-empty nickname additionally sets cityError to an
        // empty string, while an empty one leaves cityError unchanged.
        return if (value.length > 0) {
            source.copy(nickNameError = null, nickName = value, cityError = "")
        } else {
            source.copy(nickNameError = null, nickName = value)
        }
    }

    private fun hasPrerequisites(target: Any?): Any? {
        val statement = targetReference<DbConnection>(target).prepare("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?")
        return try {
            statement.bindText(1, value)
            // A false step yields false. Otherwise the 0 or 1 produced by COUNT(*)>0 becomes a
            // Boolean; for example, two matching dependency rows give 1, which maps to true.
            statement.step() && statement.getLong(0).toInt() != 0
        } finally {
            statement.close()
        }
    }

    private fun hasCompletedPrerequisites(target: Any?): Any? {
        // The query yields 1 only when none of value's prerequisites point to a workspec whose
        // state is other than 2. A spec with no dependency rows at all therefore also gives COUNT
        // 0, then 1, then true.
        val statement = targetReference<DbConnection>(target).prepare(
            "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)"
        )
        return try {
            statement.bindText(1, value)
            statement.step() && statement.getLong(0).toInt() != 0
        } finally {
            statement.close()
        }
    }

    private fun toggleDiet(target: Any?): Any? {
        val source = targetReference<FlagState>(target)
        // The tapped code's toggle, by its group's selection type (FlagState.toggleTag).
        return source.toggleTag(value)
    }

    /**
     * toBoolean returns true only for "true" in any letter case. Inputs such as "yes", "1" or ""
     * give false.
     */
    private fun setScoringEnabled(target: Any?): Any? = targetReference<ScreenToggleState>(target).copy(isEnabled = value.toBoolean())

    private fun deleteEventsBySession(target: Any?): Any? {
        val statement = targetReference<DbConnection>(target).prepare("DELETE FROM events WHERE sessionId = ?")
        return try {
            statement.bindText(1, value)
            statement.step()
            // Returns what DbUtils.changedRows reports for the same connection. It is read after
            // the step and before the statement is closed.
            DbUtils.changedRows(targetReference<DbConnection>(target))
        } finally {
            statement.close()
        }
    }

    /**
     * Unlike the session delete above, this branch returns Unit rather than a row count.
     */
    private fun deleteEventById(target: Any?): Any? {
        val statement = targetReference<DbConnection>(target).prepare("DELETE FROM events WHERE eventId = ?")
        try {
            statement.bindText(1, value)
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }

    private fun applyFeedbackComment(target: Any?): Any? = targetReference<FeedbackState>(target).copy(feedbackComment = value)

    /**
     * Setting the email also clears emailError, so any earlier validation message is dropped.
     */
    private fun updateEmail(target: Any?): Any? = targetReference<DisclaimerState>(target).copy(email = value, emailError = null)
  }
