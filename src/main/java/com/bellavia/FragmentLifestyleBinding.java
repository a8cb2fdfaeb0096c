/*
 * Data binding for a layout that shows a loading, error or ready state driven by a ListAdapter's
 * LiveData fields. Each of the five LiveData sources and the adapter variable owns a bit in
 * dirtyFlags; onFieldChange and setVariable set bits, and executeBindings takes and clears them
 * under the lock, re-reads only the sources whose masks match, re-registers their observers, then
 * pushes values into the views. Two ClickListener instances route back through onClick by source
 * id to either retry or navigate. The constructor's invalidateAll makes the first executeBindings
 * run every section.
 */
package com.bellavia;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavia.domain.enums.PcmType;
import com.bellavia.domain.model.menu.TopLevelMenuItem;
import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

public final class FragmentLifestyleBinding extends OrderSummaryViewHolder implements ClickHandler2 {
  /**
   * Gives binding slots 8 to 11 to views found by ID; the other slots come from the layout's
   * binding tags.
   */
  public static final SparseIntArray VIEW_INDEX_MAP = new SparseIntArray();

  /**
   * Bits 0x1 to 0x10 are the five LiveData slots in registration order, 0x20 a new adapter and
   * 0x40 a full rebind; 0x80 and 0x100 are only ever set on executeBindings' local copy. The
   * initial -1 is replaced by 0x40 in the constructor.
   */
  public long dirtyFlags = -1L;

  public final ClickListener firstClickListener;

  public final ClickListener secondClickListener;

  static {
    VIEW_INDEX_MAP.put(R.id.guide_toolbar, 8);
    VIEW_INDEX_MAP.put(R.id.toolbar_group, 9);
    VIEW_INDEX_MAP.put(R.id.rv_meal_selector, 10);
    VIEW_INDEX_MAP.put(R.id.view_separator, 11);
  }

  public FragmentLifestyleBinding(final View view) {
    // mapBindings reserves 12 slots because the highest index used is 11.
    this(view, ViewDataBinding.mapBindings(null, view, 12, null, VIEW_INDEX_MAP));
  }

  private FragmentLifestyleBinding(final View view, final Object[] bindings) {
    super(null, view, ((ChipotleButtonV2) bindings[7]), ((ChipotleButtonV2) bindings[6]), ((Group) bindings[1]), ((RecyclerView) bindings[10]), ((TextView) bindings[4]), ((TextView) bindings[5]), ((TextView) bindings[3]), ((TextView) bindings[2]), ((ChipotleMotionLayout) bindings[0]), ((View) bindings[11]));
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    this.contentGroup.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.priceView.setTag(null);
    this.footerView.setTag(null);
    this.motionLayout.setTag(null);
    setRootTag(view);
    // Source ids 1 and 2 are the cases onClick switches on.
    firstClickListener = new ClickListener(this, 1);
    secondClickListener = new ClickListener(this, 2);
    // Sets dirtyFlags to 0x40 and requests the first rebind, so every section of executeBindings
    // runs once.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any pending bit counts, including one from a new adapter with no LiveData change yet.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs; 0x40 is in every section mask, so any earlier bits are covered
      // anyway.
      dirtyFlags = 64L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings;
    // unknown slots return false.
    switch (localFieldId) {
      case 0: {
        return onChangeAdapterTitle((LiveData) object, fieldId);
      }
      case 1: {
        return onChangeAdapterIsQuickItem((LiveData) object, fieldId);
      }
      case 2: {
        return onChangeAdapterLabel((LiveData) object, fieldId);
      }
      case 3: {
        return onChangeAdapterState((LiveData) object, fieldId);
      }
      case 4: {
        return onChangeAdapterSubtitle((LiveData) object, fieldId);
      }
    }
    return false;
  }

  private boolean onChangeAdapterTitle(final LiveData AdapterTitle,
      final int fieldId) {
    // Only fieldId 0, the LiveData value itself, marks the slot dirty; returning true lets the
    // base binding schedule a rebind, and any other fieldId is ignored.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeAdapterIsQuickItem(
      final LiveData AdapterIsQuickItem, final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeAdapterLabel(final LiveData AdapterLabel,
      final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeAdapterState(final LiveData AdapterState,
      final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeAdapterSubtitle(final LiveData AdapterSubtitle,
      final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Copying and clearing under the lock means a change arriving during this pass sets a fresh
    // bit and triggers a later rebind instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final ListAdapter adapter = this.adapter;
    Integer nullableLabelMaxChars = null;
    int pcmCategoryLabelViewTypeHybridVisibility = 0;
    StringResourceHolder adapterTitle = null;
    StringResourceHolder adapterSubtitle = null;
    String adapterLabelText = null;
    boolean adapterIsQuickItem = false;
    boolean adapterStateError = false;
    boolean adapterStateReady = false;
    boolean adapterStateErrorAction = false;
    boolean nullableLabelMaxCharsNull = false;
    // 0x7f covers all five source bits plus 0x20 and 0x40, and each mask below is one source bit
    // ORed with 0x60, so a new adapter or a full rebind re-reads every source. For example, after
    // setVariable only 0x20 is set: all five sources are re-read and re-registered, but the click
    // listeners, which need 0x40, are not reattached.
    if ((dirtyFlags & 0x7fL) != 0) {
        if ((dirtyFlags & 0x61L) != 0) {
                LiveData adapterTitleField = null;
                if (adapter != null) {
                    // read adapter.errorTitle
                    adapterTitleField = adapter.getErrorTitle();
                }
                // Moves the slot-0 observer to the current LiveData, so its later changes arrive
                // through onFieldChange.
                updateLiveDataRegistration(0, adapterTitleField);

                if (adapterTitleField != null) {
                    // read adapter.title.getValue()
                    adapterTitle = (StringResourceHolder) adapterTitleField.getValue();
                }
        }
        if ((dirtyFlags & 0x62L) != 0) {
                LiveData adapterIsQuickItemField = null;
                if (adapter != null) {
                    // read adapter.showError
                    adapterIsQuickItemField = adapter.getShowError();
                }
                updateLiveDataRegistration(1, adapterIsQuickItemField);

                // safeUnbox turns a missing adapter, LiveData or value into false, which later
                // hides both the title and subtitle views.
                adapterIsQuickItem = ViewDataBinding.safeUnbox(
                    adapterIsQuickItemField != null ? (Boolean) adapterIsQuickItemField.getValue() : null);
        }
        if ((dirtyFlags & 0x64L) != 0) {
                LiveData adapterLabelField = null;
                if (adapter != null) {
                    // read adapter.selectedCategory
                    adapterLabelField = adapter.getSelectedCategory();
                }
                updateLiveDataRegistration(2, adapterLabelField);

                PcmCategory adapterLabel = null;
                if (adapterLabelField != null) {
                    // read adapter.label.getValue()
                    adapterLabel = (PcmCategory) adapterLabelField.getValue();
                }

                TopLevelMenuItem adapterLabelItem = null;
                if (adapterLabel != null) {
                    adapterLabelItem = adapterLabel.menuItem;
                }

                if (adapterLabelItem != null) {
                    // read adapter.label.getValue().menuItem.getText()
                    adapterLabelText = adapterLabelItem.getText();
                }

                // Without an adapter the visibility stays 0, which equals View.VISIBLE.
                if (adapter != null) {
                    // the label is only shown for build-your-own items
                    if ((adapterLabel != null ? adapterLabel.type : null) != PcmType.BUILD_YOUR_OWN) {
                        pcmCategoryLabelViewTypeHybridVisibility = View.GONE;
                    }
                    else {
                        pcmCategoryLabelViewTypeHybridVisibility = View.VISIBLE;
                    }
                }
        }
        // Runs only on adapter replacement or a full rebind. A label change alone (0x4) does not
        // redo the price text.
        if ((dirtyFlags & 0x60L) != 0) {
                if (adapter != null) {
                    nullableLabelMaxChars = adapter.getNavController();
                }

                nullableLabelMaxCharsNull = nullableLabelMaxChars == null;

                // The inner test repeats the outer mask, so exactly one of 0x80 or 0x100 is set
                // here; the two bits only choose below how maxLabelText is built.
                if((dirtyFlags & 0x60L) != 0) {
                    if(nullableLabelMaxCharsNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
        }
        if ((dirtyFlags & 0x68L) != 0) {
                LiveData adapterStateField = null;
                if (adapter != null) {
                    // read adapter.status
                    adapterStateField = adapter.getStatus();
                }
                updateLiveDataRegistration(3, adapterStateField);

                LoadStatus adapterState = null;
                if (adapterStateField != null) {
                    // read adapter.state.getValue()
                    adapterState = (LoadStatus) adapterStateField.getValue();
                }

                // A null or unlisted status leaves all three flags false, hiding both buttons and
                // the content group together.
                adapterStateReady = adapterState == LoadStatus.READY;
                adapterStateErrorAction = adapterState == LoadStatus.ERROR_ACTION;
                adapterStateError = adapterState == LoadStatus.ERROR_RETRY;
        }
        if ((dirtyFlags & 0x70L) != 0) {
                LiveData adapterSubtitleField = null;
                if (adapter != null) {
                    // read adapter.showHelp (the error message)
                    adapterSubtitleField = adapter.getShowHelp();
                }
                updateLiveDataRegistration(4, adapterSubtitleField);

                if (adapterSubtitleField != null) {
                    // read adapter.subtitle.getValue()
                    adapterSubtitle = (StringResourceHolder) adapterSubtitleField.getValue();
                }
        }
    }
    String maxLabelText = null;
    // A non-null value is used as a string resource id and resolved through the root view's
    // Context.
    if ((dirtyFlags & 0x80L) != 0) {
        maxLabelText = getRoot().getContext().getString(ViewDataBinding.safeUnbox(nullableLabelMaxChars));
    }
    // A null value gives an empty string rather than null; outside 0x60 the text is set to null,
    // but it is then never applied to priceView.
    if ((dirtyFlags & 0x60L) != 0) {
        if (nullableLabelMaxCharsNull) {
            maxLabelText = "";
        }
    }
    else {
        maxLabelText = null;
    }
    if ((dirtyFlags & 0x68L) != 0) {
        BindingAdapters2.setVisible(this.primaryButton, adapterStateErrorAction, null);
        BindingAdapters2.setVisible(this.secondaryButton, adapterStateError, null);
        BindingAdapters2.setVisible(this.contentGroup, adapterStateReady, null);
    }
    // Listeners are attached only on a full rebind: primaryButton gets listener 2, which
    // navigates, and secondaryButton gets listener 1, which retries.
    if ((dirtyFlags & 0x40L) != 0) {
        BindingAdapters2.setOnClick(this.primaryButton, this.secondClickListener, null);
        BindingAdapters2.setOnClick(this.secondaryButton, this.firstClickListener, null);
    }
    // The title text follows its own slot and the showError flag follows slot 1, so each can
    // change without touching the other.
    if ((dirtyFlags & 0x61L) != 0) {
        ErrorTextBinder.setText(this.titleView, adapterTitle);
    }
    if ((dirtyFlags & 0x62L) != 0) {
        BindingAdapters2.setVisible(this.titleView, adapterIsQuickItem, null);
        BindingAdapters2.setVisible(this.subtitleView, adapterIsQuickItem, null);
    }
    if ((dirtyFlags & 0x70L) != 0) {
        ErrorTextBinder.setText(this.subtitleView, adapterSubtitle);
    }
    if ((dirtyFlags & 0x60L) != 0) {
        TextViewBindingAdapter.setText(this.priceView, maxLabelText);
    }
    // priceView visibility follows the selected category's type while its text follows 0x60, so
    // the two can update in separate passes; footerView shows the menu item's text.
    if ((dirtyFlags & 0x64L) != 0) {
        this.priceView.setVisibility(pcmCategoryLabelViewTypeHybridVisibility);
        TextViewBindingAdapter.setText(this.footerView, adapterLabelText);
    }
  }

  @Override
  public void onClick(final View callbackArg_0, final int sourceId) {
    // Each case tests the adapter for null, so a click before setVariable does nothing.
    final ListAdapter adapter = this.adapter;
    switch(sourceId) {
      case 1: {
        boolean adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {
            adapter.retry();
        }
        break;
      }
      case 2: {
        boolean adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {
            TabNavigation.navigateToPickup(adapter);
        }
        break;
      }
    }
  }

  @Override
  public boolean setVariable(final int variableId, final Object variable) {
    boolean variableSet = true;
    // Only variable id 82 is accepted; any other id returns false and leaves the state untouched.
    if (82 == variableId) {
      this.adapter = (ListAdapter) variable;
      synchronized(this) {
        // Bit 0x20 makes every LiveData section re-read from the new adapter on the next pass.
        dirtyFlags |= 0x20L;
      }
      notifyPropertyChanged(82);
      requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
