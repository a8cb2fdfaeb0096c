/*
 * Lists preset tip amounts followed by one footer row for a custom tip, and reports the chosen tip
 * on CheckoutBus. A preset tap marks every amount equal to the tapped one as selected and redraws,
 * and binding a selected preset publishes it. Tapping the footer unselects presets, then a posted
 * task sets didTapCustomTip and previousItemsCleared and redraws. After that, footer binds either
 * show the entry field or publish the typed custom amount, and losing focus also publishes it. The
 * two flags are shared by both holder types and select which footer state setupUI draws.
 */
package com.bellavia.ordering.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;
import com.bellavia.ordering.model.event.checkout.CheckoutBus;
import com.bellavia.ordering.model.payment.TipAmount;
import com.bellavia.ordering.ui.view.EditTextWithImeBack;
import com.bellavia.ordering.util.AmountUtils;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.StringUtils;
import com.bellavia.ordering.util.UIUtil;

import java.util.List;

@SuppressWarnings({"ConstantConditions", "WeakerAccess"})
public class TipAmountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  // Only the footer type is tested in onCreateViewHolder; any other type inflates a tip row.
  private static final int ITEM_TYPE_TIP_AMOUNT = 1001;
  private static final int ITEM_TYPE_SHOW_CUSTOM_TIP_FOOTER = 1002;

  private List<TipAmount> tipAmounts;
  private Context context;
  // Set when custom-tip mode starts and cleared by a preset tap. While it is false, the footer
  // shows only its label.
  private boolean didTapCustomTip;
  private double customTipAmount;
  // Becomes true after the footer's own clear-and-refresh has run. From then on, setupUI stops
  // forcing the entry field open and instead shows the hint or publishes the typed amount.
  private boolean previousItemsCleared;
  private CustomTipScrollerInterface listener;

  public TipAmountAdapter(Context context, List<TipAmount> tipAmounts, CustomTipScrollerInterface listener) {
    this.context = context;
    this.tipAmounts = tipAmounts;
    this.listener = listener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    RecyclerView.ViewHolder holder;

    LayoutInflater inflater = LayoutInflater.from(context);
    View view;

    if (viewType == ITEM_TYPE_SHOW_CUSTOM_TIP_FOOTER) {
      view = inflater.inflate(R.layout.item_custom_tip, parent, false);
      holder = new FooterViewHolder(view);
    } else {
      view = inflater.inflate(R.layout.item_tip_amount, parent, false);
      holder = new TipAmountHolder(view);
    }

    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    // This is null at the footer position, because getItem only accepts indices inside tipAmounts;
    // the footer ignores it.
    TipAmount amount = getItem(position);

    if (holder instanceof TipAmountHolder) {
      ((TipAmountHolder) holder).setupUI(amount);
    } else if (holder instanceof FooterViewHolder) {
      ((FooterViewHolder) holder).setupUI();
    }
  }

  @Override
  public int getItemViewType(int position) {
    // The footer sits one past the last tip. For example, with 3 tips, positions 0 to 2 are tips
    // and position 3 is the footer.
    if (position == tipAmounts.size()) {
      return ITEM_TYPE_SHOW_CUSTOM_TIP_FOOTER;
    }
    return ITEM_TYPE_TIP_AMOUNT;
  }

  @Override
  public int getItemCount() {
    // The count is always one more than the number of tips, so the footer row exists even when
    // there are no tips.
    return (CollectionUtils.length(tipAmounts) + 1);
  }

  public void swapItems(List<TipAmount> tipAmounts) {

    if (tipAmounts != null) {
      // The held list is emptied and refilled in place. A null argument leaves both the items and
      // the display unchanged.
      this.tipAmounts.clear();
      this.tipAmounts.addAll(tipAmounts);
      notifyDataSetChanged();
    }
  }

  // Enters custom-tip mode from outside the adapter. Unlike clearPreviousSelections, it sets
  // previousItemsCleared to false, so the next footer bind forces the entry field open with the
  // keyboard.
  public void resetCustomTip() {
    for (TipAmount amount : tipAmounts) {
      if (amount.isSelected) {
        amount.isSelected = false;
      }
    }
    // A Handler built without a looper uses the calling thread's looper, so this must be called on
    // a thread that has one. The posted task runs after the current event.
    Handler handler = new Handler();
    handler.postDelayed(() -> {
      previousItemsCleared = false;
      didTapCustomTip = true;
      notifyDataSetChanged();
    }, 1L);
  }

  private TipAmount getItem(int position) {
    // Returns null for negative positions such as NO_POSITION, for the footer index, and when the
    // list is null.
    return (position >= 0 && tipAmounts != null && position < tipAmounts.size() ? tipAmounts.get(position) : null);
  }

  private void setDidTapCustomTip(boolean didTapCustomTip) {
    this.didTapCustomTip = didTapCustomTip;
  }

  class TipAmountHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tip_amount)
    TextView tipAmountTextView;

    TipAmountHolder(View view) {
      super(view);

      ButterKnife.bind(this, view);
    }

    void setupUI(TipAmount tipAmount) {
      if (tipAmount != null) {
        // A null formatted value leaves the label showing whatever text it already had.
        if (AmountUtils.Companion.getFormattedTip(context, tipAmount) != null) {
          tipAmountTextView.setText(AmountUtils.Companion.getFormattedTip(context, tipAmount));
        }

        if (tipAmount.isSelected) {
          tipAmountTextView.setSelected(true);
          // Binding publishes the selection, so every refresh that binds a selected row announces
          // it again with its current adapter position.
          CheckoutBus.tipSelected(tipAmount, getAdapterPosition());
        } else {
          tipAmountTextView.setSelected(false);
        }
      }
    }

    @OnClick(R.id.tip_amount)
    void tipAmountSelected() {
      // getItem returns null for NO_POSITION, so a tap during a layout change does nothing.
      TipAmount tip = getItem(getAdapterPosition());
      if (tip != null) {
        for (TipAmount amount : tipAmounts) {
          // Selection is by displayAmount equality, so every entry equal to the tapped one is
          // selected and all others are cleared.
          amount.isSelected = amount.displayAmount == tip.displayAmount;
        }
        setDidTapCustomTip(false);
        // Clearing both flags returns the footer to its label-only state on the next bind.
        previousItemsCleared = false;
        UIUtil.closeKeyboard(context, tipAmountTextView.getWindowToken());
        notifyDataSetChanged();
      }
    }
  }

  class FooterViewHolder extends RecyclerView.ViewHolder {

    @BindString(R.string.order_total_hint)
    String orderTotalHint;

    @BindView(R.id.custom_tip_amount)
    EditTextWithImeBack customTipEntryEditText;

    @BindView(R.id.custom_tip_text_view)
    TextView customTipTextView;

    FooterViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      // The footer starts in label mode, with the entry field hidden until the label is tapped.
      customTipEntryEditText.setVisibility(View.GONE);
      customTipTextView.setVisibility(View.VISIBLE);
      addCustomTip(customTipEntryEditText);
    }

    @OnClick(R.id.custom_tip_text_view)
    void onCustomClick() {
      customTipTextView.setVisibility(View.GONE);
      customTipEntryEditText.setVisibility(View.VISIBLE);
      customTipEntryEditText.requestFocus();
      customTipEntryEditText.setFocusableInTouchMode(true);
      // The listener passed to the constructor is called on every tap without a check, so it must
      // not be null while the footer can be tapped.
      listener.scrollToCustomTip();
      UIUtil.showKeyboard(customTipEntryEditText);
      // Once the posted task has set previousItemsCleared, later taps skip clearing the presets
      // again.
      if (!previousItemsCleared) {
        clearPreviousSelections();
      }
    }

    private void addCustomTip(EditTextWithImeBack customTipEditText) {
      // On focus loss, a task reads the field 100 ms later and publishes it only if custom-tip
      // mode is still on. A preset tap in between clears didTapCustomTip and so stops it.
      InstrumentationCallbacks.setOnFocusChangeListenerCalled(customTipEditText, (view, isFocused) -> {
        if (!isFocused) {
          Handler handler = new Handler();
          handler.postDelayed(() -> {
            if (didTapCustomTip) {
              customTipAmount = AmountUtils.Companion.formatTipDouble(customTipEditText.getText().toString());
              CheckoutBus.tipSelected(new TipAmount(context.getString(R.string.custom_tip), customTipAmount, true),
                      3);
            }
          }, 100L);
        }
      });

      // The IME back key only clears focus, which triggers the focus listener above and so
      // publishes the typed amount.
      customTipEditText.setOnEditTextImeBackListener(customTipEditText::clearFocus);

      customTipEditText.setOnEditorActionListener((view, actionId, event) -> {
        // event is null for soft-keyboard actions other than Done, so it is checked before use.
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_DOWN)) {
          // Clearing focus starts the delayed publish in the focus listener. Returning true
          // consumes the action.
          customTipEditText.clearFocus();
          UIUtil.closeKeyboard(context, customTipEditText.getWindowToken());
          return true;
        }
        return false;
      });
    }

    /**
     * The footer has three states. With custom mode off, it shows only the label and empties the
     * field. With custom mode on but presets not yet cleared, it forces the field open with the
     * keyboard. After clearing, an empty field gets the hint text and the keyboard, and a filled
     * one has its amount published.
     */
    void setupUI() {
      if (didTapCustomTip) {
        if (previousItemsCleared) {
          if (StringUtils.isEmpty(customTipEntryEditText.getText().toString())) {
            customTipEntryEditText.setText(orderTotalHint);
            customTipEntryEditText.requestFocus();
            customTipEntryEditText.setFocusableInTouchMode(true);
            UIUtil.showKeyboard(customTipEntryEditText);
          } else {
            // Each bind in this state publishes the current text again as a custom tip.
            customTipAmount = AmountUtils.Companion.formatTipDouble(customTipEntryEditText.getText().toString());
            CheckoutBus.tipSelected(new TipAmount(context.getString(R.string.custom_tip), customTipAmount, true),
                    3);
          }
        } else {
          customTipTextView.setVisibility(View.GONE);
          customTipEntryEditText.setVisibility(View.VISIBLE);
          customTipEntryEditText.setSelected(true);
          customTipEntryEditText.requestFocus();
          customTipEntryEditText.setFocusableInTouchMode(true);
          UIUtil.showForcedKeyboard(customTipEntryEditText, customTipEntryEditText.getWindowToken());
        }
      } else {
        // Leaving custom mode discards the typed amount, so it does not reappear the next time the
        // field opens.
        customTipEntryEditText.setText("");
        customTipEntryEditText.setVisibility(View.GONE);
        customTipTextView.setVisibility(View.VISIBLE);
      }
    }

    /**
     * Unselects presets at once, but posts the flag changes and refresh so they run after the
     * current click has finished.
     */
    private void clearPreviousSelections() {

      for (TipAmount amount : tipAmounts) {
        if (amount.isSelected) {
          amount.isSelected = false;
        }
      }
      Handler handler = new Handler();
      handler.postDelayed(() -> {
        previousItemsCleared = true;
        didTapCustomTip = true;
        notifyDataSetChanged();
      }, 1L);
    }
  }

  // The host implements this so the list can scroll the footer into view when custom entry opens.
  public interface CustomTipScrollerInterface {
    void scrollToCustomTip();
  }
}
