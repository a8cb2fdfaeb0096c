/*
 * Binds four LiveData values from a view model (title, selected category, status and help message)
 * to the texts, visibilities and clicks of a fragment's views. Changes are tracked as bits in
 * dirtyFlags. LiveData slots 0 to 3 set bits 1, 2, 4 and 8, a new view model sets 16, and
 * invalidateAll sets 32. setVariable and onFieldChange only mark bits and request a rebind.
 * executeBindings later takes and clears the bits and updates only the views whose mask overlaps
 * them. Two click callbacks route back into onClick.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavia.domain.enums.PcmType;
import com.bellavia.domain.model.menu.TopLevelMenuItem;
import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

public final class ViewBindingImpl extends FragmentFeaturedBinding implements ClickHandler2 {
   /**
    * Maps the layout ids of views that have no binding expressions to slots 8 to 11 of the
    * bindings array. The binding framework fills slots 0 to 7, with 0 as the root.
    */
   public static final SparseIntArray viewIndexMap = new SparseIntArray();
   public final ClickListener clickCallback1;
   public final ClickListener clickCallback2;
   /**
    * Bit set of pending work, read and written under the instance lock. Bits 64 and 128 appear
    * only in the local copy used during executeBindings.
    */
   public long dirtyFlags;

   static {
      viewIndexMap.put(R.id.guide_toolbar, 8);
      viewIndexMap.put(R.id.toolbar_group, 9);
      viewIndexMap.put(R.id.rv_meal_selector, 10);
      viewIndexMap.put(R.id.view_separator, 11);
   }

   public ViewBindingImpl(View view) {
      // 12 is the total number of mapped views, matching slot indices 0 to 11.
      this(view, ViewDataBinding.mapBindings(null, view, 12, null, viewIndexMap));
   }

   private ViewBindingImpl(View view, Object[] bindings) {
      super(null, view, (ChipotleButtonV2) bindings[7], (ChipotleButtonV2) bindings[6], (Group) bindings[1], (RecyclerView) bindings[10], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[2], (ChipotleMotionLayout) bindings[0], (View) bindings[11]);
      // mapped views that the binding does not keep
      Guideline guideline = (Guideline) bindings[8];
      LinearLayout layout = (LinearLayout) bindings[9];
      // Overwritten at once by invalidateAll below, which leaves only bit 32 and requests the
      // first full bind.
      this.dirtyFlags = -1L;
      // Clearing the tags removes the binding markers from the views after mapping.
      this.actionButton.setTag(null);
      this.retryButton.setTag(null);
      this.contentGroup.setTag(null);
      this.titleText.setTag(null);
      this.messageText.setTag(null);
      this.subtitleText.setTag(null);
      this.menuItemText.setTag(null);
      this.motionLayout.setTag(null);
      this.setRootTag(view);
      // The callback ids match onClick: 1 retries and 2 navigates to pickup.
      this.clickCallback1 = new ClickListener(this, 1);
      this.clickCallback2 = new ClickListener(this, 2);
      this.invalidateAll();
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      // Only variable id 82 is handled. It stores the view model and sets bit 16, which is in
      // every slot mask, so the next bind rereads all four LiveData values and registers them on
      // the new view model. Other ids return false.
      if (82 == variableId) {
         this.viewModel = (ListAdapter) value;
         synchronized (this) {
            this.dirtyFlags |= 16L;
         }

         this.notifyPropertyChanged(82);
         this.requestRebind();
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void onClick(View view, int callbackId) {
      // Id 1 comes from the retry button and id 2 from the action button. With no view model,
      // either click does nothing.
      if (callbackId != 1) {
         if (callbackId == 2) {
            ListAdapter viewModel = this.viewModel;
            if (viewModel != null) {
               TabNavigation.navigateToPickup(viewModel);
               return;
            }
         }
      } else {
         ListAdapter viewModel = this.viewModel;
         if (viewModel != null) {
            viewModel.retry();
         }
      }
   }

   @Override
   public final void executeBindings() {
      long dirty;
      // Taking and clearing the bits in one locked step lets changes that arrive during binding
      // set fresh bits for the next pass instead of being lost.
      synchronized (this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      ListAdapter viewModel = this.viewModel;
      Integer subtitleRes;
      boolean showAction;
      boolean showRetry;
      StringResourceHolder message;
      String menuText;
      int subtitleVisibility;
      boolean subtitleMissing;
      StringResourceHolder title;
      boolean showContent;
      // 63 covers bits 1 through 32, so any pending change enters here. Each mask below is 48
      // (view model plus full rebind) plus one slot bit, for example 49 for the title in slot 0.
      if ((dirty & 63L) != 0L) {
         if ((dirty & 49L) != 0L) {
            LiveData titleData;
            if (viewModel != null) {
               titleData = viewModel.getErrorTitle();
            } else {
               titleData = null;
            }

            // Registering in slot 0 makes later title changes call onFieldChange with id 0.
            this.updateLiveDataRegistration(0, titleData);
            if (titleData != null) {
               title = (StringResourceHolder) titleData.getValue();
            } else {
               title = null;
            }
         } else {
            title = null;
         }

         if ((dirty & 50L) != 0L) {
            LiveData categoryData;
            if (viewModel != null) {
               categoryData = viewModel.getSelectedCategory();
            } else {
               categoryData = null;
            }

            this.updateLiveDataRegistration(1, categoryData);
            PcmCategory category;
            if (categoryData != null) {
               category = (PcmCategory) categoryData.getValue();
            } else {
               category = null;
            }

            TopLevelMenuItem menuItem;
            if (category != null) {
               menuItem = category.menuItem;
            } else {
               menuItem = null;
            }

            if (menuItem != null) {
               menuText = menuItem.getText();
            } else {
               menuText = null;
            }
         } else {
            menuText = null;
         }

         // 50 is category, view model and full rebind; subtitle visibility follows the category.
         long subtitleFlags = dirty & 50L;
         if (subtitleFlags != 0L) {
            if (viewModel != null) {
               // getNavController supplies the subtitle's string resource id here, and null means
               // there is no subtitle.
               subtitleRes = viewModel.getNavController();
               // Reads the category directly; it is registered in slot 1 above, so a category
               // change refreshes subtitle visibility.
               PcmCategory category = (PcmCategory) viewModel.getSelectedCategory().getValue();
               // The subtitle shows only for BUILD_YOUR_OWN, including when no view model is set.
               if ((category != null ? category.type : null) != PcmType.BUILD_YOUR_OWN) {
                  subtitleVisibility = View.GONE;
               } else {
                  subtitleVisibility = View.VISIBLE;
               }
            } else {
               subtitleRes = null;
               subtitleVisibility = View.VISIBLE;
            }

            subtitleMissing = subtitleRes == null;

            // Bits 64 and 128 are added only to this local copy: 64 asks for the resource lookup
            // below and 128 marks an empty subtitle. Neither is ever stored in dirtyFlags.
            if (subtitleFlags != 0L) {
               if (subtitleMissing) {
                  dirty |= 128L;
               } else {
                  dirty |= 64L;
               }
            }
         } else {
            subtitleRes = null;
            subtitleVisibility = 0;
            subtitleMissing = false;
         }

         if ((dirty & 52L) != 0L) {
            LiveData stateData;
            if (viewModel != null) {
               stateData = viewModel.getStatus();
            } else {
               stateData = null;
            }

            this.updateLiveDataRegistration(2, stateData);
            LoadStatus state;
            if (stateData != null) {
               state = (LoadStatus) stateData.getValue();
            } else {
               state = null;
            }

            // At most one of the three is true, and a null or other status hides the buttons and
            // the content. For example, ERROR_RETRY shows only the retry button.
            showContent = state == LoadStatus.READY;
            showAction = state == LoadStatus.ERROR_ACTION;
            showRetry = state == LoadStatus.ERROR_RETRY;
         } else {
            showRetry = false;
            showAction = false;
            showContent = false;
         }

         if ((dirty & 56L) != 0L) {
            LiveData messageData;
            if (viewModel != null) {
               messageData = viewModel.getShowHelp();
            } else {
               messageData = null;
            }

            this.updateLiveDataRegistration(3, messageData);
            if (messageData != null) {
               message = (StringResourceHolder) messageData.getValue();
            } else {
               message = null;
            }
         } else {
            message = null;
         }
      } else {
         message = null;
         title = null;
         menuText = null;
         subtitleRes = null;
         subtitleMissing = false;
         showContent = false;
         subtitleVisibility = 0;
         showRetry = false;
         showAction = false;
      }

      String subtitle;
      if ((dirty & 64L) != 0L) {
         // Reached only when bit 64 was set, so subtitleRes is non-null here and safeUnbox keeps
         // its value.
         int resId = ViewDataBinding.safeUnbox(subtitleRes);
         subtitle = getRoot().getContext().getString(resId);
      } else {
         subtitle = null;
      }

      long subtitleFlags = dirty & 50L;
      // A missing resource becomes an empty string so the text view is cleared. Without a
      // category, view model or full-rebind bit, subtitle stays null and is not applied.
      if (subtitleFlags != 0L) {
         if (subtitleMissing) {
            subtitle = "";
         }
      } else {
         subtitle = null;
      }

      if ((dirty & 52L) != 0L) {
         // Runs on a status change, a new view model or a full rebind.
         BindingAdapters2.setVisible(this.actionButton, showAction, null);
         BindingAdapters2.setVisible(this.retryButton, showRetry, null);
         BindingAdapters2.setVisible(this.contentGroup, showContent, null);
      }

      // The click listeners never change, so they are attached only on a full rebind.
      if ((dirty & 32L) != 0L) {
         BindingAdapters2.setOnClick(this.actionButton, this.clickCallback2, null);
         BindingAdapters2.setOnClick(this.retryButton, this.clickCallback1, null);
      }

      if ((dirty & 49L) != 0L) {
         ErrorTextBinder.setText(this.titleText, title);
      }

      if ((dirty & 56L) != 0L) {
         ErrorTextBinder.setText(this.messageText, message);
      }

      if (subtitleFlags != 0L) {
         TextViewBindingAdapter.setText(this.subtitleText, subtitle);
         // Visibility is applied together with the text, using the category check computed above.
         this.subtitleText.setVisibility(subtitleVisibility);
      }

      if ((dirty & 50L) != 0L) {
         TextViewBindingAdapter.setText(this.menuItemText, menuText);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         // Any set bit means a bind is still owed.
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Assigning instead of ORing replaces every pending bit with 32, and because 32 is part
         // of every slot mask, the next bind refreshes all views anyway.
         this.dirtyFlags = 32L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Each LiveData slot maps to its bit: slot 0 to 1, slot 1 to 2, slot 2 to 4 and slot 3 to 8.
      // Only field id 0, a change of the whole value, marks the bit and returns true; anything
      // else marks nothing and returns false.
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            if (localFieldId != 2) {
               if (localFieldId == 3) {
                  LiveData value = (LiveData) object;
                  if (fieldId == 0) {
                     synchronized (this) {
                        this.dirtyFlags |= 8L;
                        return true;
                     }
                  }
               }
            } else {
               LiveData value = (LiveData) object;
               if (fieldId == 0) {
                  synchronized (this) {
                     this.dirtyFlags |= 4L;
                     return true;
                  }
               }
            }
         } else {
            LiveData value = (LiveData) object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.dirtyFlags |= 2L;
                  return true;
               }
            }
         }
      } else {
         LiveData value = (LiveData) object;
         if (fieldId == 0) {
            synchronized (this) {
               this.dirtyFlags |= 1L;
               return true;
            }
         }
      }

      return false;
   }
}
