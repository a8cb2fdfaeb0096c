/*
 * The accessor interface that Realm's annotation processor generates for the model class
 * com.bellavia.ordering.model.order.TaxesAndFees, which implements it:
 * one realmGet$/realmSet$ pair for each stored field.
 */
package io.realm;

public interface com_bellavia_ordering_model_order_TaxesAndFeesRealmProxyInterface {
    double realmGet$taxAndFeeTotal();
    void realmSet$taxAndFeeTotal(double taxAndFeeTotal);
    double realmGet$tax();
    void realmSet$tax(double tax);
    double realmGet$deliveryServiceFee();
    void realmSet$deliveryServiceFee(double deliveryServiceFee);
}
