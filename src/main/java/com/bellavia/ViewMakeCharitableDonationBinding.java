/*
 * Binds a charitable donation option view to a CheckoutViewModel3 and a selected flag. Setters and
 * observed sources set bits in dirtyFlags, and requestRebind schedules executeBindings, which
 * clears the bits and updates only the views whose bit groups are set. The checked and
 * donation-text LiveData and the view-state StateFlow are registered as local fields 0, 2 and 1,
 * and onFieldChange turns their updates into dirty bits. Clicks on the radio button and on the
 * badge come back through onClick as source ids 2 and 1 and are routed to the view model.
 */
package com.bellavia;

import androidx.lifecycle.LiveData;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;

import com.bellavia.data.network.model.charity.CharitableCampaign;
import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import com.google.android.material.card.MaterialCardView;

import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.StateFlow;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ViewMakeCharitableDonationBinding extends RadioOptionBinding implements ClickHandler2 {
   /**
    * Maps three view ids to binding slots 7, 8 and 9 of the ten-element array filled by
    * mapBindings.
    */
   public static final SparseIntArray viewIndexByIdMap = new SparseIntArray();
   /**
    * Bit meanings are 1 checked LiveData, 2 view state, 4 donation text, 8 selected, 0x10 option
    * and 0x20 full rebind; executeBindings sets 0x40 for no campaign and 0x80 for a campaign.
    */
   public long dirtyFlags = -1L;
   public final FrameLayout rootLayout;
   public final ClickListener titleClickListener;
   public final ClickListener checkboxClickListener;

   static {
      viewIndexByIdMap.put(R.id.card_charitable_donations_logo, 7);
      viewIndexByIdMap.put(R.id.barrier_checkbox, 8);
      viewIndexByIdMap.put(R.id.donation_subtext, 9);
   }

   public ViewMakeCharitableDonationBinding(View view) {
      this(view, ViewDataBinding.mapBindings(null, view, 10, null, viewIndexByIdMap));
   }

   private ViewMakeCharitableDonationBinding(View view, Object[] bindings) {
      super(null, view, (ImageView) bindings[4], (RadioButton) bindings[5], (TextView) bindings[3], (TextView) bindings[2],
              (TextView) bindings[6], (TextView) bindings[1]);
      Barrier barrier = (Barrier) bindings[8];
      MaterialCardView logoCard = (MaterialCardView) bindings[7];
      TextView donationSubtext = (TextView) bindings[9];
      // Tags are cleared from the bound views once they have been mapped into the array.
      iconView.setTag(null);
      rootLayout = (FrameLayout) bindings[0];
      rootLayout.setTag(null);
      radioButton.setTag(null);
      titleView.setTag(null);
      subtitleView.setTag(null);
      priceView.setTag(null);
      badgeView.setTag(null);
      setRootTag(view);
      titleClickListener = new ClickListener(this, 1);
      checkboxClickListener = new ClickListener(this, 2);
      // invalidateAll sets the full-rebind bit and requests the first binding pass.
      invalidateAll();
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      // Returns false for any other variable id, so the caller can tell that the variable isn't
      // handled here.
      if (25 == variableId) {
         setSelected((Boolean) value);
         return true;
      }
      if (82 == variableId) {
         setOption((CheckoutViewModel3) value);
         return true;
      }
      return false;
   }

   @Override
   public final void setSelected(Boolean isSelected) {
      selected = isSelected;
      synchronized (this) {
         // invalidateAll below then sets dirtyFlags to 32, replacing this bit, so the next pass
         // rebinds every group.
         dirtyFlags |= 8L;
      }
      notifyPropertyChanged(25);
      invalidateAll();
   }

   @Override
   public final void setOption(CheckoutViewModel3 viewModel) {
      option = viewModel;
      synchronized (this) {
         dirtyFlags |= 0x10L;
      }
      notifyPropertyChanged(82);
      invalidateAll();
   }

   @Override
   public final void onClick(View view, int sourceId) {
      if (sourceId != 1) {
         if (sourceId == 2) {
            // Checkbox clicks toggle the donation: a checked donation is removed; otherwise the
            // current campaign is added, or, with no campaign, the donation is only marked
            // selected.
            CheckoutViewModel3 viewModel = option;
            if (viewModel != null) {
               StateFlow viewState = viewModel.getViewState();
               if (ViewDataBinding.safeUnbox(viewModel.isDonationChecked().getValue())) {
                  viewModel.removeDonation();
                  return;
               }
               CharitableCampaign campaign = ((CheckoutState2) viewState.getValue()).getCurrentCharitableCampaign();
               if (campaign != null) {
                  viewModel.addDonation(campaign);
                  return;
               }
               viewModel.setDonationSelected(true);
               Unit unit = Unit.INSTANCE;
               return;
            }
         }
      } else {
         // Badge clicks post a dialog titled about_organization, with the charity description as
         // its body (an empty string when there is no campaign or description) and an okay button.
         CheckoutViewModel3 viewModel = option;
         if (viewModel != null) {
            CharitableCampaign campaign;
            String description;
            viewModel.getDialogEvents().post(new DialogState(null,
                    new StringResourceHolder(Integer.valueOf(R.string.about_organization), null, null, 30), null,
                    new StringResourceHolder((description = (campaign = ((CheckoutState2) viewModel.getViewState().getValue()).getCurrentCharitableCampaign()) != null ? campaign.getCharityDescription() : null) == null ? "" : description,
                    null, null, 30), null, null, null,
                    new StringResourceHolder(Integer.valueOf(R.string.okay), null, null, 30), null, null, null,
                    false, null, null, 0, 524149));
         }
      }
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         // The flags are copied and cleared under the lock, so updates that arrive during this
         // pass set fresh bits for the next one.
         flags = dirtyFlags;
         dirtyFlags = 0L;
      }
      Boolean isSelected = selected;
      CheckoutViewModel3 viewModel = option;
      boolean checked;
      String charityName;
      StringResourceHolder optInCtaTitle;
      StringResourceHolder sectionHeader;
      int hasCampaign;
      String campaignTitle;
      StringResourceHolder donationText;
      boolean hasDonationText;
      String logoUrl;
      // 0x3f covers every source and setter bit. The groups below use 0x31 (checked, option,
      // full), 0x3a (view state, selected, option, full), 0x32 (view state, option, full) and 0x34
      // (donation text, option, full).
      if ((0x3fL & flags) != 0L) {
         if ((flags & 0x31L) != 0L) {
            LiveData checkedValue;
            if (viewModel != null) {
               checkedValue = viewModel.isDonationChecked();
            } else {
               checkedValue = null;
            }
            // Registration ties local field 0 to this LiveData, so its updates reach onFieldChange
            // with localFieldId 0.
            updateLiveDataRegistration(0, checkedValue);
            // safeUnbox turns a null value into false, so a missing model or value leaves the
            // radio button unchecked.
            checked = ViewDataBinding.safeUnbox(checkedValue != null ? (Boolean) checkedValue.getValue() : null);
         } else {
            checked = false;
         }
         long campaignFlags = flags & 0x3aL;
         if (campaignFlags != 0L) {
            StateFlow viewState;
            if (viewModel != null) {
               viewState = viewModel.getViewState();
            } else {
               viewState = null;
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewState);
            CheckoutState2 state;
            if (viewState != null) {
               state = (CheckoutState2) viewState.getValue();
            } else {
               state = null;
            }
            CharitableCampaign campaign;
            if (state != null) {
               campaign = state.getCurrentCharitableCampaign();
            } else {
               campaign = null;
            }
            if ((flags & 0x32L) != 0L) {
               // Searches the enum in declaration order for a type that equals the campaign's
               // donation type, ignoring case; the first match wins, and ROUNDUP is used when none
               // matches.
               CharityDonationType[] types = CharityDonationType.values();
               int length = types.length;
               int index = 0;
               CharityDonationType donationType;
               while (true) {
                  if (index >= length) {
                     donationType = null;
                     break;
                  }
                  donationType = types[index];
                  if (StringsKt.equals(donationType.getType(), campaign != null ? campaign.getDonationType() : null, true)) {
                     break;
                  }
                  index++;
               }
               if (donationType == null) {
                  donationType = CharityDonationType.ROUNDUP;
               }
               logoUrl = CharityFormatters.imageUrl(campaign);
               charityName = campaign != null ? campaign.getCharityName() : null;
               if (donationType != null) {
                  optInCtaTitle = donationType.getOptInCtaTitle();
                  sectionHeader = donationType.getSectionHeader();
               } else {
                  optInCtaTitle = null;
                  sectionHeader = null;
               }
            } else {
               logoUrl = null;
               charityName = null;
               optInCtaTitle = null;
               sectionHeader = null;
            }
            if (campaign != null) {
               hasCampaign = 1;
            } else {
               hasCampaign = 0;
            }
            // Records campaign presence in the 0x80 or the 0x40 bit, which decides showRoot below.
            if (campaignFlags != 0L) {
               if (hasCampaign != 0) {
                  flags |= 0x80L;
               } else {
                  flags |= 0x40L;
               }
            }
            campaignTitle = (flags & 0x32L) != 0L && state != null ? state.getCampaignTitle() : null;
         } else {
            campaignTitle = null;
            logoUrl = null;
            charityName = null;
            optInCtaTitle = null;
            sectionHeader = null;
            hasCampaign = 0;
         }
         if ((flags & 0x34L) != 0L) {
            LiveData donationTextValue;
            if (viewModel != null) {
               donationTextValue = viewModel.getDonationAmountText();
            } else {
               donationTextValue = null;
            }
            updateLiveDataRegistration(2, donationTextValue);
            if (donationTextValue != null) {
               donationText = (StringResourceHolder) donationTextValue.getValue();
            } else {
               donationText = null;
            }
            hasDonationText = donationText != null;
         } else {
            donationText = null;
            hasDonationText = false;
         }
      } else {
         campaignTitle = null;
         donationText = null;
         charityName = null;
         optInCtaTitle = null;
         sectionHeader = null;
         logoUrl = null;
         checked = false;
         hasDonationText = false;
         hasCampaign = 0;
      }
      // The root is shown only for a campaign that is not selected
      boolean showRoot = (flags & 0x80L) != 0L ? !ViewDataBinding.safeUnbox(isSelected) : false;
      long campaignFlags = flags & 0x3aL;
      // The 0x80 bit alone does not show the root; a campaign-related bit must be pending and a
      // campaign must be present in this pass.
      if (campaignFlags == 0L || hasCampaign == 0) {
         showRoot = false;
      }
      if ((flags & 0x32L) != 0L) {
         // Logo, opt-in title, campaign title, charity name and section header are rebound
         // together whenever view state, option or a full rebind is pending.
         ImageResourceAdapters.loadImageInto(iconView, logoUrl, false, false, null, null);
         ErrorTextBinder.setResourceText(radioButton, optInCtaTitle);
         titleView.setText(campaignTitle);
         subtitleView.setText(charityName);
         ErrorTextBinder.setResourceText(badgeView, sectionHeader);
      }
      if (campaignFlags != 0L) {
         BindingAdapters2.setVisible(rootLayout, showRoot, null);
      }
      if ((flags & 0x31L) != 0L) {
         radioButton.setChecked(checked);
      }
      // Click listeners are attached only on a full rebind, since the listener fields are final
      // and never replaced.
      if ((0x20L & flags) != 0L) {
         BindingAdapters2.setOnClick(radioButton, checkboxClickListener, null);
         BindingAdapters2.setOnClick(badgeView, titleClickListener, null);
      }
      if ((flags & 0x34L) != 0L) {
         ErrorTextBinder.setResourceText(priceView, donationText);
         // The price view is hidden when the donation text is null.
         BindingAdapters2.setVisible(priceView, hasDonationText, null);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         // Any pending bit, including the full-rebind bit, means executeBindings still has work to
         // do.
         if (dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Assigns rather than ORs, discarding other pending bits; 0x20 alone selects every group
         // in executeBindings, because every group mask contains it.
         dirtyFlags = 32L;
      }
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Only fieldId 0 marks a bit: local field 0 sets 1, field 1 sets 2 and field 2 sets 4;
      // anything else returns false.
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            if (localFieldId == 2) {
               LiveData donationTextValue = (LiveData) object;
               if (fieldId == 0) {
                  synchronized (this) {
                     dirtyFlags |= 4L;
                     return true;
                  }
               }
            }
         } else {
            StateFlow viewState = (StateFlow) object;
            if (fieldId == 0) {
               synchronized (this) {
                  dirtyFlags |= 2L;
                  return true;
               }
            }
         }
      } else {
         LiveData checkedValue = (LiveData) object;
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
