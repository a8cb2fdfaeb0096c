/*
 * Data binding for one top-level menu row. It shows the item's image, name and tag-driven rewards,
 * promo and tagline labels, dims the row and shows an unavailable label when the item is not
 * available, and forwards row clicks to a listener. setVariable stores item, position or click
 * handler and marks a dirty bit. executeBindings takes and clears those bits under the lock and
 * redraws views only when the item changed or a full refresh is pending. Position and handler are
 * never drawn; onClick reads them at click time.
 */
package com.bellavia;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bellavia.data.network.model.menu.metadata.Tag;
import com.bellavia.domain.model.menu.TopLevelMenuItem;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.LottieImageLoaderView;

import java.util.List;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TopLevelMenuItemBinding extends ViewDataBinding implements ClickHandler2 {
    public TopLevelMenuItem item;
    public AddressItemListener clickHandler;
    public Integer position;
    public final ClickListener clickListener;
    // Bit 1: item, bit 2: position, bit 4: click handler, bit 8: full rebind
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;
    public final TextView unavailableView;
    public final LottieImageLoaderView imageView;
    public final TextView nameView;
    public final TextView promoView;
    public final TextView rewardsView;
    public final TextView taglineView;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    public TopLevelMenuItemBinding(View root) {
        super(null, root, 0);
        // Seven views are looked up by binding index: 0 root, 1 image, 2 rewards, 3 promo, 4 name,
        // 5 unavailable, 6 tagline.
        Object[] bindings = ViewDataBinding.mapBindings(null, root, 7, null, null);
        this.imageView = (LottieImageLoaderView) bindings[1];
        this.rewardsView = (TextView) bindings[2];
        this.unavailableView = (TextView) bindings[5];
        this.nameView = (TextView) bindings[4];
        this.promoView = (TextView) bindings[3];
        this.taglineView = (TextView) bindings[6];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // All bits are set until invalidateAll below replaces them with 8, so the first
        // executeBindings redraws everything and attaches the click listener.
        this.dirtyFlags = -1L;
        // Clears the tags on the bound views; the name and root tags are set again to the item
        // name during binding.
        this.imageView.setTag(null);
        this.rewardsView.setTag(null);
        this.unavailableView.setTag(null);
        this.nameView.setTag(null);
        this.promoView.setTag(null);
        this.taglineView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Ids 40, 52 and 2 set item, position and click handler and mark bits 1, 2 and 4; any
        // other id returns false and changes nothing. A value of the wrong type throws
        // ClassCastException.
        if (40 == variableId) {
            this.item = (TopLevelMenuItem) variable;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(40);
            requestRebind();
            return true;
        } else if (52 == variableId) {
            this.position = (Integer) variable;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(52);
            requestRebind();
            return true;
        } else if (2 != variableId) {
            return false;
        } else {
            this.clickHandler = (AddressItemListener) variable;
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            notifyPropertyChanged(2);
            requestRebind();
            return true;
        }
    }

    @Override
    public final void onClick(View view, int sourceId) {
        // Reads the current fields at click time, so a handler or position set after the last
        // rebind is still used. With no handler the click is ignored, and position may be passed
        // as null.
        TopLevelMenuItem item = this.item;
        AddressItemListener clickHandler = this.clickHandler;
        Integer position = this.position;
        if (clickHandler != null) {
            clickHandler.onItemClick(position, item);
        }
    }

    @Override
    public final void executeBindings() {
        float alpha;
        String promoText;
        String taglineText;
        String rewardsText;
        String image;
        String name;
        boolean unavailableVisible;
        boolean rewardsVisible;
        boolean promoVisible;
        boolean taglineVisible;
        long dirtyFlags;
        int textColor;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TopLevelMenuItem item = this.item;
        boolean showPromo = false;
        // Mask 9 is item-changed or full refresh; setting only position or handler (bits 2 and 4)
        // does not redraw any view.
        if ((dirtyFlags & 9) != 0) {
            List<Tag> tags = null;
            boolean isAvailable = false;
            image = null;
            name = null;
            // A null item leaves tags, image and name null and counts as unavailable, so the row
            // is drawn dimmed with the unavailable label.
            if (item != null) {
                tags = item.getTags();
                image = item.getImage();
                name = item.getText();
                isAvailable = item.isAvailable();
            }
            if ((dirtyFlags & 9) != 0) {
                dirtyFlags = isAvailable ? (dirtyFlags | 640) : (dirtyFlags | 320);
            }
            // Each label is visible exactly when findTagValue returns non-null for its key, and
            // that same value becomes its text.
            rewardsVisible = BreakIteratorUtils.findTagValue("rewards", tags) != null;
            rewardsText = BreakIteratorUtils.findTagValue("rewards", tags);
            taglineText = BreakIteratorUtils.findTagValue("tagline", tags);
            promoVisible = BreakIteratorUtils.findTagValue("promo", tags) != null;
            promoText = BreakIteratorUtils.findTagValue("promo", tags);
            taglineVisible = BreakIteratorUtils.findTagValue("tagline", tags) != null;
            int colorRes = isAvailable ? R.color.text_color_default : R.color.text_color_light;
            textColor = ViewDataBinding.getColorFromResource(this.nameView, colorRes);
            // Unavailable items are drawn at 0.5 opacity on image, rewards and promo, with the
            // lighter text colour on the name.
            alpha = isAvailable ? 1.0f : 0.5f;
            unavailableVisible = !isAvailable;
            if ((9 & dirtyFlags) != 0) {
                // Bit 32 records, for this pass only, that a promo value exists; the check just
                // below reads it.
                dirtyFlags = promoVisible ? (dirtyFlags | 32) : (dirtyFlags | 16);
            }
        } else {
            alpha = 0.0f;
            promoText = null;
            taglineText = null;
            rewardsText = null;
            image = null;
            name = null;
            textColor = 0;
            rewardsVisible = false;
            promoVisible = false;
            taglineVisible = false;
            unavailableVisible = false;
        }
        // The promo label only shows when there is no rewards label
        boolean promoWithoutRewards = (dirtyFlags & 32) != 0 ? !rewardsVisible : false;
        // Worked case: with promo and rewards both present, promoVisible is true but
        // promoWithoutRewards is false, so the promo label is hidden; with promo alone it shows.
        if ((dirtyFlags & 9) != 0 && promoVisible) {
            showPromo = promoWithoutRewards;
        }
        if ((9 & dirtyFlags) != 0) {
            this.imageView.setLoadImage(image);
            BindingAdapters2.setAlpha(this.imageView, alpha);
            this.rewardsView.setText(rewardsText);
            BindingAdapters2.setAlpha(this.rewardsView, alpha);
            BindingAdapters2.setVisible(this.rewardsView, rewardsVisible, null);
            BindingAdapters2.setVisible(this.unavailableView, unavailableVisible, null);
            // The item name is also stored as the tag of both the name view and the root layout.
            this.nameView.setTag(name);
            TextViewBindingAdapter.setText(this.nameView, name);
            this.nameView.setTextColor(textColor);
            this.promoView.setText(promoText);
            BindingAdapters2.setAlpha(this.promoView, alpha);
            BindingAdapters2.setVisible(this.promoView, showPromo, null);
            TextViewBindingAdapter.setText(this.taglineView, taglineText);
            BindingAdapters2.setVisible(this.taglineView, taglineVisible, null);
            this.rootLayout.setTag(name);
        }
        // The listener never changes, so it is attached only on a full refresh (bit 8).
        if ((dirtyFlags & 8) != 0) {
            BindingAdapters2.setOnClick(this.rootLayout, this.clickListener, null);
        }
    }
}
