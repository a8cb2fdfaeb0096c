/*
 * The accessor interface that Realm's annotation processor generates for the model class
 * com.bellavia.ordering.model.user.Subscription, which implements it:
 * one realmGet$/realmSet$ pair for each stored field.
 */
package io.realm;

public interface com_bellavia_ordering_model_user_SubscriptionRealmProxyInterface {
    String realmGet$channel();
    String realmGet$context();
    String realmGet$created();
    String realmGet$status();
    String realmGet$subscribedOn();
    String realmGet$subscriptionId();
    String realmGet$updated();
    void realmSet$channel(String channel);
    void realmSet$context(String context);
    void realmSet$created(String created);
    void realmSet$status(String status);
    void realmSet$subscribedOn(String subscribedOn);
    void realmSet$subscriptionId(String subscriptionId);
    void realmSet$updated(String updated);
}
