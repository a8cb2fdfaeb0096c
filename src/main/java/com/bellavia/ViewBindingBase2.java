/*
 * Abstract binding for fragment_feedback that holds its views as final fields, each assigned once
 * by the constructor, plus the feedback view model variable. A subclass supplies the views in the
 * constructor's parameter order. The static inflate and bind methods go through DataBindingUtil
 * and return its result as this type.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import com.bellavia.ordering.ui.view.FeedbackRatingBar;
import androidx.constraintlayout.widget.Group;
import android.view.LayoutInflater;
import androidx.core.widget.NestedScrollView;
import com.bellavia.ordering.R;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_feedback (views and variables its binding FragmentFeedbackBinding uses). */
public abstract class ViewBindingBase2 extends ViewDataBinding {
    /**
     * The fields are final and set only in the constructor, so views are fixed for the binding's
     * lifetime.
     */
    public final ChipotleButton buttonSubmit;
    public final ConstraintLayout clFeedback;
    public final ChipotleTextInputEditText etComment;
    public final Group groupReveal;
    public final NestedScrollView nsvFeedbackContent;
    public final FeedbackRatingBar feedbackHeader;
    public final RecyclerView rvFeedbackIssues;
    public final TextView tvCommentHeader;
    public final TextView tvRatingSubtitle;
    public final TextView tvRevealPrompt;
    public final TextView tvErrorTitle;
    public final TextView tvRatingLabel;
    public final TextView tvCommentError;
    public final TextView tvCommentSubmissionError;
    public final TextView tvErrorSubtitle;
    public final View viewEmpty;
    public final ChipotleMotionLayout viewFeedback;
    public final View viewSeparator;
    /**
     * Protected with no setter here, so only a subclass assigns the view model.
     */
    protected FeedbackViewModel feedback;

    /**
     * The parameter order must match the subclass's call, since many views share the TextView type
     * and would be misassigned silently.
     */
    protected ViewBindingBase2(Object bindingComponent, View root, ChipotleButton buttonSubmit, ConstraintLayout clFeedback, ChipotleTextInputEditText etComment, Group groupReveal, NestedScrollView nsvFeedbackContent, FeedbackRatingBar feedbackHeader, RecyclerView rvFeedbackIssues, TextView tvCommentHeader, TextView tvRatingSubtitle, TextView tvRevealPrompt, TextView tvErrorTitle, TextView tvRatingLabel, TextView tvCommentError, TextView tvCommentSubmissionError, TextView tvErrorSubtitle, View viewEmpty, ChipotleMotionLayout viewFeedback, View viewSeparator) {
        // 10 is the number of observable local fields reserved for the subclass to track.
        super(bindingComponent, root, 10);
        this.buttonSubmit = buttonSubmit;
        this.clFeedback = clFeedback;
        this.etComment = etComment;
        this.groupReveal = groupReveal;
        this.nsvFeedbackContent = nsvFeedbackContent;
        this.feedbackHeader = feedbackHeader;
        this.rvFeedbackIssues = rvFeedbackIssues;
        this.tvCommentHeader = tvCommentHeader;
        this.tvRatingSubtitle = tvRatingSubtitle;
        this.tvRevealPrompt = tvRevealPrompt;
        this.tvErrorTitle = tvErrorTitle;
        this.tvRatingLabel = tvRatingLabel;
        this.tvCommentError = tvCommentError;
        this.tvCommentSubmissionError = tvCommentSubmissionError;
        this.tvErrorSubtitle = tvErrorSubtitle;
        this.viewEmpty = viewEmpty;
        this.viewFeedback = viewFeedback;
        this.viewSeparator = viewSeparator;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the view is not added to
     * it.
     */
    public static ViewBindingBase2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_feedback, root, attachToRoot);
    }

    /**
     * With no parent, the layout root's own layout parameters are not resolved against any
     * container.
     */
    public static ViewBindingBase2 inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_feedback, null, false);
    }

    /**
     * The view must already be the root of an inflated fragment_feedback layout.
     */
    public static ViewBindingBase2 bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
