/*
 * Binds a ProfileViewModel3 to a rewards FAQ layout made of a button, two text views and a motion
 * layout. Changes arrive through setVariable and onFieldChange as bits in mDirtyFlags.
 * executeBindings takes and clears those bits under the lock and rereads only the LiveData values
 * whose masks are hit. It then updates the button's visibility, the primary text and its
 * visibility, and, on a full rebind, the click handlers and underlining. Clicks come back to
 * onClick, which forwards them to the view model.
 */
package com.bellavia;

import kotlinx.coroutines.flow.StateFlow;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;

import java.util.List;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class RewardsFaqBinding extends AbstractOrderBinding implements ClickHandler2 {
    /**
     * Maps the ids of untagged views to slots 4 to 15 of the 16-slot array that mapBindings fills;
     * slots 0 to 3 are found through binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ClickListener mCallback1;
    public final ClickListener mCallback2;
    /**
     * Bits 0x1 to 0x20 mark LiveData slots 0 to 5, 0x40 a new view model and 0x80 a full rebind.
     * The pairs 0x100/0x200 and 0x400/0x800 are set only inside executeBindings, to record whether
     * contentShown was false or true on the button and header paths.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.guide_toolbar, 4);
        sparseIntArray.put(R.id.tv_explainer_heading, 5);
        sparseIntArray.put(R.id.nsv_explainers_content, 6);
        sparseIntArray.put(R.id.tv_rewards_faq_how_to_get, 7);
        sparseIntArray.put(R.id.tv_rewards_faq_in_restaurants, 8);
        sparseIntArray.put(R.id.tv_rewards_faq_points_show_up, 9);
        sparseIntArray.put(R.id.tv_rewards_faq_you_may_not_see_points, 10);
        sparseIntArray.put(R.id.tv_rewards_faq_forget_to_scan, 11);
        sparseIntArray.put(R.id.tv_rewards_faq_it_happens, 12);
        sparseIntArray.put(R.id.space_for_overlapped_ctas, 13);
        sparseIntArray.put(R.id.view_separator_top, 14);
        sparseIntArray.put(R.id.view_separator_bottom, 15);
    }

    public RewardsFaqBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 16, null, sViewsWithIds));
    }

    private RewardsFaqBinding(View view, Object[] bindings) {
        // Slots 1, 6, 3, 2 and 0 supply the button, scroll view, two text views and motion layout,
        // and slots 15 and 14 the two separators, in the superclass's parameter order.
        super(null, view, (ChipotleButton) bindings[1], (NestedScrollView) bindings[6], (TextView) bindings[3],
                (TextView) bindings[2], (ChipotleMotionLayout) bindings[0], (View) bindings[15], (View) bindings[14]);
        this.mDirtyFlags = -1L;
        // Clearing the tags removes the markers mapBindings used to locate these views.
        button.setTag(null);
        primaryText.setTag(null);
        secondaryText.setTag(null);
        motionLayout.setTag(null);
        setRootTag(view);
        this.mCallback1 = new ClickListener(this, 1);
        // The two listeners are built with ids 1 and 2, the ids onClick dispatches on.
        this.mCallback2 = new ClickListener(this, 2);
        // Runs after the listeners exist, because the full rebind it requests is what attaches
        // them.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 82 is accepted; any other id returns false and changes nothing.
        if (82 != variableId) {
            return false;
        }
        stateHolder = (ProfileViewModel3) variable;
        synchronized (this) {
            // Bit 0x40 lies in all three value masks, so the next pass rereads every LiveData from
            // the new view model.
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(82);
        requestRebind();
        return true;
    }

    @Override
    public final void onClick(View v, int id) {
        ProfileViewModel3 viewModel;
        // Id 1, the button, finishes onboarding, and id 2, the secondary text, opens the FAQ. With
        // no view model, both clicks do nothing.
        if (id != 1) {
            if (id == 2 && (viewModel = this.stateHolder) != null) {
                viewModel.openRewardsFaq();
                return;
            }
            return;
        }
        ProfileViewModel3 viewModel2 = this.stateHolder;
        if (viewModel2 != null) {
            viewModel2.finishOnboarding();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock means changes that arrive during this pass
        // set fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ProfileViewModel3 viewModel = this.stateHolder;
        boolean headerVisible = false;
        boolean contentShownForHeader;
        List textArgs;
        StringResourceHolder holder;
        boolean contentShownForButton;
        // The 0xff mask covers every externally set bit; with none set, all derived values fall
        // back to false or null.
        if ((0xffL & dirtyFlags) != 0L) {
            // The header depends on a full rebind, the view model, contentShown in slot 2 and
            // submitShown in slot 1.
            long headerFlags = dirtyFlags & 0xc6L;
            if (headerFlags != 0L) {
                LiveData contentShownData;
                if (viewModel != null) {
                    contentShownData = viewModel.contentShown;
                } else {
                    contentShownData = null;
                }
                // Registering the LiveData in slot 2 routes its later changes to onFieldChange
                // with localFieldId 2, which sets bit 0x4.
                updateLiveDataRegistration(2, contentShownData);
                // safeUnbox turns a null LiveData value into false.
                contentShownForHeader = ViewDataBinding.safeUnbox(contentShownData != null ? (Boolean) contentShownData.getValue() : null);
                if (headerFlags != 0L) {
                    // Records the outcome as 0x800 or 0x400, so submitShown is read for the header
                    // only when content is shown.
                    if (contentShownForHeader) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            } else {
                contentShownForHeader = false;
            }
            // The text depends on a full rebind, the view model, explainerTextArgs (slot 3, bit
            // 0x8) and explainerText (slot 5, bit 0x20).
            if ((dirtyFlags & 0xe8L) != 0L) {
                LiveData textArgsData;
                LiveData textData;
                if (viewModel != null) {
                    textArgsData = viewModel.explainerTextArgs;
                    textData = viewModel.explainerText;
                } else {
                    textArgsData = null;
                    textData = null;
                }
                updateLiveDataRegistration(3, textArgsData);
                updateLiveDataRegistration(5, textData);
                textArgs = textArgsData != null ? (List) textArgsData.getValue() : null;
                holder = textData != null ? (StringResourceHolder) textData.getValue() : null;
            } else {
                textArgs = null;
                holder = null;
            }
            // The button depends on a full rebind, the view model, contentShown in slot 4 and
            // submitShown in slot 0. The same contentShown LiveData is therefore watched under two
            // slots, one per path.
            long buttonFlags = dirtyFlags & 0xd1L;
            if (buttonFlags != 0L) {
                LiveData contentShownData;
                if (viewModel != null) {
                    contentShownData = viewModel.contentShown;
                } else {
                    contentShownData = null;
                }
                updateLiveDataRegistration(4, contentShownData);
                contentShownForButton = ViewDataBinding.safeUnbox(contentShownData != null ? (Boolean) contentShownData.getValue() : null);
                if (buttonFlags != 0L) {
                    if (contentShownForButton) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                contentShownForButton = false;
            }
        } else {
            contentShownForHeader = false;
            contentShownForButton = false;
            textArgs = null;
            holder = null;
        }
        boolean submitShown;
        // Bit 0x200 exists only when contentShown was true on the button path, so submitShown is
        // neither registered nor read for the button otherwise.
        if ((dirtyFlags & 0x200L) != 0L) {
            LiveData submitShownData;
            if (viewModel != null) {
                submitShownData = viewModel.submitShown;
            } else {
                submitShownData = null;
            }
            updateLiveDataRegistration(0, submitShownData);
            submitShown = ViewDataBinding.safeUnbox(submitShownData != null ? (Boolean) submitShownData.getValue() : null);
        } else {
            submitShown = false;
        }
        boolean submitHidden;
        if ((dirtyFlags & 0x800L) != 0L) {
            LiveData submitShownData;
            if (viewModel != null) {
                submitShownData = viewModel.submitShown;
            } else {
                submitShownData = null;
            }
            updateLiveDataRegistration(1, submitShownData);
            // Inverted because the primary text shows only while submitShown is false.
            submitHidden = !ViewDataBinding.safeUnbox(submitShownData != null ? (Boolean) submitShownData.getValue() : null);
        } else {
            submitHidden = false;
        }
        long buttonVisibilityFlags = dirtyFlags & 0xd1L;
        // The button is visible only if contentShown and submitShown are both true. For example,
        // contentShown true with submitShown false leaves it hidden.
        if (buttonVisibilityFlags == 0L || !contentShownForButton) {
            submitShown = false;
        }
        long headerVisibilityFlags = dirtyFlags & 0xc6L;
        // The primary text is visible only if contentShown is true and submitShown is false. For
        // example, contentShown false hides both the text and the button.
        if (headerVisibilityFlags != 0L && contentShownForHeader) {
            headerVisible = submitHidden;
        }
        if (buttonVisibilityFlags != 0L) {
            BindingAdapters2.setVisible(button, submitShown, null);
        }
        // Click listeners and underlining are applied only on a full rebind (0x80), not on value
        // changes.
        if ((0x80L & dirtyFlags) != 0L) {
            BindingAdapters2.setOnClick(button, this.mCallback1, null);
            ErrorTextBinder.setUnderlined(secondaryText, true);
            BindingAdapters2.setOnClick(secondaryText, this.mCallback2, null);
        }
        if ((dirtyFlags & 0xe8L) != 0L) {
            // Rebinds the text whenever the view model, the text holder or its arguments changed;
            // null values are passed through as they are.
            ErrorTextBinder.setText(primaryText, holder, textArgs);
        }
        if (headerVisibilityFlags != 0L) {
            BindingAdapters2.setVisible(primaryText, headerVisible, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending bits with 0x80, which on its own
            // selects every mask in executeBindings.
            this.mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId from 0 to 5 maps to dirty bit 1 << id. Only fieldId 0, a change of the
        // whole value, marks the binding dirty, and returning true asks the framework to rebind.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            if (localFieldId != 5) {
                                return false;
                            }
                            LiveData observableData = (LiveData) object;
                            if (fieldId != 0) {
                                return false;
                            }
                            synchronized (this) {
                                this.mDirtyFlags |= 32;
                            }
                            return true;
                        }
                        LiveData observableData2 = (LiveData) object;
                        if (fieldId != 0) {
                            return false;
                        }
                        synchronized (this) {
                            this.mDirtyFlags |= 16;
                        }
                        return true;
                    }
                    LiveData observableData3 = (LiveData) object;
                    if (fieldId != 0) {
                        return false;
                    }
                    synchronized (this) {
                        this.mDirtyFlags |= 8;
                    }
                    return true;
                }
                LiveData observableData4 = (LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            }
            LiveData observableData5 = (LiveData) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        LiveData observableData6 = (LiveData) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}
