/*
 * Binds a feedback screen's views to a FeedbackViewModel. Each LiveData that the view model
 * exposes is watched, and a change to it sets one bit in dirtyFlags. executeBindings takes and
 * clears those bits, reads only the LiveData whose bits are set, and pushes text, styles,
 * backgrounds and visibility into the views. A click on the submit button launches submitFeedback
 * on the view model's scope, and each comment edit goes to onCommentChanged. Bits 0x1 to 0x200
 * stand for the ten watched LiveData, 0x400 for a new view model and 0x800 for a full rebind.
 */
package com.bellavia

import android.content.res.ColorStateList
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.view.ChipotleButton
import com.bellavia.ordering.ui.view.ChipotleMotionLayout
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText
import com.bellavia.ordering.ui.view.FeedbackRatingBar
import kotlinx.coroutines.launch
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import com.bellavia.BindingAdapters2

/**
 * Each slot of the mapped bindings array is cast to the view type that the base constructor
 * expects at that position. If the layout's slot numbering changes, these indices and
 * sViewsWithIds must change together.
 */
public class FragmentFeedbackBinding private constructor(
    rootView: View,
    bindings: Array<Any?>
) : ViewBindingBase2(null, rootView,
        bindings[12] as ChipotleButton?,
        bindings[17] as ConstraintLayout?,
        bindings[11] as ChipotleTextInputEditText?,
        bindings[1] as Group?,
        bindings[16] as NestedScrollView?,
        bindings[19] as FeedbackRatingBar?,
        bindings[8] as RecyclerView?,
        bindings[9] as TextView?,
        bindings[6] as TextView?,
        bindings[5] as TextView?,
        bindings[4] as TextView?,
        bindings[2] as TextView?,
        bindings[10] as TextView?,
        bindings[7] as TextView?,
        bindings[3] as TextView?,
        bindings[22] as View?,
        bindings[0] as ChipotleMotionLayout?,
        bindings[14] as View?),
        ClickHandler2 {
    /**
     * Starts with every bit set, so hasPendingBindings reports true until init replaces the value
     * through invalidateAll.
     */
    private var dirtyFlags: Long = -1L

    /**
     * Built in init. It forwards every text change of etComment to onError, always with a rating
     * argument of 1.
     */
    private val mCallback6: TextChangedListener

    /**
     * Built in init with source id 2. Its clicks arrive in onClick.
     */
    private val mCallback7: ClickListener

    /**
     * Maps the inflated layout into a 23-slot array, indices 0 to 22, and uses sViewsWithIds to
     * place the id-matched views at slots 13 to 22.
     */
    public constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 23, null, sViewsWithIds))

    init {
        // Clears the tag on each bound view once mapping has placed it.
        buttonSubmit.setTag(null)
        etComment.setTag(null)
        groupReveal.setTag(null)
        rvFeedbackIssues.setTag(null)
        tvCommentHeader.setTag(null)
        tvRatingSubtitle.setTag(null)
        tvRevealPrompt.setTag(null)
        tvErrorTitle.setTag(null)
        tvRatingLabel.setTag(null)
        tvCommentError.setTag(null)
        tvCommentSubmissionError.setTag(null)
        tvErrorSubtitle.setTag(null)
        viewFeedback.setTag(null)
        setRootTag(rootView)
        // Both callbacks must exist before invalidateAll, because the first binding pass attaches
        // them to the views.
        mCallback6 = TextChangedListener { text -> onError(1, text) }
        mCallback7 = ClickListener(this, 2)
        // Sets only bit 0x800. Every block in executeBindings tests that bit, so the first pass
        // reads and applies every value.
        invalidateAll()
    }

    public override fun hasPendingBindings(): Boolean {
        // Reads under the same lock that every writer of dirtyFlags uses. Any set bit counts as
        // pending, including the initial -1.
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    public override fun invalidateAll() {
        synchronized(this) {
            // Overwrites instead of ORing because 0x800 alone already selects every block, so any
            // bits set earlier add nothing.
            dirtyFlags = 2048L
        }
        requestRebind()
    }

    public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        // Only variable id 82 is accepted. Any other id leaves the state alone and returns false,
        // which tells the caller the variable was not set here.
        if (82 == variableId) {
            feedback = variable as FeedbackViewModel?
            synchronized(this) {
                // Bit 0x400 is part of every block's mask, so a new view model makes the next pass
                // re-read and re-register all ten LiveData.
                dirtyFlags = dirtyFlags or 0x400L
            }
            notifyPropertyChanged(82)
            requestRebind()
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    public override fun onFieldChange(localFieldId: Int, objObj: Any?, fieldId: Int): Boolean  {
        // localFieldId is the slot that was passed to updateLiveDataRegistration, and slot n maps
        // to bit 1 shl n (for example, slot 4 maps to 0x10). Unknown slots report no change.
        when (localFieldId) {
            0 -> return onChangeFeedbackSelectedRating(objObj as LiveData<*>?, fieldId)
            1 -> return onChangeFeedbackRevealRecyclerView(objObj as LiveData<*>?,
                    fieldId)
            2 -> return onChangeFeedbackRatingSubtitle(objObj as LiveData<*>?,
                    fieldId)
            3 -> return onChangeFeedbackRatingSubmissionError1(objObj as LiveData<*>?,
                    fieldId)
            4 -> return onChangeFeedbackWillShowError(objObj as LiveData<*>?,
                    fieldId)
            5 -> return onChangeFeedbackRatingSubmissionErrorSubtitle(objObj as LiveData<*>?,
                    fieldId)
            6 -> return onChangeFeedbackCommentSubmissionError1(objObj as LiveData<*>?,
                    fieldId)
            7 -> return onChangeFeedbackRatingHeader(objObj as LiveData<*>?,
                    fieldId)
            8 -> return onChangeFeedbackRatingSubmissionErrorTitle(objObj as LiveData<*>?,
                    fieldId)
            9 -> return onChangeFeedbackCommentHint(objObj as LiveData<*>?,
                    fieldId)
        }
        return false
    }

    private fun onChangeFeedbackSelectedRating(
        feedbackSelectedRating: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        // fieldId 0 is the all-properties id, meaning the LiveData's value itself changed. Only
        // then is the slot's bit set and true returned, and the other nine handlers below follow
        // the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeFeedbackRevealRecyclerView(
        feedbackRevealRecyclerView: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        // Bit 0x2 also dirties the reveal prompt, because the prompt's mask 0xc03 covers this bit
        // as well as the rating bit.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeFeedbackRatingSubtitle(
        feedbackRatingSubtitle: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeFeedbackRatingSubmissionError1(
        feedbackRatingSubmissionError1: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeFeedbackWillShowError(
        feedbackWillShowError: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeFeedbackRatingSubmissionErrorSubtitle(
        feedbackRatingSubmissionErrorSubtitle: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    private fun onChangeFeedbackCommentSubmissionError1(
        feedbackCommentSubmissionError1: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    private fun onChangeFeedbackRatingHeader(
        feedbackRatingHeader: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    private fun onChangeFeedbackRatingSubmissionErrorTitle(
        feedbackRatingSubmissionErrorTitle: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    private fun onChangeFeedbackCommentHint(
        feedbackCommentHint: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x200L
            }
            return true
        }
        return false
    }

    public override fun executeBindings() {
        // Snapshots and clears the flags under the lock. A change that arrives during the pass
        // then sets fresh bits for the next pass instead of being lost.
        var flags: Long = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        // With a null view model, each read below yields null and each Boolean unboxes to false.
        val viewModel = this.feedback
        var ratingSelected = false
        var ratingNotSelected = false
        var revealSource: LiveData<*>? = null
        var revealValue: Boolean? = null
        var revealed = false
        var ratingSubtitle: StringResourceHolder? = null
        var commentText: String? = null
        var willShowError = false
        var commentHeaderAppearance = 0
        var commentBackground = 0
        var commentHintColor = 0
        var errorSubtitleVisible = false
        var ratingLabelAppearance = 0
        var commentSubmissionErrorVisible = false
        var ratingSubtitleAppearance = 0
        var ratingHeader: StringResourceHolder? = null
        var errorTitle: StringResourceHolder? = null
        var commentHint: StringResourceHolder? = null
        // If none of the twelve low bits is set, there is nothing to read and every block in here
        // is skipped.
        if (flags and 0xfffL != 0L) {
            // Mask 0xc03 includes the reveal bit 0x2 because the prompt visibility, which depends
            // on this rating, also depends on the reveal value.
            if (flags and 0xc03L != 0L) {
                val selectedRating = viewModel?.feedbackSelectedRating
                updateLiveDataRegistration(0, selectedRating)
                // safeUnbox turns a null value into false, so a LiveData with no value counts as
                // no rating selected.
                ratingSelected = ViewDataBinding.safeUnbox(selectedRating?.getValue() as Boolean?)
                ratingNotSelected = !ratingSelected
                // Bit 0x8000 marks the no-rating case. It makes the later reveal block load the
                // reveal value even when the reveal bit itself is clear.
                flags = if (!ratingSelected) {
                        flags or 0x8000L
                    }
                    else {
                        flags or 0x4000L
                    }
            }
            if (flags and 0xc02L != 0L) {
                revealSource = viewModel?.feedbackRevealRecyclerView
                updateLiveDataRegistration(1, revealSource)
                revealValue = revealSource?.getValue() as Boolean?
                revealed = ViewDataBinding.safeUnbox(revealValue)
            }
            if (flags and 0xc04L != 0L) {
                val source = viewModel?.feedbackRatingSubtitle
                updateLiveDataRegistration(2, source)
                ratingSubtitle = source?.getValue() as StringResourceHolder?
            }
            if (flags and 0xc08L != 0L) {
                val source = viewModel?.feedbackRatingSubmissionError1
                updateLiveDataRegistration(3, source)
                // Slot 3 supplies the String that is written into etComment's text further down.
                commentText = source?.getValue() as String?
            }
            if (flags and 0xc10L != 0L) {
                val source = viewModel?.feedbackWillShowError
                updateLiveDataRegistration(4, source)
                willShowError = ViewDataBinding.safeUnbox(source?.getValue() as Boolean?)
                flags = if (willShowError) {
                        flags or 9043968L
                    }
                    else {
                        flags or 4521984L
                    }
                // One value drives three looks at once. True gives the comment header its error
                // style, the input its error background and the hint a red color; false restores
                // the normal style, background and brown hint.
                commentHeaderAppearance = if (willShowError) {
                        R.style.FeedbackSubtitleError
                    }
                    else {
                        R.style.FeedbackSubtitle
                    }
                commentBackground = if (willShowError) {
                        R.drawable.bg_feedback_edit_text_error
                    }
                    else { R.drawable.bg_feedback_edit_text }
                commentHintColor = if (willShowError) {
                        R.color.alert_red
                    }
                    else {
                        R.color.greyish_brown
                    }
            }
            if (flags and 0xc20L != 0L) {
                val source = viewModel?.feedbackRatingSubmissionErrorSubtitle
                updateLiveDataRegistration(5, source)
                errorSubtitleVisible = ViewDataBinding.safeUnbox(source?.getValue() as Boolean?)
                flags = if (errorSubtitleVisible) {
                        flags or 2097152L
                    }
                    else { flags or 1048576L }
                // The same slot 5 value picks the rating label's style and decides whether the
                // error subtitle shows.
                ratingLabelAppearance = if (errorSubtitleVisible) {
                        R.style.FeedbackSubtitleError
                    }
                    else {
                        R.style.FeedbackSubtitle
                    }
            }
            if (flags and 0xc40L != 0L) {
                val source = viewModel?.feedbackCommentSubmissionError1
                updateLiveDataRegistration(6, source)
                commentSubmissionErrorVisible = ViewDataBinding.safeUnbox(source?.getValue() as Boolean?)
                flags = if (commentSubmissionErrorVisible) {
                        flags or 8192L
                    }
                    else { flags or 4096L }
                // Slot 6 sets both the rating subtitle's style and whether the comment submission
                // error shows.
                ratingSubtitleAppearance = if (commentSubmissionErrorVisible) {
                        R.style.FeedbackSubtitleError
                    }
                    else {
                        R.style.FeedbackSubtitle
                    }
            }
            if (flags and 0xc80L != 0L) {
                val source = viewModel?.feedbackRatingHeader
                updateLiveDataRegistration(7, source)
                ratingHeader = source?.getValue() as StringResourceHolder?
            }
            // Mask 0xd00 pairs this value's bit 0x100 with the two all-values bits 0x400 and
            // 0x800. The mask 0xe00 below does the same for bit 0x200.
            if (flags and 0xd00L != 0L) {
                val source = viewModel?.feedbackRatingSubmissionErrorTitle
                updateLiveDataRegistration(8, source)
                errorTitle = source?.getValue() as StringResourceHolder?
            }
            if (flags and 0xe00L != 0L) {
                val source = viewModel?.feedbackCommentHint
                updateLiveDataRegistration(9, source)
                commentHint = source?.getValue() as StringResourceHolder?
            }
        }
        // Runs when no rating is selected, even if the reveal bit is clear. The reveal LiveData is
        // fetched and registered here so that its later changes still reach this binding. With a
        // null view model, the earlier revealValue is used instead.
        if (flags and 0x8000L != 0L) {
            if (viewModel != null) {
                revealSource = viewModel.feedbackRevealRecyclerView
            }
            updateLiveDataRegistration(1, revealSource)
            revealed = ViewDataBinding.safeUnbox(
                if (revealSource != null) revealSource.getValue() as Boolean? else revealValue
            )
        }
        // Computed once so that the prompt computation and the prompt update below act on the same
        // decision.
        val ratingDirty = flags and 0xc03L != 0L
        var revealPromptVisible = false
        if (ratingDirty) {
            // Worked case: with no rating selected and reveal true, the prompt is visible. A
            // selected rating hides the prompt whatever reveal holds.
            revealPromptVisible = if (ratingNotSelected) { revealed }
                else { false }
        }
        // Listeners are attached only on the full-rebind bit, not when a new view model arrives,
        // because the callbacks read feedback only when they are invoked.
        if (flags and 0x800L != 0L) {
            BindingAdapters2.setOnClick(buttonSubmit, mCallback7, null)
            addTextChangeListener(etComment, mCallback6)
        }
        if (flags and 0xc10L != 0L) {
            etComment.setBackgroundResource(commentBackground)
            // The color resource is resolved through the input's context and wrapped in a
            // single-state list for the hint.
            etComment.setHintTextColor(ColorStateList.valueOf(etComment.getContext().getColor(commentHintColor)))
            ErrorTextBinder.setTextAppearanceFromRes(tvCommentHeader, commentHeaderAppearance)
            BindingAdapters2.setVisible(tvCommentError, willShowError, null)
        }
        if (flags and 0xe00L != 0L) {
            // The hint comes from slot 9 and is re-applied only when that value, the view model or
            // the whole binding is dirty.
            setHintText(etComment, commentHint)
        }
        if (flags and 0xc08L != 0L) {
            setText(etComment, commentText)
        }
        if (flags and 0xc02L != 0L)  {
            // Showing or hiding the Group applies to every view that the group references.
            BindingAdapters2.setVisible(groupReveal, revealed, null)
        }
        if (flags and 0xc01L != 0L) {
            // The issue list and the rating subtitle show only once a rating is selected.
            BindingAdapters2.setVisible(rvFeedbackIssues, ratingSelected, null)
            BindingAdapters2.setVisible(tvRatingSubtitle, ratingSelected, null)
        }
        if (flags and 0xc80L != 0L) {
            // tvCommentHeader takes its text from slot 7 here and its style from slot 4 in an
            // earlier block.
            ErrorTextBinder.setResourceText(tvCommentHeader, ratingHeader)
        }
        if (flags and 0xc04L != 0L) {
            ErrorTextBinder.setResourceText(tvRatingSubtitle, ratingSubtitle)
        }
        if (flags and 0xc40L != 0L) {
            ErrorTextBinder.setTextAppearanceFromRes(tvRatingSubtitle, ratingSubtitleAppearance)
            BindingAdapters2.setVisible(tvCommentSubmissionError, commentSubmissionErrorVisible, null)
        }
        if (ratingDirty) {
            BindingAdapters2.setVisible(tvRevealPrompt, revealPromptVisible, null)
        }
        if (flags and 0xd00L != 0L) {
            ErrorTextBinder.setResourceText(tvErrorTitle, errorTitle)
        }
        if (flags and 0xc20L != 0L) {
            ErrorTextBinder.setTextAppearanceFromRes(tvRatingLabel, ratingLabelAppearance)
            BindingAdapters2.setVisible(tvErrorSubtitle, errorSubtitleVisible, null)
        }
    }

    /**
     * Ignores which view and source id fired, and does nothing when there is no view model.
     * submitFeedback runs in a coroutine on the view model's scope, so it stops when that scope is
     * cancelled.
     */
    public override fun onClick(view: View, sourceId: Int) {
        val viewModel = feedback
        if (viewModel != null) {
            viewModel.viewModelScope.launch { viewModel.submitFeedback() }
        }
    }

    /**
     * Does nothing without a view model. One update clears the errors and keeps the typed text.
     */
    public fun onError(rating: Int, input: String) {
        val viewModel = feedback
        if (viewModel != null) {
            // The errors are cleared and the comment kept (DispatchLambda 25's copy).
            viewModel.onCommentChanged(input)
        }
    }

    public companion object {

        /**
         * Maps layout view ids to their slots in the bindings array. It is filled when the
         * companion is initialised, which happens before any constructor uses it.
         */
        private val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.guide_toolbar, 13)
            sViewsWithIds.put(R.id.view_separator, 14)
            sViewsWithIds.put(R.id.tv_feedback_heading, 15)
            sViewsWithIds.put(R.id.nsv_feedback_content, 16)
            sViewsWithIds.put(R.id.cl_feedback, 17)
            sViewsWithIds.put(R.id.group_issue_pills, 18)
            sViewsWithIds.put(R.id.rb_feedback, 19)
            sViewsWithIds.put(R.id.barrier_feedback_comments, 20)
            sViewsWithIds.put(R.id.input_feedback_comment, 21)
            sViewsWithIds.put(R.id.view_empty, 22)
        }
    }
}
