/*
 * Carries the arguments for one navigation action: a feedback rating, a toolbar type and a contact
 * flag. getActionId names the target action, and getArguments packs the three values into a Bundle
 * under fixed keys that the receiving screen must read back by the same names. Equality, hashing
 * and text form are all built from these same three values.
 */
package com.bellavia;

import androidx.navigation.NavDirections;
import android.os.Bundle;
import android.os.Parcelable;

import com.bellavia.ordering.R;
import com.bellavia.ordering.enums.FeedbackRatingType;
import com.bellavia.ordering.enums.ToolbarType;

import java.io.Serializable;

/**
 * navigation action to the feedback confirmation screen; contactRequired is false unless given
 */
public final class ActionToFeedbackConfirmation implements NavDirections {

    /**
     * Must be non-null, because hashCode calls its hashCode directly; equals compares it by
     * reference.
     */
    public final FeedbackRatingType feedbackRating;

    public final ToolbarType toolbarType;

    public final boolean contactRequired;

    public ActionToFeedbackConfirmation(FeedbackRatingType feedbackRating, ToolbarType toolbarType) {
        this(feedbackRating, false, toolbarType);
    }

    public ActionToFeedbackConfirmation(FeedbackRatingType feedbackRating, boolean contactRequired, ToolbarType toolbarType) {
        this.feedbackRating = feedbackRating;
        this.contactRequired = contactRequired;
        this.toolbarType = toolbarType;
    }

    @Override
    public final int getActionId() {
        return R.id.action_to_feedback_confirmation;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The check is made on the declared class rather than on the value, so the branch taken is
        // fixed for the type. A rating type that is neither Parcelable nor Serializable stops with
        // UnsupportedOperationException instead of yielding a partial bundle.
        boolean ratingIsParcelable = Parcelable.class.isAssignableFrom(FeedbackRatingType.class);
        FeedbackRatingType feedbackRating = this.feedbackRating;
        if (ratingIsParcelable) {
            bundle.putParcelable("feedbackRating", (Parcelable) (Object) feedbackRating);
        } else {
            if (!Serializable.class.isAssignableFrom(FeedbackRatingType.class)) {
                throw new UnsupportedOperationException(FeedbackRatingType.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            bundle.putSerializable("feedbackRating", feedbackRating);
        }
        bundle.putBoolean("contactRequired", this.contactRequired);
        boolean toolbarIsParcelable = Parcelable.class.isAssignableFrom(ToolbarType.class);
        ToolbarType toolbarType = this.toolbarType;
        // Unlike the rating, a toolbar type that is neither Parcelable nor Serializable is left
        // out of the bundle and raises no error.
        if (toolbarIsParcelable) {
            bundle.putParcelable("toolbarType", (Parcelable) (Object) toolbarType);
        } else if (Serializable.class.isAssignableFrom(ToolbarType.class)) {
            bundle.putSerializable("toolbarType", toolbarType);
        }
        return bundle;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            return (other instanceof ActionToFeedbackConfirmation) && this.feedbackRating == ((ActionToFeedbackConfirmation) other).feedbackRating && this.contactRequired == ((ActionToFeedbackConfirmation) other).contactRequired && this.toolbarType == ((ActionToFeedbackConfirmation) other).toolbarType;
        }
        return true;
    }

    public final int hashCode() {
        // The rating hash times 31, the constant 31 and the contact flag are combined by
        // HashUtils.combineBoolean, and the toolbar hash is then added; a null toolbar type throws
        // here.
        return this.toolbarType.hashCode() + HashUtils.combineBoolean(this.feedbackRating.hashCode() * 31, 31, this.contactRequired);
    }

    public final String toString() {
        return "ActionToFeedbackConfirmation(feedbackRating=" + this.feedbackRating + ", contactRequired=" + this.contactRequired + ", toolbarType=" + this.toolbarType + ")";
    }
}
