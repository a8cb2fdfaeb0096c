/*
 * Binds a single-achievement celebration view model to a badge image, a message and a title. The
 * model and each of its three LiveData values own a bit in dirtyFlags. Observers and setVariable
 * set bits and request a rebind, then executeBindings reads and clears the bits and refreshes only
 * the views whose inputs changed. All reads and writes of dirtyFlags happen under the object's
 * lock.
 */
package com.bellavia;

import androidx.lifecycle.LiveData;
import com.bellavia.ordering.ui.fragment.extras.celebration.SingleAchievementCelebrationViewModel;
import androidx.appcompat.content.res.AppCompatResources;
import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellavia.data.network.model.rewardsexchange.Achievement;
import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import androidx.databinding.DataBindingComponent;

public final class ViewCelebrationModalDetailBinding extends ViewCelebrationModalDetailBindingBase {
    /**
     * Maps four layout view ids to indices 4 to 7, for views that take no bound values here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 is the image LiveData, 2 the description, 4 the title, 8 the view model, and 16 means
     * invalidate everything.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.guide_margin_start, 4);
        sViewsWithIds.put(R.id.guide_margin_end, 5);
        sViewsWithIds.put(R.id.img_badge_background, 6);
        sViewsWithIds.put(R.id.view_bottom_spacing, 7);
    }

    public ViewCelebrationModalDetailBinding(DataBindingComponent dataBindingComponent, View view, ImageView imageView, TextView textView, TextView textView2) {
        super(dataBindingComponent, view, imageView, textView, textView2);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration, from 0 to 2. Only
        // fieldId == 0 marks a field dirty.
        if (localFieldId == 0) {
            LiveData dialogChannel = (LiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    // The image LiveData observed under id 0 sets bit 1; ids 1 and 2 below set
                    // bits 2 and 4.
                    this.dirtyFlags |= 1;
                }
                return true;
            }
            return false;
        } else if (localFieldId == 1) {
            LiveData dialogChannel2 = (LiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
            return false;
        } else if (localFieldId != 2) {
            return false;
        } else {
            LiveData dialogChannel3 = (LiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            // The bits are cleared before binding starts, so a change that arrives during this
            // pass sets new bits and schedules another pass instead of being lost.
            this.dirtyFlags = 0L;
        }
        SingleAchievementCelebrationViewModel startViewData = this.viewModel;
        String mediaUri = null;
        StringResourceHolder messageHolder = null;
        StringResourceHolder titleHolder = null;
        LiveData channel;
        if ((flags & 31) != 0) {
            // 25 is bits 1, 8 and 16, so the image is refreshed when its LiveData changes, when
            // the view model is replaced, or when everything is invalidated. Masks 26 and 28 do
            // the same for the description and the title.
            if ((flags & 25) != 0) {
                if (startViewData != null) {
                    channel = startViewData.getDerivedImageUrl();
                } else {
                    channel = null;
                }
                // Registering again on every pass moves the observer onto the current model's
                // LiveData, and a null channel leaves id 0 with nothing to observe.
                updateLiveDataRegistration(0, channel);
                // The badge image is the achievement's media address.
                if (channel != null) {
                    mediaUri = (String) channel.getValue();
                }
            }
            if ((flags & 26) != 0) {
                if (startViewData != null) {
                    channel = startViewData.getDerivedDescription();
                } else {
                    channel = null;
                }
                updateLiveDataRegistration(1, channel);
                if (channel != null) {
                    messageHolder = (StringResourceHolder) channel.getValue();
                }
            }
            if ((flags & 28) != 0) {
                if (startViewData != null) {
                    channel = startViewData.getDerivedTitle();
                } else {
                    channel = null;
                }
                updateLiveDataRegistration(2, channel);
                if (channel != null) {
                    titleHolder = (StringResourceHolder) channel.getValue();
                }
            }
        }

        if ((flags & 25) != 0) {
            ImageView view = this.badgeImage;
            Context context = view.getContext();
            // mediaUri stays null when there is no model, channel or value. The badge placeholder
            // drawable is passed in every call.
            ImageResourceAdapters.loadImageInto(view, mediaUri, false, false, null, AppCompatResources.getDrawable(context, R.drawable.ic_achievement_badge_placeholder));
        }
        if ((flags & 26) != 0) {
            ErrorTextBinder.setText(this.messageText, messageHolder);
        }
        if ((flags & 28) != 0) {
            ErrorTextBinder.setTextWithFont(this.titleText, titleHolder, R.font.gothamhtf_bold);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone is in all three masks, so the next pass rebinds every view.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int n, Object variable) {
        if (82 != n) {
            return false;
        }
        // Only id 82 is handled: it replaces viewModel and sets bit 8, so the next pass reads all
        // three LiveData again from the new model.
        this.viewModel = (SingleAchievementCelebrationViewModel) variable;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(82);
        this.requestRebind();
        return true;
    }
}
