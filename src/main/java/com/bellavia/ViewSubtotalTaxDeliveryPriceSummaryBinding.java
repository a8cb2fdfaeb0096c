/*
 * Binds an Order and an AppCountry formatter to a price summary layout of five title/value rows
 * and two labels. Each setter sets a dirty bit (1 for the formatter, 2 for the order) and requests
 * a rebind, and invalidateAll sets bit 4. executeBindings takes and clears those bits under the
 * lock. It recomputes the formatted amounts when any of bits 1, 2 or 4 is set, but recomputes
 * visibility only when bit 2 or 4 is set.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellavia.data.network.model.order.order.Delivery;
import com.bellavia.data.network.model.order.order.Order;
import com.bellavia.data.network.model.order.order.TaxAndFees;
import com.bellavia.ordering.ui.view.HorizontalTitleSubTitleView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bellavia.ordering.R;

public final class ViewSubtotalTaxDeliveryPriceSummaryBinding extends ViewDataBinding {
    /**
     * Set through setFormatter and setOrder, which also set the dirty bits; assigning these public
     * fields directly requests no rebind.
     */
    public Order mOrder;
    public AppCountry mFormatter;
    public final TextView feeLabel;
    public final TextView taxLabel;
    public final HorizontalTitleSubTitleView subtotalRow;
    public final HorizontalTitleSubTitleView taxRow;
    public final HorizontalTitleSubTitleView feesRow;
    public final HorizontalTitleSubTitleView tipRow;
    public final HorizontalTitleSubTitleView totalRow;
    /**
     * Bit 1 means the formatter changed, bit 2 means the order changed, and bit 4 requests a full
     * refresh.
     */
    public long mDirtyFlags;

    public static ViewSubtotalTaxDeliveryPriceSummaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_subtotal_tax_delivery_price_summary, root, attachToRoot);
    }

    public ViewSubtotalTaxDeliveryPriceSummaryBinding(View[] views) {
        // mapBindings fills a 7-slot array with the layout's tagged views, indexed as the private
        // constructor reads them.
        this(views, ViewDataBinding.mapBindings(null, views, 7, null, null));
    }

    private ViewSubtotalTaxDeliveryPriceSummaryBinding(View[] views, Object[] bindings) {
        // Zero local observable fields are declared, which is why onFieldChange has nothing to
        // handle.
        super(null, views[0], 0);
        this.feeLabel = (TextView) bindings[3];
        this.taxLabel = (TextView) bindings[5];
        this.subtotalRow = (HorizontalTitleSubTitleView) bindings[1];
        this.taxRow = (HorizontalTitleSubTitleView) bindings[2];
        this.feesRow = (HorizontalTitleSubTitleView) bindings[4];
        this.tipRow = (HorizontalTitleSubTitleView) bindings[0];
        this.totalRow = (HorizontalTitleSubTitleView) bindings[6];
        // The -1 value is overwritten by invalidateAll below, which leaves only bit 4 set.
        this.mDirtyFlags = -1L;
        // Clears the layout tags that were used to locate the views, now that each view is
        // captured.
        this.feeLabel.setTag(null);
        this.taxLabel.setTag(null);
        this.subtotalRow.setTag(null);
        this.taxRow.setTag(null);
        this.feesRow.setTag(null);
        this.tipRow.setTag(null);
        this.totalRow.setTag(null);
        this.setRootTag(views);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AppCountry formatter = this.mFormatter;
        Order order = this.mOrder;
        // Bits 1, 2 and 4 all affect the text, since both the formatter and the order feed
        // formatNumber.
        long textDirtyFlags = 7L & dirtyFlags;
        boolean showRegulatoryFee = false;
        String regulatoryFeeText;
        String serviceFeeText;
        String deliveryFeeText;
        String taxText;
        String mealsSubtotalText;
        boolean hasDelivery;
        boolean showServiceFee;
        if (textDirtyFlags != 0L) {
            TaxAndFees taxesAndFees;
            Double regulatoryFee;
            // For the regulatory and service fees, a missing order or fee block passes null to
            // formatNumber; for the other amounts, a missing value leaves the text null instead.
            if (order != null && (taxesAndFees = order.getTaxesAndFees()) != null) {
                regulatoryFee = taxesAndFees.getDeliveryRegulatoryFee();
            } else {
                regulatoryFee = null;
            }
            regulatoryFeeText = NumberFormatUtils.formatNumber(regulatoryFee, formatter);
            Double serviceFee;
            if (order != null && (taxesAndFees = order.getTaxesAndFees()) != null) {
                serviceFee = taxesAndFees.getDeliveryServiceFee();
            } else {
                serviceFee = null;
            }
            serviceFeeText = NumberFormatUtils.formatNumber(serviceFee, formatter);
            Delivery delivery;
            Double deliveryFee;
            if (order != null && (delivery = order.getDelivery()) != null && (deliveryFee = delivery.getFeeAmount()) != null) {
                deliveryFeeText = NumberFormatUtils.formatNumber(deliveryFee, formatter);
            } else {
                deliveryFeeText = null;
            }
            // The tax source depends on the order type. Delivery orders use taxesAndFees.getTax();
            // others use orderTaxAmount.
            if (order != null && ArrivalOrderExtensionsKt.isDelivery(order)) {
                Double tax;
                if (order != null && (taxesAndFees = order.getTaxesAndFees()) != null && (tax = taxesAndFees.getTax()) != null) {
                    taxText = NumberFormatUtils.formatNumber(tax, formatter);
                } else {
                    taxText = null;
                }
            } else {
                Double orderTax;
                if (order != null && (orderTax = order.getOrderTaxAmount()) != null) {
                    taxText = NumberFormatUtils.formatNumber(orderTax, formatter);
                } else {
                    taxText = null;
                }
            }
            Double mealsSubtotal;
            if (order != null && (mealsSubtotal = order.getOrderMealsSubTotalAmount()) != null) {
                mealsSubtotalText = NumberFormatUtils.formatNumber(mealsSubtotal, formatter);
            } else {
                mealsSubtotalText = null;
            }
            // Visibility depends only on the order, so a change to the formatter alone (flags 1)
            // skips this step and leaves the current visibility untouched.
            if ((dirtyFlags & 6L) != 0L) {
                hasDelivery = order != null && ArrivalOrderExtensionsKt.isDelivery(order);
                TaxAndFees fees;
                if (order != null) {
                    fees = order.getTaxesAndFees();
                } else {
                    fees = null;
                }
                Double serviceFeeAmount;
                Double regulatoryFeeAmount;
                if (fees != null) {
                    serviceFeeAmount = fees.getDeliveryServiceFee();
                    regulatoryFeeAmount = fees.getDeliveryRegulatoryFee();
                } else {
                    regulatoryFeeAmount = null;
                    serviceFeeAmount = null;
                }
                // Null fees count as 0.0, and only strictly positive amounts show their rows: a
                // service fee of 1.5 with no regulatory fee shows taxLabel and feesRow but hides
                // feeLabel and taxRow.
                double serviceFeeValue = serviceFeeAmount == null ? 0.0 : serviceFeeAmount.doubleValue();
                double regulatoryFeeValue = regulatoryFeeAmount == null ? 0.0 : regulatoryFeeAmount.doubleValue();
                if (serviceFeeValue > 0.0) {
                    showServiceFee = true;
                } else {
                    showServiceFee = false;
                }
                if (regulatoryFeeValue > 0.0) {
                    showRegulatoryFee = true;
                }
            } else {
                hasDelivery = false;
                showServiceFee = false;
            }
        } else {
            hasDelivery = false;
            showServiceFee = false;
            mealsSubtotalText = null;
            taxText = null;
            regulatoryFeeText = null;
            serviceFeeText = null;
            deliveryFeeText = null;
        }
        // Visibility pairs: feeLabel and taxRow follow the regulatory fee, taxLabel and feesRow
        // follow the service fee, and subtotalRow follows whether the order is a delivery.
        if ((dirtyFlags & 6L) != 0L) {
            BindingAdapters2.setVisibility(this.feeLabel, showRegulatoryFee, null);
            BindingAdapters2.setVisibility(this.taxLabel, showServiceFee, null);
            BindingAdapters2.setVisibility(this.subtotalRow, hasDelivery, null);
            BindingAdapters2.setVisibility(this.taxRow, showRegulatoryFee, null);
            BindingAdapters2.setVisibility(this.feesRow, showServiceFee, null);
        }
        if (textDirtyFlags != 0L) {
            // Text mapping: subtotalRow shows the delivery fee, taxRow the regulatory fee, feesRow
            // the service fee, tipRow the meals subtotal and totalRow the tax.
            this.subtotalRow.setRightLabelText(deliveryFeeText);
            this.taxRow.setRightLabelText(regulatoryFeeText);
            this.feesRow.setRightLabelText(serviceFeeText);
            this.tipRow.setRightLabelText(mealsSubtotalText);
            this.totalRow.setRightLabelText(taxText);
        }
        // Only a full refresh (bit 4) forces totalRow visible; changes to the order or formatter
        // alone leave it as it is.
        if ((dirtyFlags & 4L) != 0L) {
            BindingAdapters2.setVisibility(this.totalRow, true, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including bit 4 from invalidateAll, means a rebind is pending.
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object sender, int fieldId) {
        // No observable fields are registered, so no field change triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Accepts only ids 15 (formatter) and 44 (order), and returns false for any other id.
        if (15 == variableId) {
            this.setFormatter((AppCountry) value);
            return true;
        }
        if (44 == variableId) {
            this.setOrder((Order) value);
            return true;
        }
        return false;
    }

    public final void setFormatter(AppCountry formatter) {
        // Because the field is set before bit 1 is marked, the requested rebind reads the new
        // value.
        this.mFormatter = formatter;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(15);
        this.requestRebind();
    }

    public final void setOrder(Order order) {
        // Sets bit 2, which refreshes both text and visibility on the next executeBindings.
        this.mOrder = order;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(44);
        this.requestRebind();
    }
}
