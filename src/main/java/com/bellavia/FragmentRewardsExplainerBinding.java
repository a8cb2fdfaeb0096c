/*
 * Binds the flows of an ExplainerViewModel to the views of a rewards explainer screen. setVariable
 * stores the model. onFieldChange records which of ten observed flows changed, as one bit each in
 * dirtyFlags, and invalidateAll marks a full rebind. executeBindings takes and clears those bits
 * under the object lock. It then re-registers and reads only the flows whose bits, or the model or
 * full-rebind bits, are set, and pushes the values into text and visibility adapters. Two extra
 * bits, above the stored range and set only within one pass, decide whether the login flow is
 * read.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;

import java.util.List;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import kotlinx.coroutines.flow.StateFlow;
import androidx.databinding.DataBindingComponent;

public final class FragmentRewardsExplainerBinding extends ViewDataBinding4 {

  /**
   * Maps three layout ids to the numbers 10 to 12; the static block fills it once when the class
   * loads.
   */
  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  // Bits 0-9 mark changed live data of the view model, 0x400 the view model itself,
  // 0x800 a full rebind.
  public long dirtyFlags;

  static {
    viewsWithIds.put(R.id.guide_toolbar, 10);
    viewsWithIds.put(R.id.view_separator, 11);
    viewsWithIds.put(R.id.nsv_explainers_content, 12);
  }

  public FragmentRewardsExplainerBinding(DataBindingComponent bindingComponent, View view,
      ImageView guideImageIv, NestedScrollView nsvExplainersContent,
      TextView rewardsExplainersBody, TextView rewardsExplainersCta, TextView rewardsExplainersDetail,
      TextView rewardsExplainersFooter, TextView rewardsExplainersTitle, TextView tvDisclosures,
      ChipotleMotionLayout chipotleMotionLayout, View tag, View viewFooter,
      View viewUnderImageSpace) {
    super(bindingComponent, view, guideImageIv, nsvExplainersContent, rewardsExplainersBody,
        rewardsExplainersCta, rewardsExplainersDetail, rewardsExplainersFooter,
        rewardsExplainersTitle, tvDisclosures, chipotleMotionLayout, tag, viewFooter,
        viewUnderImageSpace);
  }

  @Override
  public final void executeBindings() {
    long dirty;
    // Snapshot and clear happen in one locked step, so a bit that onFieldChange sets during this
    // pass is kept for the next pass and not lost.
    synchronized (this) {
      dirty = dirtyFlags;
      dirtyFlags = 0L;
    }
    ExplainerViewModel model = viewModel;
    StringResourceHolder footerText;
    boolean hasFooter;
    StringResourceHolder bodyText;
    StringResourceHolder titleText;
    StringResourceHolder ctaText;
    boolean hasCta;
    ImageResourceHolder image;
    boolean sectionShown;
    boolean disclosuresShown;
    List actions;
    StringResourceHolder detailText;
    // Mask 0xfff covers every stored bit. Each branch below tests its flow bit together with
    // 0xc00, the model and full-rebind bits, so a new model or invalidateAll re-reads every flow.
    if ((0xfffL & dirty) != 0L) {
      if ((dirty & 0xc01L) != 0L) {
        StateFlow data = model != null ? model.getFooterNote() : null;
        // The registration id given here is the localFieldId that onFieldChange later receives for
        // this flow, so a change to id 0 sets bit 0x1.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, data);
        footerText = data != null ? (StringResourceHolder) data.getValue() : null;
        // A null model, flow or value gives null footer text, which hides both the footer view and
        // the space under the image.
        hasFooter = footerText != null;
      } else {
        hasFooter = false;
        footerText = null;
      }
      if ((dirty & 0xc02L) != 0L) {
        StateFlow data = model != null ? model.getCtaText() : null;
        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, data);
        // Bit 1 reads getCtaText into bodyText, and that value is set on the detail view.
        bodyText = data != null ? (StringResourceHolder) data.getValue() : null;
      } else {
        bodyText = null;
      }
      if ((dirty & 0xc04L) != 0L) {
        StateFlow data = model != null ? model.getBodyText() : null;
        ViewDataBindingKtx.updateStateFlowRegistration(this, 2, data);
        // Bit 2 reads getBodyText into titleText, and that value is set on the body view.
        titleText = data != null ? (StringResourceHolder) data.getValue() : null;
      } else {
        titleText = null;
      }
      if ((dirty & 0xc08L) != 0L) {
        StateFlow data = model != null ? model.getTitleText() : null;
        ViewDataBindingKtx.updateStateFlowRegistration(this, 3, data);
        // Bit 3 reads getTitleText into ctaText; the title view and viewFooter are shown only when
        // that value is non-null.
        ctaText = data != null ? (StringResourceHolder) data.getValue() : null;
        hasCta = ctaText != null;
      } else {
        ctaText = null;
        hasCta = false;
      }
      if ((dirty & 0xc10L) != 0L) {
        StateFlow data = model != null ? model.getLoyaltyIcon() : null;
        ViewDataBindingKtx.updateStateFlowRegistration(this, 4, data);
        image = data != null ? (ImageResourceHolder) data.getValue() : null;
      } else {
        image = null;
      }
      // 0xc60 is bits 5 and 6 plus the model and full-rebind bits, so a change to the login flow
      // (bit 5) also re-reads the show flow here. safeUnbox turns a null Boolean into false.
      long sectionDirty = dirty & 0xc60L;
      if (sectionDirty != 0L) {
        StateFlow data = model != null ? model.getShowCta() : null;
        ViewDataBindingKtx.updateStateFlowRegistration(this, 6, data);
        sectionShown = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
        if (sectionDirty != 0L) {
          // Bits 0x2000 and 0x1000 lie above the stored range and exist only in this local copy;
          // only 0x2000 makes the login flow get read after this block.
          if (sectionShown) {
            dirty |= 0x2000L;
          } else {
            dirty |= 0x1000L;
          }
        }
      } else {
        sectionShown = false;
      }
      if ((dirty & 0xc80L) != 0L) {
        StateFlow data = model != null ? model.getShowInfoButton() : null;
        ViewDataBindingKtx.updateStateFlowRegistration(this, 7, data);
        disclosuresShown = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
      } else {
        disclosuresShown = false;
      }
      // The links and the disclaimer text share mask 0xf00 (bits 8 and 9), so a change to either
      // re-reads both, and they are set together on one view.
      if ((dirty & 0xf00L) != 0L) {
        StateFlow actionData;
        StateFlow detailData;
        if (model != null) {
          actionData = model.getDisclaimerLinks();
          detailData = model.getDisclaimerText();
        } else {
          actionData = null;
          detailData = null;
        }
        ViewDataBindingKtx.updateStateFlowRegistration(this, 8, actionData);
        ViewDataBindingKtx.updateStateFlowRegistration(this, 9, detailData);
        actions = actionData != null ? (List) actionData.getValue() : null;
        detailText = detailData != null ? (StringResourceHolder) detailData.getValue() : null;
      } else {
        actions = null;
        detailText = null;
      }
    } else {
      // No bit from 0 to 11 is set, so every value stays empty and none of the view updates below
      // run.
      titleText = null;
      bodyText = null;
      footerText = null;
      actions = null;
      hasFooter = false;
      ctaText = null;
      hasCta = false;
      image = null;
      disclosuresShown = false;
      sectionShown = false;
      detailText = null;
    }
    boolean actionsShown;
    // The login flow (registration 5) is read only when the show flow is true, and actionsShown is
    // true only for a shown section whose login value is false. Example: show true and logged in
    // false makes the CTA visible; show true and logged in true hides it; show false skips the
    // read and hides it.
    if ((dirty & 0x2000L) != 0L) {
      StateFlow data = model != null ? model.isLoggedIn() : null;
      ViewDataBindingKtx.updateStateFlowRegistration(this, 5, data);
      actionsShown = !ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
    } else {
      actionsShown = false;
    }
    long sectionDirty = dirty & 0xc60L;
    if (sectionDirty == 0L || !sectionShown) {
      actionsShown = false;
    }
    if ((dirty & 0xc10L) != 0L) {
      ImageResourceAdapters.loadImageWithCache(guideImageIv, image);
    }
    // titleText here holds the value of the getBodyText flow, read under bit 2.
    if ((dirty & 0xc04L) != 0L) {
      // Each view takes the content line its id names: the body view shows the first subtext
      // (bodyText), the detail view the second (ctaText), the title view the title.
      ErrorTextBinder.setText(rewardsExplainersBody, titleText);
    }
    if ((dirty & 0xf00L) != 0L) {
      // The CTA view gets the disclaimer text with its link list, and its visibility is set on its
      // own under the section mask.
      ErrorTextBinder.setLinkedText(rewardsExplainersCta, detailText, actions);
    }
    if (sectionDirty != 0L) {
      BindingAdapters2.setVisible(rewardsExplainersCta, actionsShown, null);
    }
    if ((dirty & 0xc02L) != 0L) {
      ErrorTextBinder.setText(rewardsExplainersDetail, bodyText);
    }
    if ((dirty & 0xc01L) != 0L) {
      // Footer text and both footer views follow one null check, so they change together.
      ErrorTextBinder.setText(rewardsExplainersFooter, footerText);
      BindingAdapters2.setVisible(rewardsExplainersFooter, hasFooter, null);
      BindingAdapters2.setVisible(viewUnderImageSpace, hasFooter, null);
    }
    if ((dirty & 0xc08L) != 0L) {
      ErrorTextBinder.setText(rewardsExplainersTitle, ctaText);
      BindingAdapters2.setVisible(rewardsExplainersTitle, hasCta, null);
      BindingAdapters2.setVisible(viewFooter, hasCta, null);
    }
    if ((dirty & 0xc80L) != 0L) {
      // Disclosures visibility follows getShowInfoButton, and a null value hides the view.
      BindingAdapters2.setVisible(tvDisclosures, disclosuresShown, null);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // True while any bit is set, the model and full-rebind bits included.
      if (this.dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // This is an assignment, not an OR: bit 0x800 alone is enough, because every branch in
      // executeBindings tests it.
      this.dirtyFlags = 2048L;
    }
    this.requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // 82 is the only variable id this binding takes; any other id returns false and changes
    // nothing.
    if (82 == variableId) {
      this.viewModel = (ExplainerViewModel) variable;
      synchronized (this) {
        // Bit 0x400 makes the next pass re-read every flow of the new model.
        this.dirtyFlags |= 1024L;
      }

      this.notifyPropertyChanged(82);
      this.requestRebind();
      return true;
    } else {
      return false;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each flow id from 0 to 9 sets bit 1 << id when fieldId is 0; any other field id or flow id
    // leaves dirtyFlags as it is and returns false. Example: id 6 sets 64, which re-reads the show
    // flow and, if it is true, the login flow.
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        if (localFieldId != 2) {
          if (localFieldId != 3) {
            if (localFieldId != 4) {
              if (localFieldId != 5) {
                if (localFieldId != 6) {
                  if (localFieldId != 7) {
                    if (localFieldId != 8) {
                      if (localFieldId == 9) {
                        if (fieldId == 0) {
                          synchronized (this) {
                            this.dirtyFlags |= 512L;
                          }

                          return true;
                        }
                      }

                      return false;
                    } else {
                      if (fieldId == 0) {
                        synchronized (this) {
                          this.dirtyFlags |= 256L;
                        }

                        return true;
                      }

                      return false;
                    }
                  } else {
                    if (fieldId == 0) {
                      synchronized (this) {
                        this.dirtyFlags |= 128L;
                      }

                      return true;
                    }

                    return false;
                  }
                } else {
                  if (fieldId == 0) {
                    synchronized (this) {
                      this.dirtyFlags |= 64L;
                    }

                    return true;
                  }

                  return false;
                }
              } else {
                if (fieldId == 0) {
                  synchronized (this) {
                    this.dirtyFlags |= 32L;
                  }

                  return true;
                }

                return false;
              }
            } else {
              if (fieldId == 0) {
                synchronized (this) {
                  this.dirtyFlags |= 16L;
                }

                return true;
              }

              return false;
            }
          } else {
            if (fieldId == 0) {
              synchronized (this) {
                this.dirtyFlags |= 8L;
              }

              return true;
            }

            return false;
          }
        } else {
          if (fieldId == 0) {
            synchronized (this) {
              this.dirtyFlags |= 4L;
            }

            return true;
          }

          return false;
        }
      } else {
        if (fieldId == 0) {
          synchronized (this) {
            this.dirtyFlags |= 2L;
          }

          return true;
        }

        return false;
      }
    } else if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 1L;
      }

      return true;
    } else {
      return false;
    }
  }
}
