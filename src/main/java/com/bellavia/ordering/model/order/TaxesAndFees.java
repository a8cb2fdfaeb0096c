/*
 * Tax and fee amounts for an order, filled by Gson and stored by Realm as three doubles. Every
 * value is taken as sent, with no arithmetic or rounding in this class. toString and the proxy
 * interface read them through accessors so that managed copies report their stored values.
 */
package com.bellavia.ordering.model.order;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_bellavia_ordering_model_order_TaxesAndFeesRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class TaxesAndFees extends RealmObject
        implements com_bellavia_ordering_model_order_TaxesAndFeesRealmProxyInterface {
    /**
     * Taken straight from "taxAndFeeTotal"; nothing here recomputes or checks it against tax plus
     * deliveryServiceFee.
     */
    @SerializedName("taxAndFeeTotal")
    public double taxAndFeeTotal;
    @SerializedName("tax")
    public double tax;
    /**
     * An absent JSON key leaves this and the other amounts at 0.0 rather than null.
     */
    @SerializedName("deliveryServiceFee")
    public double deliveryServiceFee;

    /**
     * Realm proxy instances get their object context injected; plain Gson-built ones do not.
     */
    public TaxesAndFees() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through accessors so a managed proxy prints stored values.
     */
    @Override
    public String toString() {
        return "TaxesAndFees {"
                + ", TaxAndFeeTotal=" + realmGet$taxAndFeeTotal()
                + ", Tax=" + realmGet$tax()
                + ", DeliveryFeeService=" + realmGet$deliveryServiceFee()
                + " }";
    }

    @Override
    public double realmGet$taxAndFeeTotal() {
        return taxAndFeeTotal;
    }

    @Override
    public void realmSet$taxAndFeeTotal(double taxAndFeeTotal) {
        this.taxAndFeeTotal = taxAndFeeTotal;
    }

    @Override
    public double realmGet$tax() {
        return tax;
    }

    @Override
    public void realmSet$tax(double tax) {
        this.tax = tax;
    }

    @Override
    public double realmGet$deliveryServiceFee() {
        return deliveryServiceFee;
    }

    @Override
    public void realmSet$deliveryServiceFee(double deliveryServiceFee) {
        this.deliveryServiceFee = deliveryServiceFee;
    }
}
