/*
 * Binds a pickup-order status bottom sheet. It sets subtitle text, shows a detail text depending
 * on the fulfilment mode, and drives an AskPepperView's state, click listener and visibility. The
 * visibility comes from a view-model LiveData. setVariable stores one of four variables, ORs its
 * dirty bit and requests a rebind. onFieldChange marks bit 1 when the observed LiveData changes.
 * executeBindings takes and clears the flags under the lock and updates only the views whose bits
 * are set. The click callback routes through onClick to the view model's trackScreenView.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.view.AskPepperView;
import com.google.android.material.card.MaterialCardView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

public final class PickupSheetBinding extends ViewPickupOrderStatusBottomSheetBinding implements ClickHandler2 {
  /**
   * Maps layout view ids to indexes in the ten-slot array that mapBindings fills; the views
   * without ids occupy slots 0 to 3.
   */
  public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces this with the
   * full-rebind bit 0x20.
   */
  public long dirtyFlags = -1L;

  public final ClickListener askPepperClickCallback;

  static {
    VIEWS_WITH_IDS.put(R.id.view_shadow, 4);
    VIEWS_WITH_IDS.put(R.id.bottomsheet_container, 5);
    VIEWS_WITH_IDS.put(R.id.view_grabber, 6);
    VIEWS_WITH_IDS.put(R.id.tv_title, 7);
    VIEWS_WITH_IDS.put(R.id.tv_order_bags, 8);
    VIEWS_WITH_IDS.put(R.id.lottie_pickup, 9);
  }

  public PickupSheetBinding(View view) {
    this(view, ViewDataBinding.mapBindings(null, view, 10, null, VIEWS_WITH_IDS));
  }

  private PickupSheetBinding(View view, Object[] bindings) {
    super(null, view, (TextView) bindings[2], (TextView) bindings[1], (AskPepperView) bindings[3], (View) bindings[6], (View) bindings[4]);
    // Views that are not kept in fields are still type-checked against the layout.
    MaterialCardView container = (MaterialCardView) bindings[5];
    LottieAnimationView pickupAnimation = (LottieAnimationView) bindings[9];
    TextView orderBagsText = (TextView) bindings[8];
    TextView titleText = (TextView) bindings[7];
    ((FrameLayout) bindings[0]).setTag(null);
    this.detailText.setTag(null);
    this.subtitleText.setTag(null);
    ((AskPepperView) this.askPepperView).setTag(null);
    this.setRootTag(view);
    // Source id 1 is passed to the listener, but onClick ignores the id, so every click takes the
    // same path.
    this.askPepperClickCallback = new ClickListener(this, 1);
    // Forces the first executeBindings to bind everything, including the one-time click listener.
    this.invalidateAll();
  }

  @Override
  public final boolean setVariable(int variableId, Object value) {
    // Each known id stores its variable and ORs one bit (0x2, 0x4, 0x8 or 0x10). Unknown ids
    // return false without touching the flags.
    if (14 == variableId) {
      subtitle = (StringResourceHolder) value;
      synchronized (this) {
        dirtyFlags |= 2L;
      }
      this.notifyPropertyChanged(14);
      this.requestRebind();
      return true;
    }
    if (47 == variableId) {
      pepperState = (PepperState2) value;
      synchronized (this) {
        dirtyFlags |= 4L;
      }
      this.notifyPropertyChanged(47);
      this.requestRebind();
      return true;
    }
    if (48 == variableId) {
      fulfilmentMode = (FulfilmentMode) value;
      synchronized (this) {
        dirtyFlags |= 8L;
      }
      this.notifyPropertyChanged(48);
      this.requestRebind();
      return true;
    }
    if (82 == variableId) {
      viewModel = (ArrivalViewModel) value;
      synchronized (this) {
        dirtyFlags |= 0x10L;
      }
      this.notifyPropertyChanged(82);
      this.requestRebind();
      return true;
    }
    return false;
  }

  @Override
  public final void onClick(View view, int sourceId) {
    ArrivalViewModel model = (ArrivalViewModel) viewModel;
    // With no view model set, clicks do nothing.
    if (model != null) {
      model.trackScreenView();
    }
  }

  @Override
  public final void executeBindings() {
    long dirty;
    synchronized (this) {
      dirty = dirtyFlags;
      dirtyFlags = 0L;
    }
    StringResourceHolder subtitleHolder = (StringResourceHolder) subtitle;
    PepperState2 pepper = (PepperState2) pepperState;
    FulfilmentMode mode = (FulfilmentMode) fulfilmentMode;
    ArrivalViewModel model = (ArrivalViewModel) viewModel;
    // Dirty bits: 0x1 visibility data, 0x2 subtitle, 0x4 pepper state, 0x8 mode, 0x10 view model, 0x20 all.
    long modeDirty = dirty & 0x28L;
    boolean notPayInStore = true;
    boolean detailVisible = false;
    int notChipotlane;
    // Mode work runs on a mode change or a full rebind. It sets local bit 0x80 when the mode is
    // not CHIPOTLANE_SELECTION and 0x40 otherwise, and only this local copy of the flags is
    // altered.
    if (modeDirty != 0L) {
      if (mode != FulfilmentMode.CHIPOTLANE_SELECTION) {
        notChipotlane = 1;
      } else {
        notChipotlane = 0;
      }
      if (modeDirty != 0L) {
        if (notChipotlane != 0) {
          dirty |= 0x80L;
        } else {
          dirty |= 0x40L;
        }
      }
    } else {
      notChipotlane = 0;
    }
    // Mask 0x31 re-reads visibility when the LiveData fired, the view model changed or everything
    // is invalidated.
    long visibilityDirty = dirty & 0x31L;
    int pepperVisibility;
    if (visibilityDirty != 0L) {
      LiveData visibilityData;
      if (model != null) {
        visibilityData = model.getAskPepperVisibility();
      } else {
        visibilityData = null;
      }
      // Observing the LiveData at local field 0 is what lets onFieldChange later mark bit 1; a
      // null source drops any earlier observer.
      this.updateLiveDataRegistration(0, visibilityData);
      // safeUnbox turns a missing value into 0, which is View.VISIBLE, so the button shows by
      // default.
      pepperVisibility = ViewDataBinding.safeUnbox(visibilityData != null ? (Integer) visibilityData.getValue() : null);
    } else {
      pepperVisibility = 0;
    }
    // For example, a null mode is not CHIPOTLANE_SELECTION, so 0x80 is set and the flag stays
    // true, and the detail shows. PAY_IN_STORE_SELECTION also sets 0x80 but clears the flag here,
    // so the detail hides.
    if ((0x80L & dirty) == 0L || mode == FulfilmentMode.PAY_IN_STORE_SELECTION) {
      notPayInStore = false;
    }
    long detailDirty = 0x28L & dirty;
    // The detail is visible only when the mode is neither CHIPOTLANE_SELECTION nor
    // PAY_IN_STORE_SELECTION.
    if (detailDirty != 0L && notChipotlane != 0) {
      detailVisible = notPayInStore;
    }
    if (detailDirty != 0L) {
      BindingAdapters2.setVisibility(detailText, detailVisible, null);
    }
    if ((0x22L & dirty) != 0L) {
      ErrorTextBinder.applyText(subtitleText, subtitleHolder);
    }
    if ((0x24L & dirty) != 0L) {
      ((AskPepperView) askPepperView).setPepperState(pepper);
    }
    // The listener is attached only on a full rebind because the callback object never changes.
    if ((dirty & 0x20L) != 0L) {
      ((AskPepperView) askPepperView).setOnClick(askPepperClickCallback);
    }
    if (visibilityDirty != 0L) {
      ((AskPepperView) askPepperView).setVisibility(pepperVisibility);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Replaces the flags rather than ORing, so pending bits collapse into the single full-rebind
      // bit.
      dirtyFlags = 32L;
    }
    this.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only the visibility LiveData at local field 0 with field id 0 is handled. It marks bit 1 and
    // returns true so the framework schedules a rebind.
    if (localFieldId == 0) {
      LiveData visibilityData = (LiveData) object;
      if (fieldId == 0) {
        synchronized (this) {
          dirtyFlags |= 1L;
          return true;
        }
      }
    }
    return false;
  }
}
