/*
 * Data binding for a menu row, shared by several row layouts that layoutType selects. Types 0 and
 * 1 bind an OfferItem to two image views and a title. Other types bind a TopLevelMenuItem to an
 * image loader view, a title and an accessory text. setVariable stores the item, position or
 * listener, sets a dirty bit and requests a rebind. executeBindings then takes and clears those
 * bits and copies item fields into the views. Clicks on the root layout go through clickCallback
 * to onClick, which passes the stored position and item to the listener. The setters,
 * hasPendingBindings, invalidateAll and executeBindings all touch dirtyFlags under the binding's
 * lock.
 */
package com.bellavia;

import androidx.core.widget.TextViewCompat;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bellavia.domain.model.menu.TopLevelMenuItem;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.LottieImageLoaderView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class RowMenuNestedGroupBinding extends ViewDataBinding implements ClickHandler2 {
    public Integer position;
    public AddressItemListener selectedAddressId;
    public Object item;
    public int layoutType;
    public long dirtyFlags;
    public ClickListener clickCallback;
    public final View imageView;
    public final TextView titleView;
    public final View accessoryView;
    public final ConstraintLayout rootLayout;

    /**
     * Takes the views directly. This form does not clear tags, create the click callback or call
     * invalidateAll, so dirtyFlags stays 0 and clickCallback stays null.
     */
    public RowMenuNestedGroupBinding(DataBindingComponent bindingComponent, View view, ImageView imageView, ImageView accessoryView, TextView titleView, ConstraintLayout rootLayout, int layoutType) {
        super(bindingComponent, view, 0);
        this.layoutType = layoutType;
        this.imageView = imageView;
        this.accessoryView = accessoryView;
        this.titleView = titleView;
        this.rootLayout = rootLayout;
    }

    public RowMenuNestedGroupBinding(View view, int layoutType) {
        // mapBindings collects 4 bound views from the view tree into an array, which the private
        // constructor unpacks by layoutType.
        this(view, layoutType, mapBindings(null, view, 4, null, null));
    }

    // Picks the bound views out of the mapped bindings according to the row layout variant.
    private RowMenuNestedGroupBinding(View view, int layoutType, Object[] bindings) {
        // Index 0 is the root layout in every variant. The other three indices map differently for
        // each layoutType.
        super((DataBindingComponent) null, view, 0);
        this.layoutType = layoutType;
        switch (layoutType) {
            case 1:
                this.imageView = (ImageView) bindings[2];
                this.accessoryView = (ImageView) bindings[3];
                this.titleView = (TextView) bindings[1];
                this.rootLayout = (ConstraintLayout) bindings[0];
                // -1 marks every bit dirty until invalidateAll, called below, resets it to 8.
                this.dirtyFlags = -1L;
                ((ImageView) this.imageView).setTag(null);
                ((ImageView) this.accessoryView).setTag(null);
                this.titleView.setTag(null);
                // The tags used to find the views are cleared once the views have been picked.
                this.rootLayout.setTag(null);
                break;
            case 2:
                // Type 2 uses an image loader view for the image and a TextView as the accessory,
                // which matches the default branch of executeBindings.
                this.imageView = (LottieImageLoaderView) bindings[1];
                this.titleView = (TextView) bindings[2];
                this.accessoryView = (TextView) bindings[3];
                this.rootLayout = (ConstraintLayout) bindings[0];
                this.dirtyFlags = -1L;
                ((LottieImageLoaderView) this.imageView).setTag(null);
                this.titleView.setTag(null);
                ((TextView) this.accessoryView).setTag(null);
                this.rootLayout.setTag(null);
                break;
            default:
                // Type 0, and any value other than 1 and 2, uses this mapping.
                this.imageView = (ImageView) bindings[2];
                this.accessoryView = (ImageView) bindings[1];
                this.titleView = (TextView) bindings[3];
                this.rootLayout = (ConstraintLayout) bindings[0];
                this.dirtyFlags = -1L;
                ((ImageView) this.imageView).setTag(null);
                ((ImageView) this.accessoryView).setTag(null);
                this.titleView.setTag(null);
                this.rootLayout.setTag(null);
                break;
        }

        // setRootTag links the root view to this binding. The click callback is then created with
        // id 1, and invalidateAll schedules the first full bind.
        setRootTag(view);
        this.clickCallback = new ClickListener(this, 1);
        invalidateAll();
    }


    /**
     * Returns true for variable ids 40, 52 and 2 and false for any other id. The layoutType
     * branches differ only in the type the item is cast to.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (this.layoutType) {
            case 0:
                // Each known id sets its own dirty bit: 1 for the item, 2 for the position and 4
                // for the listener.
                if (40 == variableId) {
                    // An item of the wrong type fails this cast with ClassCastException before any
                    // bit is set.
                    this.item = (OfferItem) variable;
                    // The bit is set under the lock because executeBindings reads and clears
                    // dirtyFlags under the same lock.
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                    notifyPropertyChanged(40);
                    requestRebind();
                } else if (52 == variableId) {
                    this.position = (Integer) variable;
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                    notifyPropertyChanged(52);
                    requestRebind();
                } else if (2 != variableId) {
                    return false;
                } else {
                    this.selectedAddressId = (AddressItemListener) variable;
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                    notifyPropertyChanged(2);
                    requestRebind();
                }
                return true;
            case 1:
                if (40 == variableId) {
                    this.item = (OfferItem) variable;
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                    notifyPropertyChanged(40);
                    requestRebind();
                } else if (52 == variableId) {
                    this.position = (Integer) variable;
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                    notifyPropertyChanged(52);
                    requestRebind();
                } else if (2 != variableId) {
                    return false;
                } else {
                    this.selectedAddressId = (AddressItemListener) variable;
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                    notifyPropertyChanged(2);
                    requestRebind();
                }
                return true;
            default:
                if (40 == variableId) {
                    // Types other than 0 and 1 take a TopLevelMenuItem here.
                    this.item = (TopLevelMenuItem) variable;
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                    notifyPropertyChanged(40);
                    requestRebind();
                } else if (52 == variableId) {
                    this.position = (Integer) variable;
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                    notifyPropertyChanged(52);
                    requestRebind();
                } else if (2 != variableId) {
                    return false;
                } else {
                    this.selectedAddressId = (AddressItemListener) variable;
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                    notifyPropertyChanged(2);
                    requestRebind();
                }
                return true;
        }
    }

    /**
     * Reads the stored position, item and listener when the click happens, so changing them needs
     * no rebind. With no listener set, the click does nothing.
     */
    @Override
    public final void onClick(View v, int position) {
        switch (this.layoutType) {
            case 0: {
                OfferItem offerItem = (OfferItem) this.item;
                AddressItemListener addressItemListener = this.selectedAddressId;
                if (addressItemListener != null) {
                    addressItemListener.onItemClick(this.position, offerItem);
                }
                break;
            }
            case 1: {
                OfferItem offerItem2 = (OfferItem) this.item;
                AddressItemListener addressItemListener2 = this.selectedAddressId;
                if (addressItemListener2 != null) {
                    addressItemListener2.onItemClick(this.position, offerItem2);
                }
                break;
            }
            default: {
                TopLevelMenuItem topLevelMenuItem = (TopLevelMenuItem) this.item;
                AddressItemListener addressItemListener3 = this.selectedAddressId;
                if (addressItemListener3 != null) {
                    addressItemListener3.onItemClick(this.position, topLevelMenuItem);
                }
                break;
            }
        }
    }

    /**
     * True while any dirty bit is set, including the 8 left by invalidateAll.
     */
    @Override
    public final boolean hasPendingBindings() {
        switch (this.layoutType) {
            case 0:
                synchronized (this) {
                    return this.dirtyFlags != 0;
                }
            case 1:
                synchronized (this) {
                    return this.dirtyFlags != 0;
                }
            default:
                synchronized (this) {
                    return this.dirtyFlags != 0;
                }
        }
    }

    /**
     * 8 marks a full rebind. When this bit is present, executeBindings refreshes both the item
     * views and the click listener.
     */
    @Override
    public final void invalidateAll() {
        switch (this.layoutType) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags = 8L;
                }
                requestRebind();
                break;
            case 1:
                synchronized (this) {
                    this.dirtyFlags = 8L;
                }
                requestRebind();
                break;
            default:
                synchronized (this) {
                    this.dirtyFlags = 8L;
                }
                requestRebind();
                break;
        }
    }

    /**
     * No observable fields are watched, so a field change never triggers a rebind here.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (this.layoutType) {
            case 0:
                return false;
            case 1:
                return false;
            default:
                return false;
        }
    }

    /**
     * Copies dirtyFlags and clears it under the lock, then works from the copy, so a setVariable
     * during binding sets bits for the next pass.
     */
    @Override
    public final void executeBindings() {
        switch (this.layoutType) {
            case 0: {
                long dirty;
                synchronized (this) {
                    dirty = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }
                OfferItem offerItem = (OfferItem) this.item;
                // Mask 9 combines the item bit 1 and the full-rebind bit 8. Example: after
                // setVariable(40, ...) dirty is 1 and 1 & 9 = 1, so the item views refresh but the
                // click listener is not reattached. After invalidateAll dirty is 8, so both
                // happen. A change to position or listener alone (bits 2 and 4) gives 6 & 9 = 0
                // and leaves the views untouched.
                long itemDirty = dirty & 9;
                Integer icon;
                String text;
                Integer secondaryIcon;
                boolean selected;
                // When the bit is set and the item is null, the icons and text are bound as null
                // and selected is false.
                if (itemDirty != 0 && offerItem != null) {
                    icon = offerItem.getSource();
                    text = offerItem.getName();
                    secondaryIcon = offerItem.getSourceSelected();
                    selected = offerItem.getSelected();
                } else {
                    selected = false;
                    icon = null;
                    text = null;
                    secondaryIcon = null;
                }
                if (itemDirty != 0) {
                    ImageResourceAdapters.setImageResourceIfPresent((ImageView) this.imageView, icon);
                    // In this type only the main image's visibility follows selected; the
                    // accessory view only changes its image.
                    BindingAdapters2.setVisibleOrGone((ImageView) this.imageView, selected, null);
                    ImageResourceAdapters.setImageResourceIfPresent((ImageView) this.accessoryView, secondaryIcon);
                    this.titleView.setText(text);
                }
                if ((dirty & 8) != 0) {
                    // The click listener is attached only when bit 8 is set.
                    BindingAdapters2.setOnClickListener(this.rootLayout, this.clickCallback, null);
                }
                break;
            }
            case 1: {
                long dirty;
                synchronized (this) {
                    dirty = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }
                OfferItem offerItem = (OfferItem) this.item;
                long itemDirty = dirty & 9;
                boolean selected = false;
                String text;
                Integer icon;
                int style;
                if (itemDirty != 0) {
                    if (offerItem != null) {
                        icon = offerItem.getSource();
                        text = offerItem.getName();
                        selected = offerItem.getSelected();
                    } else {
                        icon = null;
                        text = null;
                    }
                    dirty |= selected ? 32L : 16L;
                    // A null item counts as not selected and gets the plain style.
                    style = selected ? R.style.ArrivalDetailsMakeSelected : R.style.ArrivalDetailsMake;
                } else {
                    // When the item is not dirty, the views are not touched, so these defaults are
                    // never applied.
                    style = 0;
                    icon = null;
                    text = null;
                }
                if ((9 & dirty) != 0) {
                    ImageResourceAdapters.setImageResourceIfPresent((ImageView) this.imageView, icon);
                    BindingAdapters2.setVisibleOrGone((ImageView) this.imageView, selected, null);
                    // Here the accessory view gets the same icon as the main image, while type 0
                    // uses the selected-state icon.
                    ImageResourceAdapters.setImageResourceIfPresent((ImageView) this.accessoryView, icon);
                    BindingAdapters2.setVisibleOrGone((ImageView) this.accessoryView, selected, null);
                    this.titleView.setText(text);
                    TextViewCompat.setTextAppearance(this.titleView, style);
                }
                if ((dirty & 8) != 0) {
                    BindingAdapters2.setOnClickListener(this.rootLayout, this.clickCallback, null);
                }
                break;
            }
            default: {
                long dirty;
                synchronized (this) {
                    dirty = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }
                TopLevelMenuItem topLevelMenuItem = (TopLevelMenuItem) this.item;
                long itemDirty = dirty & 9;
                int textColor = 0;
                String text;
                String image;
                float alpha;
                boolean unavailable;
                // A null item counts as unavailable.
                if (itemDirty != 0) {
                    boolean available = false;
                    if (topLevelMenuItem != null) {
                        image = topLevelMenuItem.getImage();
                        text = topLevelMenuItem.getText();
                        available = topLevelMenuItem.isAvailable();
                    } else {
                        image = null;
                        text = null;
                    }
                    dirty |= available ? 160L : 80L;
                    // Available items get the default text colour and full opacity. Unavailable
                    // ones get the light colour and half opacity, and the accessory view's
                    // visibility follows unavailable.
                    textColor = ViewDataBinding.getColorFromResource(this.titleView, available ? R.color.text_color_default : R.color.text_color_light);
                    alpha = available ? 1.0f : 0.5f;
                    unavailable = !available;
                } else {
                    alpha = 0.0f;
                    unavailable = false;
                    image = null;
                    text = null;
                }
                if ((9 & dirty) != 0) {
                    ((LottieImageLoaderView) this.imageView).setLoadImage(image);
                    BindingAdapters2.setAlpha((LottieImageLoaderView) this.imageView, alpha);
                    // This type sets the text through TextViewBindingAdapter.setText, while the
                    // other types call setText directly.
                    TextViewBindingAdapter.setText(this.titleView, text);
                    this.titleView.setTextColor(textColor);
                    BindingAdapters2.setVisibleOrGone((TextView) this.accessoryView, unavailable, null);
                }
                if ((dirty & 8) != 0) {
                    BindingAdapters2.setOnClickListener(this.rootLayout, this.clickCallback, null);
                }
                break;
            }
        }
    }

}
