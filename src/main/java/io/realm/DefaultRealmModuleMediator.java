/*
 * Routes the Realm library's per-class persistence operations to the proxy class belonging to each
 * of 38 model classes, so the library core can work with models it knows only as Class objects. A
 * fixed read-only set names the supported classes, and a freshly built map supplies their expected
 * schemas. Each dispatch method resolves an object to its model class where needed, using the
 * superclass for proxy instances. It then tests that class against the same 38 classes in one
 * fixed order and forwards its arguments to the matching proxy's static method. A class outside
 * the list is rejected by checkClass or reaches a final else branch that throws.
 */
package io.realm;

import android.util.JsonReader;

import com.bellavia.ordering.model.marketing.Announcement;
import com.bellavia.ordering.model.order.ActiveOrder;
import com.bellavia.ordering.model.order.Delivery;
import com.bellavia.ordering.model.order.Discount;
import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.model.order.OrderContent;
import com.bellavia.ordering.model.order.OrderDrink;
import com.bellavia.ordering.model.order.OrderEntree;
import com.bellavia.ordering.model.order.OrderMeal;
import com.bellavia.ordering.model.order.OrderMinimum;
import com.bellavia.ordering.model.order.OrderSide;
import com.bellavia.ordering.model.order.PotentialEligibility;
import com.bellavia.ordering.model.order.TaxesAndFees;
import com.bellavia.ordering.model.order.VendorDeliveryCourier;
import com.bellavia.ordering.model.order.VendorDeliveryInfo;
import com.bellavia.ordering.model.order.pcm.PCMContent;
import com.bellavia.ordering.model.order.pcm.PCMDrink;
import com.bellavia.ordering.model.order.pcm.PCMEntree;
import com.bellavia.ordering.model.order.pcm.PCMImage;
import com.bellavia.ordering.model.order.pcm.PCMMeal;
import com.bellavia.ordering.model.order.pcm.PCMMenu;
import com.bellavia.ordering.model.order.pcm.PCMSide;
import com.bellavia.ordering.model.payment.WalletCard;
import com.bellavia.ordering.model.restaurant.Address;
import com.bellavia.ordering.model.restaurant.Chipotlane;
import com.bellavia.ordering.model.restaurant.OnlineOrdering;
import com.bellavia.ordering.model.restaurant.Phone;
import com.bellavia.ordering.model.restaurant.Restaurant;
import com.bellavia.ordering.model.restaurant.StoreDirections;
import com.bellavia.ordering.model.restaurant.StoreHours;
import com.bellavia.ordering.model.reward.LoyaltyReward;
import com.bellavia.ordering.model.reward.Reward;
import com.bellavia.ordering.model.user.DeliveryAddress;
import com.bellavia.ordering.model.user.FavoriteRestaurant;
import com.bellavia.ordering.model.user.ProfileInfo;
import com.bellavia.ordering.model.user.Subscription;
import com.bellavia.ordering.network.model.loyalty.LoyaltyPoints;
import com.bellavia.ordering.network.model.restaurant.delivery.DeliveryEstimate;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Realm module annotation marks this mediator as the module for the listed classes. The class
 * itself has package-private access inside io.realm, so only code in that package can refer to it
 * directly.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Fixed registry of the 38 supported model classes, filled once by the static initializer
     * below and then wrapped read-only. getModelClasses hands out this same instance on every
     * call.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Initial capacity 38 matches the entry count. With HashSet's default load factor of 0.75
        // it becomes a 64-bucket table with a resize threshold of 48, so adding the 38 classes
        // below never triggers a rehash.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(38);
        // The insertion order here mirrors the order of the dispatch chains further down. A
        // HashSet does not keep insertion order, though, so iterating MODEL_CLASSES yields the
        // classes in hash order rather than in this listed order.
        modelClasses.add(ActiveOrder.class);
        modelClasses.add(Order.class);
        modelClasses.add(OrderMeal.class);
        modelClasses.add(OrderEntree.class);
        modelClasses.add(OrderSide.class);
        modelClasses.add(Delivery.class);
        modelClasses.add(Discount.class);
        modelClasses.add(OrderContent.class);
        modelClasses.add(OrderDrink.class);
        // DeliveryEstimate and LoyaltyPoints come from a network model package rather than the
        // model package used by the other entries. They are registered and dispatched exactly like
        // the rest, since routing depends only on the Class object, never on its package.
        modelClasses.add(DeliveryEstimate.class);
        modelClasses.add(LoyaltyPoints.class);
        modelClasses.add(PotentialEligibility.class);
        modelClasses.add(OrderMinimum.class);
        modelClasses.add(VendorDeliveryCourier.class);
        modelClasses.add(PCMEntree.class);
        modelClasses.add(PCMDrink.class);
        modelClasses.add(PCMImage.class);
        modelClasses.add(PCMMeal.class);
        modelClasses.add(PCMMenu.class);
        modelClasses.add(PCMSide.class);
        modelClasses.add(PCMContent.class);
        modelClasses.add(VendorDeliveryInfo.class);
        modelClasses.add(TaxesAndFees.class);
        modelClasses.add(Phone.class);
        modelClasses.add(StoreHours.class);
        modelClasses.add(Chipotlane.class);
        modelClasses.add(OnlineOrdering.class);
        // Address here is the restaurant-package class and is a different Class object from the
        // user-package DeliveryAddress added further down. Reward and LoyaltyReward are likewise
        // separate. Each needs its own entry because Class equality never matches one class with
        // another.
        modelClasses.add(Address.class);
        modelClasses.add(Restaurant.class);
        modelClasses.add(StoreDirections.class);
        modelClasses.add(WalletCard.class);
        modelClasses.add(DeliveryAddress.class);
        modelClasses.add(ProfileInfo.class);
        modelClasses.add(FavoriteRestaurant.class);
        modelClasses.add(Subscription.class);
        modelClasses.add(LoyaltyReward.class);
        modelClasses.add(Reward.class);
        modelClasses.add(Announcement.class);
        // Wrapping the local set makes any later add or remove through MODEL_CLASSES throw
        // UnsupportedOperationException. The local modelClasses variable goes out of scope when
        // the initializer ends, so no writable reference to the underlying set remains.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on every call, with one entry per model class and each value taken from
     * that class's proxy. Unlike MODEL_CLASSES it is neither cached nor made read-only, so a
     * caller may modify the returned map without affecting what later calls return.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Same sizing as the class set: 38 entries stay below the 48-entry threshold of the
        // 64-slot table that capacity 38 produces, so the map is filled without resizing.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(38);
        // Keys are the model classes, not the proxy classes, so a lookup with a proxy's own Class
        // object would miss. Callers holding a proxy instance need its superclass to find the
        // entry.
        infoMap.put(ActiveOrder.class, com_bellavia_ordering_model_order_ActiveOrderRealmProxy.getExpectedObjectSchemaInfo());
        // Each getExpectedObjectSchemaInfo is a static call that takes no realm argument. Building
        // this map therefore creates no proxy objects and needs no realm instance.
        infoMap.put(Order.class, com_bellavia_ordering_model_order_OrderRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OrderMeal.class, com_bellavia_ordering_model_order_OrderMealRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OrderEntree.class, com_bellavia_ordering_model_order_OrderEntreeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OrderSide.class, com_bellavia_ordering_model_order_OrderSideRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Delivery.class, com_bellavia_ordering_model_order_DeliveryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Discount.class, com_bellavia_ordering_model_order_DiscountRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OrderContent.class, com_bellavia_ordering_model_order_OrderContentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OrderDrink.class, com_bellavia_ordering_model_order_OrderDrinkRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(DeliveryEstimate.class, com_bellavia_ordering_network_model_restaurant_delivery_DeliveryEstimateRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(LoyaltyPoints.class, com_bellavia_ordering_network_model_loyalty_LoyaltyPointsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PotentialEligibility.class, com_bellavia_ordering_model_order_PotentialEligibilityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OrderMinimum.class, com_bellavia_ordering_model_order_OrderMinimumRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(VendorDeliveryCourier.class, com_bellavia_ordering_model_order_VendorDeliveryCourierRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PCMEntree.class, com_bellavia_ordering_model_order_pcm_PCMEntreeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PCMDrink.class, com_bellavia_ordering_model_order_pcm_PCMDrinkRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PCMImage.class, com_bellavia_ordering_model_order_pcm_PCMImageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PCMMeal.class, com_bellavia_ordering_model_order_pcm_PCMMealRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PCMMenu.class, com_bellavia_ordering_model_order_pcm_PCMMenuRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PCMSide.class, com_bellavia_ordering_model_order_pcm_PCMSideRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PCMContent.class, com_bellavia_ordering_model_order_pcm_PCMContentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(VendorDeliveryInfo.class, com_bellavia_ordering_model_order_VendorDeliveryInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TaxesAndFees.class, com_bellavia_ordering_model_order_TaxesAndFeesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Phone.class, com_bellavia_ordering_model_restaurant_PhoneRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(StoreHours.class, com_bellavia_ordering_model_restaurant_StoreHoursRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Chipotlane.class, com_bellavia_ordering_model_restaurant_ChipotlaneRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OnlineOrdering.class, com_bellavia_ordering_model_restaurant_OnlineOrderingRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Address.class, com_bellavia_ordering_model_restaurant_AddressRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Restaurant.class, com_bellavia_ordering_model_restaurant_RestaurantRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(StoreDirections.class, com_bellavia_ordering_model_restaurant_StoreDirectionsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(WalletCard.class, com_bellavia_ordering_model_payment_WalletCardRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(DeliveryAddress.class, com_bellavia_ordering_model_user_DeliveryAddressRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ProfileInfo.class, com_bellavia_ordering_model_user_ProfileInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FavoriteRestaurant.class, com_bellavia_ordering_model_user_FavoriteRestaurantRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Subscription.class, com_bellavia_ordering_model_user_SubscriptionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(LoyaltyReward.class, com_bellavia_ordering_model_reward_LoyaltyRewardRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Reward.class, com_bellavia_ordering_model_reward_RewardRealmProxy.getExpectedObjectSchemaInfo());
        // Announcement completes the 38 puts. No key is put twice, so the map's size equals the
        // size of MODEL_CLASSES, and the two key collections must be kept equal when a model class
        // is added or removed.
        infoMap.put(Announcement.class, com_bellavia_ordering_model_marketing_AnnouncementRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Returns the column information for one model class by handing the supplied OsSchemaInfo to
     * the matching proxy's static createColumnInfo. Comparison uses equals on Class objects, so
     * only an exact model class matches. A subclass of a model class, or a proxy class itself,
     * falls through all 38 tests to the throwing else branch.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass from the base class runs before dispatch here and in getSimpleClassNameImpl,
        // newInstance and both JSON methods. copyOrUpdate, both insert overloads, both
        // insertOrUpdate overloads and createDetachedCopy skip it and rely only on their else
        // branches.
        checkClass(clazz);

        // The chain is a linear sequence of equals tests. ActiveOrder matches on the first test,
        // Announcement, last in line, matches only after 37 failed comparisons, and an unknown
        // class fails all 38 before the else branch.
        if (clazz.equals(ActiveOrder.class)) {
            // schemaInfo is forwarded untouched. The returned object is whatever ColumnInfo
            // subtype the proxy builds, typed here only as the base ColumnInfo; copyOrUpdate later
            // downcasts the schema's column info to these per-proxy types.
            return com_bellavia_ordering_model_order_ActiveOrderRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Order.class)) {
            return com_bellavia_ordering_model_order_OrderRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(OrderMeal.class)) {
            return com_bellavia_ordering_model_order_OrderMealRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(OrderEntree.class)) {
            return com_bellavia_ordering_model_order_OrderEntreeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(OrderSide.class)) {
            return com_bellavia_ordering_model_order_OrderSideRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Delivery.class)) {
            return com_bellavia_ordering_model_order_DeliveryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Discount.class)) {
            return com_bellavia_ordering_model_order_DiscountRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(OrderContent.class)) {
            return com_bellavia_ordering_model_order_OrderContentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(OrderDrink.class)) {
            return com_bellavia_ordering_model_order_OrderDrinkRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DeliveryEstimate.class)) {
            return com_bellavia_ordering_network_model_restaurant_delivery_DeliveryEstimateRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(LoyaltyPoints.class)) {
            return com_bellavia_ordering_network_model_loyalty_LoyaltyPointsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PotentialEligibility.class)) {
            return com_bellavia_ordering_model_order_PotentialEligibilityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(OrderMinimum.class)) {
            return com_bellavia_ordering_model_order_OrderMinimumRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(VendorDeliveryCourier.class)) {
            return com_bellavia_ordering_model_order_VendorDeliveryCourierRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PCMEntree.class)) {
            return com_bellavia_ordering_model_order_pcm_PCMEntreeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PCMDrink.class)) {
            return com_bellavia_ordering_model_order_pcm_PCMDrinkRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PCMImage.class)) {
            return com_bellavia_ordering_model_order_pcm_PCMImageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PCMMeal.class)) {
            return com_bellavia_ordering_model_order_pcm_PCMMealRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PCMMenu.class)) {
            return com_bellavia_ordering_model_order_pcm_PCMMenuRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PCMSide.class)) {
            return com_bellavia_ordering_model_order_pcm_PCMSideRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PCMContent.class)) {
            return com_bellavia_ordering_model_order_pcm_PCMContentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(VendorDeliveryInfo.class)) {
            return com_bellavia_ordering_model_order_VendorDeliveryInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TaxesAndFees.class)) {
            return com_bellavia_ordering_model_order_TaxesAndFeesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Phone.class)) {
            return com_bellavia_ordering_model_restaurant_PhoneRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(StoreHours.class)) {
            return com_bellavia_ordering_model_restaurant_StoreHoursRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Chipotlane.class)) {
            return com_bellavia_ordering_model_restaurant_ChipotlaneRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(OnlineOrdering.class)) {
            return com_bellavia_ordering_model_restaurant_OnlineOrderingRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Address.class)) {
            return com_bellavia_ordering_model_restaurant_AddressRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Restaurant.class)) {
            return com_bellavia_ordering_model_restaurant_RestaurantRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(StoreDirections.class)) {
            return com_bellavia_ordering_model_restaurant_StoreDirectionsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(WalletCard.class)) {
            return com_bellavia_ordering_model_payment_WalletCardRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DeliveryAddress.class)) {
            return com_bellavia_ordering_model_user_DeliveryAddressRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ProfileInfo.class)) {
            return com_bellavia_ordering_model_user_ProfileInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FavoriteRestaurant.class)) {
            return com_bellavia_ordering_model_user_FavoriteRestaurantRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Subscription.class)) {
            return com_bellavia_ordering_model_user_SubscriptionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(LoyaltyReward.class)) {
            return com_bellavia_ordering_model_reward_LoyaltyRewardRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Reward.class)) {
            return com_bellavia_ordering_model_reward_RewardRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Announcement.class)) {
            return com_bellavia_ordering_model_marketing_AnnouncementRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached for any class that passed checkClass but is not one of the 38 listed. The
            // method never returns null: it either returns the proxy's ColumnInfo or throws.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps a model class to a fixed name string. The strings are literals rather than calls to
     * getSimpleName, so renaming a Java model class leaves its returned name unchanged until the
     * literal here is edited as well.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // Example: Reward.class fails the first 36 tests, including the one for LoyaltyReward,
        // because Class equality is exact rather than a match on part of a name. It returns
        // "Reward" at test 37.
        if (clazz.equals(ActiveOrder.class)) {
            // Every branch returns, so the first match ends the method without evaluating any
            // later test, and no statement after the chain is needed.
            return "ActiveOrder";
        } else if (clazz.equals(Order.class)) {
            return "Order";
        } else if (clazz.equals(OrderMeal.class)) {
            return "OrderMeal";
        } else if (clazz.equals(OrderEntree.class)) {
            return "OrderEntree";
        } else if (clazz.equals(OrderSide.class)) {
            return "OrderSide";
        } else if (clazz.equals(Delivery.class)) {
            return "Delivery";
        } else if (clazz.equals(Discount.class)) {
            return "Discount";
        } else if (clazz.equals(OrderContent.class)) {
            return "OrderContent";
        } else if (clazz.equals(OrderDrink.class)) {
            return "OrderDrink";
        } else if (clazz.equals(DeliveryEstimate.class)) {
            return "DeliveryEstimate";
        } else if (clazz.equals(LoyaltyPoints.class)) {
            return "LoyaltyPoints";
        } else if (clazz.equals(PotentialEligibility.class)) {
            return "PotentialEligibility";
        } else if (clazz.equals(OrderMinimum.class)) {
            return "OrderMinimum";
        } else if (clazz.equals(VendorDeliveryCourier.class)) {
            return "VendorDeliveryCourier";
        } else if (clazz.equals(PCMEntree.class)) {
            return "PCMEntree";
        } else if (clazz.equals(PCMDrink.class)) {
            return "PCMDrink";
        } else if (clazz.equals(PCMImage.class)) {
            return "PCMImage";
        } else if (clazz.equals(PCMMeal.class)) {
            return "PCMMeal";
        } else if (clazz.equals(PCMMenu.class)) {
            return "PCMMenu";
        } else if (clazz.equals(PCMSide.class)) {
            return "PCMSide";
        } else if (clazz.equals(PCMContent.class)) {
            return "PCMContent";
        } else if (clazz.equals(VendorDeliveryInfo.class)) {
            return "VendorDeliveryInfo";
        } else if (clazz.equals(TaxesAndFees.class)) {
            return "TaxesAndFees";
        } else if (clazz.equals(Phone.class)) {
            return "Phone";
        } else if (clazz.equals(StoreHours.class)) {
            return "StoreHours";
        } else if (clazz.equals(Chipotlane.class)) {
            return "Chipotlane";
        } else if (clazz.equals(OnlineOrdering.class)) {
            return "OnlineOrdering";
        } else if (clazz.equals(Address.class)) {
            // Returns just "Address" for the restaurant-package Address, while the user-package
            // DeliveryAddress returns "DeliveryAddress". The package is not part of the string, so
            // the names stay distinct only because the two simple names differ.
            return "Address";
        } else if (clazz.equals(Restaurant.class)) {
            return "Restaurant";
        } else if (clazz.equals(StoreDirections.class)) {
            return "StoreDirections";
        } else if (clazz.equals(WalletCard.class)) {
            return "WalletCard";
        } else if (clazz.equals(DeliveryAddress.class)) {
            return "DeliveryAddress";
        } else if (clazz.equals(ProfileInfo.class)) {
            return "ProfileInfo";
        } else if (clazz.equals(FavoriteRestaurant.class)) {
            return "FavoriteRestaurant";
        } else if (clazz.equals(Subscription.class)) {
            return "Subscription";
        } else if (clazz.equals(LoyaltyReward.class)) {
            return "LoyaltyReward";
        } else if (clazz.equals(Reward.class)) {
            return "Reward";
        } else if (clazz.equals(Announcement.class)) {
            return "Announcement";
        } else {
            // An unknown class never gets a fallback name. The method either returns one of the 38
            // literals or throws.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates an empty proxy object for clazz tied to the given realm, row and column info. These
     * values are not passed to the proxy constructor; they are stored in the shared object context
     * first, and the proxy is built while that context is filled. baseRealm is typed Object and
     * cast to BaseRealm inside the try, so a wrong argument type throws ClassCastException and the
     * finally block still runs.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context object is fetched before the try so that the finally block holds a reference
        // it can clear. Only the set call and everything after it are guarded.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // All five values, including acceptDefaultValue and excludeFields, are stored
            // together. Because they are set before checkClass, even a rejected class leaves the
            // context filled until the finally block runs.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Here checkClass runs after the context is set, whereas the other checked methods
            // call it first. Either way, a failing check leaves the method through the finally
            // clause.
            checkClass(clazz);

            if (clazz.equals(ActiveOrder.class)) {
                // clazz.cast returns the new proxy typed as E. The cast succeeds only because each
                // proxy is an instance of its model class; a proxy of another type would raise
                // ClassCastException here.
                return clazz.cast(new com_bellavia_ordering_model_order_ActiveOrderRealmProxy());
            } else if (clazz.equals(Order.class)) {
                return clazz.cast(new com_bellavia_ordering_model_order_OrderRealmProxy());
            } else if (clazz.equals(OrderMeal.class)) {
                return clazz.cast(new com_bellavia_ordering_model_order_OrderMealRealmProxy());
            } else if (clazz.equals(OrderEntree.class)) {
                return clazz.cast(new com_bellavia_ordering_model_order_OrderEntreeRealmProxy());
            } else if (clazz.equals(OrderSide.class)) {
                return clazz.cast(new com_bellavia_ordering_model_order_OrderSideRealmProxy());
            } else if (clazz.equals(Delivery.class)) {
                return clazz.cast(new com_bellavia_ordering_model_order_DeliveryRealmProxy());
            } else if (clazz.equals(Discount.class)) {
                return clazz.cast(new com_bellavia_ordering_model_order_DiscountRealmProxy());
            } else if (clazz.equals(OrderContent.class)) {
                return clazz.cast(new com_bellavia_ordering_model_order_OrderContentRealmProxy());
            } else if (clazz.equals(OrderDrink.class)) {
                return clazz.cast(new com_bellavia_ordering_model_order_OrderDrinkRealmProxy());
            } else if (clazz.equals(DeliveryEstimate.class)) {
                return clazz.cast(new com_bellavia_ordering_network_model_restaurant_delivery_DeliveryEstimateRealmProxy());
            } else if (clazz.equals(LoyaltyPoints.class)) {
                return clazz.cast(new com_bellavia_ordering_network_model_loyalty_LoyaltyPointsRealmProxy());
            } else if (clazz.equals(PotentialEligibility.class)) {
                return clazz.cast(new com_bellavia_ordering_model_order_PotentialEligibilityRealmProxy());
            } else if (clazz.equals(OrderMinimum.class)) {
                return clazz.cast(new com_bellavia_ordering_model_order_OrderMinimumRealmProxy());
            } else if (clazz.equals(VendorDeliveryCourier.class)) {
                return clazz.cast(new com_bellavia_ordering_model_order_VendorDeliveryCourierRealmProxy());
            } else if (clazz.equals(PCMEntree.class)) {
                return clazz.cast(new com_bellavia_ordering_model_order_pcm_PCMEntreeRealmProxy());
            } else if (clazz.equals(PCMDrink.class)) {
                return clazz.cast(new com_bellavia_ordering_model_order_pcm_PCMDrinkRealmProxy());
            } else if (clazz.equals(PCMImage.class)) {
                return clazz.cast(new com_bellavia_ordering_model_order_pcm_PCMImageRealmProxy());
            } else if (clazz.equals(PCMMeal.class)) {
                return clazz.cast(new com_bellavia_ordering_model_order_pcm_PCMMealRealmProxy());
            } else if (clazz.equals(PCMMenu.class)) {
                return clazz.cast(new com_bellavia_ordering_model_order_pcm_PCMMenuRealmProxy());
            } else if (clazz.equals(PCMSide.class)) {
                return clazz.cast(new com_bellavia_ordering_model_order_pcm_PCMSideRealmProxy());
            } else if (clazz.equals(PCMContent.class)) {
                return clazz.cast(new com_bellavia_ordering_model_order_pcm_PCMContentRealmProxy());
            } else if (clazz.equals(VendorDeliveryInfo.class)) {
                return clazz.cast(new com_bellavia_ordering_model_order_VendorDeliveryInfoRealmProxy());
            } else if (clazz.equals(TaxesAndFees.class)) {
                return clazz.cast(new com_bellavia_ordering_model_order_TaxesAndFeesRealmProxy());
            } else if (clazz.equals(Phone.class)) {
                return clazz.cast(new com_bellavia_ordering_model_restaurant_PhoneRealmProxy());
            } else if (clazz.equals(StoreHours.class)) {
                return clazz.cast(new com_bellavia_ordering_model_restaurant_StoreHoursRealmProxy());
            } else if (clazz.equals(Chipotlane.class)) {
                return clazz.cast(new com_bellavia_ordering_model_restaurant_ChipotlaneRealmProxy());
            } else if (clazz.equals(OnlineOrdering.class)) {
                return clazz.cast(new com_bellavia_ordering_model_restaurant_OnlineOrderingRealmProxy());
            } else if (clazz.equals(Address.class)) {
                return clazz.cast(new com_bellavia_ordering_model_restaurant_AddressRealmProxy());
            } else if (clazz.equals(Restaurant.class)) {
                // Restaurant is the 29th branch, so constructing its proxy costs 28 failed equals
                // tests first. Moving a branch changes only how many comparisons precede it, never
                // which proxy is built, because no two branches test the same class.
                return clazz.cast(new com_bellavia_ordering_model_restaurant_RestaurantRealmProxy());
            } else if (clazz.equals(StoreDirections.class)) {
                return clazz.cast(new com_bellavia_ordering_model_restaurant_StoreDirectionsRealmProxy());
            } else if (clazz.equals(WalletCard.class)) {
                return clazz.cast(new com_bellavia_ordering_model_payment_WalletCardRealmProxy());
            } else if (clazz.equals(DeliveryAddress.class)) {
                return clazz.cast(new com_bellavia_ordering_model_user_DeliveryAddressRealmProxy());
            } else if (clazz.equals(ProfileInfo.class)) {
                return clazz.cast(new com_bellavia_ordering_model_user_ProfileInfoRealmProxy());
            } else if (clazz.equals(FavoriteRestaurant.class)) {
                return clazz.cast(new com_bellavia_ordering_model_user_FavoriteRestaurantRealmProxy());
            } else if (clazz.equals(Subscription.class)) {
                return clazz.cast(new com_bellavia_ordering_model_user_SubscriptionRealmProxy());
            } else if (clazz.equals(LoyaltyReward.class)) {
                return clazz.cast(new com_bellavia_ordering_model_reward_LoyaltyRewardRealmProxy());
            } else if (clazz.equals(Reward.class)) {
                return clazz.cast(new com_bellavia_ordering_model_reward_RewardRealmProxy());
            } else if (clazz.equals(Announcement.class)) {
                return clazz.cast(new com_bellavia_ordering_model_marketing_AnnouncementRealmProxy());
            } else {
                // The throw happens inside the try, so the context is cleared before the exception
                // leaves the method.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally covers the normal return and every exception path. As a result,
            // no realm, row or column info from this call stays in the context for a later
            // newInstance call.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared read-only set itself, not a copy. Every caller sees the same 38 classes
     * and none can change them.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Hands obj to the matching proxy's copyOrUpdate along with realm, the update flag, cache and
     * flags, all unchanged. Each proxy also receives the column info read from realm's schema for
     * that class, downcast to the proxy's own column-info type. No checkClass call is made, so an
     * object whose resolved class is not listed reaches the throwing else branch.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Example: if obj is a proxy instance whose superclass is Order, the instanceof test is
        // true and getSuperclass yields Order.class. A plain Order instance fails the instanceof
        // test and getClass yields Order.class directly. Both land on the second branch.
        if (clazz.equals(ActiveOrder.class)) {
            // clazz.cast checks the proxy's return value against ActiveOrder.class at run time.
            // The type parameter E is erased, so this explicit cast is what ties the returned
            // object to the caller's type.
            return clazz.cast(com_bellavia_ordering_model_order_ActiveOrderRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_model_order_ActiveOrderRealmProxy.ActiveOrderColumnInfo) realm.getSchema().getColumnInfo(ActiveOrder.class), (ActiveOrder) obj, update, cache, flags));
        } else if (clazz.equals(Order.class)) {
            // The downcast to the Order proxy's column-info type works only when the schema
            // returns the info built for Order. Naming another class in the getColumnInfo call
            // would raise ClassCastException here before the proxy runs.
            return clazz.cast(com_bellavia_ordering_model_order_OrderRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_model_order_OrderRealmProxy.OrderColumnInfo) realm.getSchema().getColumnInfo(Order.class), (Order) obj, update, cache, flags));
        } else if (clazz.equals(OrderMeal.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_OrderMealRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_model_order_OrderMealRealmProxy.OrderMealColumnInfo) realm.getSchema().getColumnInfo(OrderMeal.class), (OrderMeal) obj, update, cache, flags));
        } else if (clazz.equals(OrderEntree.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_OrderEntreeRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_model_order_OrderEntreeRealmProxy.OrderEntreeColumnInfo) realm.getSchema().getColumnInfo(OrderEntree.class), (OrderEntree) obj, update, cache, flags));
        } else if (clazz.equals(OrderSide.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_OrderSideRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_model_order_OrderSideRealmProxy.OrderSideColumnInfo) realm.getSchema().getColumnInfo(OrderSide.class), (OrderSide) obj, update, cache, flags));
        } else if (clazz.equals(Delivery.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_DeliveryRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_model_order_DeliveryRealmProxy.DeliveryColumnInfo) realm.getSchema().getColumnInfo(Delivery.class), (Delivery) obj, update, cache, flags));
        } else if (clazz.equals(Discount.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_DiscountRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_model_order_DiscountRealmProxy.DiscountColumnInfo) realm.getSchema().getColumnInfo(Discount.class), (Discount) obj, update, cache, flags));
        } else if (clazz.equals(OrderContent.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_OrderContentRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_model_order_OrderContentRealmProxy.OrderContentColumnInfo) realm.getSchema().getColumnInfo(OrderContent.class), (OrderContent) obj, update, cache, flags));
        } else if (clazz.equals(OrderDrink.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_OrderDrinkRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_model_order_OrderDrinkRealmProxy.OrderDrinkColumnInfo) realm.getSchema().getColumnInfo(OrderDrink.class), (OrderDrink) obj, update, cache, flags));
        } else if (clazz.equals(DeliveryEstimate.class)) {
            // DeliveryEstimate's column info is requested with DeliveryEstimate.class, the same
            // literal used in the test. Each branch pairs its test class, its schema lookup and
            // its object cast, and all three must name the same model.
            return clazz.cast(com_bellavia_ordering_network_model_restaurant_delivery_DeliveryEstimateRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_network_model_restaurant_delivery_DeliveryEstimateRealmProxy.DeliveryEstimateColumnInfo) realm.getSchema().getColumnInfo(DeliveryEstimate.class), (DeliveryEstimate) obj, update, cache, flags));
        } else if (clazz.equals(LoyaltyPoints.class)) {
            return clazz.cast(com_bellavia_ordering_network_model_loyalty_LoyaltyPointsRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_network_model_loyalty_LoyaltyPointsRealmProxy.LoyaltyPointsColumnInfo) realm.getSchema().getColumnInfo(LoyaltyPoints.class), (LoyaltyPoints) obj, update, cache, flags));
        } else if (clazz.equals(PotentialEligibility.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_PotentialEligibilityRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_model_order_PotentialEligibilityRealmProxy.PotentialEligibilityColumnInfo) realm.getSchema().getColumnInfo(PotentialEligibility.class), (PotentialEligibility) obj, update, cache, flags));
        } else if (clazz.equals(OrderMinimum.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_OrderMinimumRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_model_order_OrderMinimumRealmProxy.OrderMinimumColumnInfo) realm.getSchema().getColumnInfo(OrderMinimum.class), (OrderMinimum) obj, update, cache, flags));
        } else if (clazz.equals(VendorDeliveryCourier.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_VendorDeliveryCourierRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_model_order_VendorDeliveryCourierRealmProxy.VendorDeliveryCourierColumnInfo) realm.getSchema().getColumnInfo(VendorDeliveryCourier.class), (VendorDeliveryCourier) obj, update, cache, flags));
        } else if (clazz.equals(PCMEntree.class)) {
            // The seven PCM classes, PCMEntree through PCMContent, each have their own branch. No
            // shared branch covers the group, because each test compares one exact Class object.
            return clazz.cast(com_bellavia_ordering_model_order_pcm_PCMEntreeRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_model_order_pcm_PCMEntreeRealmProxy.PCMEntreeColumnInfo) realm.getSchema().getColumnInfo(PCMEntree.class), (PCMEntree) obj, update, cache, flags));
        } else if (clazz.equals(PCMDrink.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_pcm_PCMDrinkRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_model_order_pcm_PCMDrinkRealmProxy.PCMDrinkColumnInfo) realm.getSchema().getColumnInfo(PCMDrink.class), (PCMDrink) obj, update, cache, flags));
        } else if (clazz.equals(PCMImage.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_pcm_PCMImageRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_model_order_pcm_PCMImageRealmProxy.PCMImageColumnInfo) realm.getSchema().getColumnInfo(PCMImage.class), (PCMImage) obj, update, cache, flags));
        } else if (clazz.equals(PCMMeal.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_pcm_PCMMealRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_model_order_pcm_PCMMealRealmProxy.PCMMealColumnInfo) realm.getSchema().getColumnInfo(PCMMeal.class), (PCMMeal) obj, update, cache, flags));
        } else if (clazz.equals(PCMMenu.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_pcm_PCMMenuRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_model_order_pcm_PCMMenuRealmProxy.PCMMenuColumnInfo) realm.getSchema().getColumnInfo(PCMMenu.class), (PCMMenu) obj, update, cache, flags));
        } else if (clazz.equals(PCMSide.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_pcm_PCMSideRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_model_order_pcm_PCMSideRealmProxy.PCMSideColumnInfo) realm.getSchema().getColumnInfo(PCMSide.class), (PCMSide) obj, update, cache, flags));
        } else if (clazz.equals(PCMContent.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_pcm_PCMContentRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_model_order_pcm_PCMContentRealmProxy.PCMContentColumnInfo) realm.getSchema().getColumnInfo(PCMContent.class), (PCMContent) obj, update, cache, flags));
        } else if (clazz.equals(VendorDeliveryInfo.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_VendorDeliveryInfoRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_model_order_VendorDeliveryInfoRealmProxy.VendorDeliveryInfoColumnInfo) realm.getSchema().getColumnInfo(VendorDeliveryInfo.class), (VendorDeliveryInfo) obj, update, cache, flags));
        } else if (clazz.equals(TaxesAndFees.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_TaxesAndFeesRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_model_order_TaxesAndFeesRealmProxy.TaxesAndFeesColumnInfo) realm.getSchema().getColumnInfo(TaxesAndFees.class), (TaxesAndFees) obj, update, cache, flags));
        } else if (clazz.equals(Phone.class)) {
            return clazz.cast(com_bellavia_ordering_model_restaurant_PhoneRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_model_restaurant_PhoneRealmProxy.PhoneColumnInfo) realm.getSchema().getColumnInfo(Phone.class), (Phone) obj, update, cache, flags));
        } else if (clazz.equals(StoreHours.class)) {
            return clazz.cast(com_bellavia_ordering_model_restaurant_StoreHoursRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_model_restaurant_StoreHoursRealmProxy.StoreHoursColumnInfo) realm.getSchema().getColumnInfo(StoreHours.class), (StoreHours) obj, update, cache, flags));
        } else if (clazz.equals(Chipotlane.class)) {
            return clazz.cast(com_bellavia_ordering_model_restaurant_ChipotlaneRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_model_restaurant_ChipotlaneRealmProxy.ChipotlaneColumnInfo) realm.getSchema().getColumnInfo(Chipotlane.class), (Chipotlane) obj, update, cache, flags));
        } else if (clazz.equals(OnlineOrdering.class)) {
            return clazz.cast(com_bellavia_ordering_model_restaurant_OnlineOrderingRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_model_restaurant_OnlineOrderingRealmProxy.OnlineOrderingColumnInfo) realm.getSchema().getColumnInfo(OnlineOrdering.class), (OnlineOrdering) obj, update, cache, flags));
        } else if (clazz.equals(Address.class)) {
            return clazz.cast(com_bellavia_ordering_model_restaurant_AddressRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_model_restaurant_AddressRealmProxy.AddressColumnInfo) realm.getSchema().getColumnInfo(Address.class), (Address) obj, update, cache, flags));
        } else if (clazz.equals(Restaurant.class)) {
            // cache is the same map object across the whole call the caller started. This method
            // neither creates, clears nor reads it; it only passes the map on.
            return clazz.cast(com_bellavia_ordering_model_restaurant_RestaurantRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_model_restaurant_RestaurantRealmProxy.RestaurantColumnInfo) realm.getSchema().getColumnInfo(Restaurant.class), (Restaurant) obj, update, cache, flags));
        } else if (clazz.equals(StoreDirections.class)) {
            return clazz.cast(com_bellavia_ordering_model_restaurant_StoreDirectionsRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_model_restaurant_StoreDirectionsRealmProxy.StoreDirectionsColumnInfo) realm.getSchema().getColumnInfo(StoreDirections.class), (StoreDirections) obj, update, cache, flags));
        } else if (clazz.equals(WalletCard.class)) {
            return clazz.cast(com_bellavia_ordering_model_payment_WalletCardRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_model_payment_WalletCardRealmProxy.WalletCardColumnInfo) realm.getSchema().getColumnInfo(WalletCard.class), (WalletCard) obj, update, cache, flags));
        } else if (clazz.equals(DeliveryAddress.class)) {
            return clazz.cast(com_bellavia_ordering_model_user_DeliveryAddressRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_model_user_DeliveryAddressRealmProxy.DeliveryAddressColumnInfo) realm.getSchema().getColumnInfo(DeliveryAddress.class), (DeliveryAddress) obj, update, cache, flags));
        } else if (clazz.equals(ProfileInfo.class)) {
            return clazz.cast(com_bellavia_ordering_model_user_ProfileInfoRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_model_user_ProfileInfoRealmProxy.ProfileInfoColumnInfo) realm.getSchema().getColumnInfo(ProfileInfo.class), (ProfileInfo) obj, update, cache, flags));
        } else if (clazz.equals(FavoriteRestaurant.class)) {
            return clazz.cast(com_bellavia_ordering_model_user_FavoriteRestaurantRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_model_user_FavoriteRestaurantRealmProxy.FavoriteRestaurantColumnInfo) realm.getSchema().getColumnInfo(FavoriteRestaurant.class), (FavoriteRestaurant) obj, update, cache, flags));
        } else if (clazz.equals(Subscription.class)) {
            return clazz.cast(com_bellavia_ordering_model_user_SubscriptionRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_model_user_SubscriptionRealmProxy.SubscriptionColumnInfo) realm.getSchema().getColumnInfo(Subscription.class), (Subscription) obj, update, cache, flags));
        } else if (clazz.equals(LoyaltyReward.class)) {
            return clazz.cast(com_bellavia_ordering_model_reward_LoyaltyRewardRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_model_reward_LoyaltyRewardRealmProxy.LoyaltyRewardColumnInfo) realm.getSchema().getColumnInfo(LoyaltyReward.class), (LoyaltyReward) obj, update, cache, flags));
        } else if (clazz.equals(Reward.class)) {
            return clazz.cast(com_bellavia_ordering_model_reward_RewardRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_model_reward_RewardRealmProxy.RewardColumnInfo) realm.getSchema().getColumnInfo(Reward.class), (Reward) obj, update, cache, flags));
        } else if (clazz.equals(Announcement.class)) {
            return clazz.cast(com_bellavia_ordering_model_marketing_AnnouncementRealmProxy.copyOrUpdate(realm, (com_bellavia_ordering_model_marketing_AnnouncementRealmProxy.AnnouncementColumnInfo) realm.getSchema().getColumnInfo(Announcement.class), (Announcement) obj, update, cache, flags));
        } else {
            // An object whose class is neither a listed model nor a proxy of one ends here. For
            // example, a non-proxy subclass of Order resolves to its own class through getClass
            // and fails every equals test.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Routes one object to its proxy's static insert and returns nothing. The caller's cache map
     * is passed straight through, so any entries the proxy adds remain in the caller's map
     * afterwards. A null object fails before any branch, because getClass is called on it during
     * class resolution.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // Uses the same class resolution as copyOrUpdate, so proxy instances and plain instances
        // of one model class take the same branch.
        if (clazz.equals(ActiveOrder.class)) {
            // The cast to ActiveOrder runs only after equals confirmed the resolved class. For a
            // plain instance that class is the object's own class, and for a proxy instance the
            // object's superclass is ActiveOrder, so in both cases the object is an ActiveOrder
            // and the cast cannot fail.
            com_bellavia_ordering_model_order_ActiveOrderRealmProxy.insert(realm, (ActiveOrder) object, cache);
        } else if (clazz.equals(Order.class)) {
            com_bellavia_ordering_model_order_OrderRealmProxy.insert(realm, (Order) object, cache);
        } else if (clazz.equals(OrderMeal.class)) {
            com_bellavia_ordering_model_order_OrderMealRealmProxy.insert(realm, (OrderMeal) object, cache);
        } else if (clazz.equals(OrderEntree.class)) {
            com_bellavia_ordering_model_order_OrderEntreeRealmProxy.insert(realm, (OrderEntree) object, cache);
        } else if (clazz.equals(OrderSide.class)) {
            com_bellavia_ordering_model_order_OrderSideRealmProxy.insert(realm, (OrderSide) object, cache);
        } else if (clazz.equals(Delivery.class)) {
            com_bellavia_ordering_model_order_DeliveryRealmProxy.insert(realm, (Delivery) object, cache);
        } else if (clazz.equals(Discount.class)) {
            com_bellavia_ordering_model_order_DiscountRealmProxy.insert(realm, (Discount) object, cache);
        } else if (clazz.equals(OrderContent.class)) {
            com_bellavia_ordering_model_order_OrderContentRealmProxy.insert(realm, (OrderContent) object, cache);
        } else if (clazz.equals(OrderDrink.class)) {
            com_bellavia_ordering_model_order_OrderDrinkRealmProxy.insert(realm, (OrderDrink) object, cache);
        } else if (clazz.equals(DeliveryEstimate.class)) {
            com_bellavia_ordering_network_model_restaurant_delivery_DeliveryEstimateRealmProxy.insert(realm, (DeliveryEstimate) object, cache);
        } else if (clazz.equals(LoyaltyPoints.class)) {
            com_bellavia_ordering_network_model_loyalty_LoyaltyPointsRealmProxy.insert(realm, (LoyaltyPoints) object, cache);
        } else if (clazz.equals(PotentialEligibility.class)) {
            com_bellavia_ordering_model_order_PotentialEligibilityRealmProxy.insert(realm, (PotentialEligibility) object, cache);
        } else if (clazz.equals(OrderMinimum.class)) {
            com_bellavia_ordering_model_order_OrderMinimumRealmProxy.insert(realm, (OrderMinimum) object, cache);
        } else if (clazz.equals(VendorDeliveryCourier.class)) {
            com_bellavia_ordering_model_order_VendorDeliveryCourierRealmProxy.insert(realm, (VendorDeliveryCourier) object, cache);
        } else if (clazz.equals(PCMEntree.class)) {
            com_bellavia_ordering_model_order_pcm_PCMEntreeRealmProxy.insert(realm, (PCMEntree) object, cache);
        } else if (clazz.equals(PCMDrink.class)) {
            com_bellavia_ordering_model_order_pcm_PCMDrinkRealmProxy.insert(realm, (PCMDrink) object, cache);
        } else if (clazz.equals(PCMImage.class)) {
            com_bellavia_ordering_model_order_pcm_PCMImageRealmProxy.insert(realm, (PCMImage) object, cache);
        } else if (clazz.equals(PCMMeal.class)) {
            com_bellavia_ordering_model_order_pcm_PCMMealRealmProxy.insert(realm, (PCMMeal) object, cache);
        } else if (clazz.equals(PCMMenu.class)) {
            com_bellavia_ordering_model_order_pcm_PCMMenuRealmProxy.insert(realm, (PCMMenu) object, cache);
        } else if (clazz.equals(PCMSide.class)) {
            com_bellavia_ordering_model_order_pcm_PCMSideRealmProxy.insert(realm, (PCMSide) object, cache);
        } else if (clazz.equals(PCMContent.class)) {
            com_bellavia_ordering_model_order_pcm_PCMContentRealmProxy.insert(realm, (PCMContent) object, cache);
        } else if (clazz.equals(VendorDeliveryInfo.class)) {
            com_bellavia_ordering_model_order_VendorDeliveryInfoRealmProxy.insert(realm, (VendorDeliveryInfo) object, cache);
        } else if (clazz.equals(TaxesAndFees.class)) {
            com_bellavia_ordering_model_order_TaxesAndFeesRealmProxy.insert(realm, (TaxesAndFees) object, cache);
        } else if (clazz.equals(Phone.class)) {
            com_bellavia_ordering_model_restaurant_PhoneRealmProxy.insert(realm, (Phone) object, cache);
        } else if (clazz.equals(StoreHours.class)) {
            com_bellavia_ordering_model_restaurant_StoreHoursRealmProxy.insert(realm, (StoreHours) object, cache);
        } else if (clazz.equals(Chipotlane.class)) {
            com_bellavia_ordering_model_restaurant_ChipotlaneRealmProxy.insert(realm, (Chipotlane) object, cache);
        } else if (clazz.equals(OnlineOrdering.class)) {
            com_bellavia_ordering_model_restaurant_OnlineOrderingRealmProxy.insert(realm, (OnlineOrdering) object, cache);
        } else if (clazz.equals(Address.class)) {
            com_bellavia_ordering_model_restaurant_AddressRealmProxy.insert(realm, (Address) object, cache);
        } else if (clazz.equals(Restaurant.class)) {
            com_bellavia_ordering_model_restaurant_RestaurantRealmProxy.insert(realm, (Restaurant) object, cache);
        } else if (clazz.equals(StoreDirections.class)) {
            com_bellavia_ordering_model_restaurant_StoreDirectionsRealmProxy.insert(realm, (StoreDirections) object, cache);
        } else if (clazz.equals(WalletCard.class)) {
            com_bellavia_ordering_model_payment_WalletCardRealmProxy.insert(realm, (WalletCard) object, cache);
        } else if (clazz.equals(DeliveryAddress.class)) {
            com_bellavia_ordering_model_user_DeliveryAddressRealmProxy.insert(realm, (DeliveryAddress) object, cache);
        } else if (clazz.equals(ProfileInfo.class)) {
            com_bellavia_ordering_model_user_ProfileInfoRealmProxy.insert(realm, (ProfileInfo) object, cache);
        } else if (clazz.equals(FavoriteRestaurant.class)) {
            com_bellavia_ordering_model_user_FavoriteRestaurantRealmProxy.insert(realm, (FavoriteRestaurant) object, cache);
        } else if (clazz.equals(Subscription.class)) {
            com_bellavia_ordering_model_user_SubscriptionRealmProxy.insert(realm, (Subscription) object, cache);
        } else if (clazz.equals(LoyaltyReward.class)) {
            com_bellavia_ordering_model_reward_LoyaltyRewardRealmProxy.insert(realm, (LoyaltyReward) object, cache);
        } else if (clazz.equals(Reward.class)) {
            com_bellavia_ordering_model_reward_RewardRealmProxy.insert(realm, (Reward) object, cache);
        } else if (clazz.equals(Announcement.class)) {
            // Announcement is the last listed class, so any listed class is found within 38 tests.
            // Adding a model class means adding a branch to this chain and to every other chain in
            // this class, plus the set and the schema map.
            com_bellavia_ordering_model_marketing_AnnouncementRealmProxy.insert(realm, (Announcement) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a batch by reading only the first element's class. That element is inserted through
     * the single-object proxy insert. The same iterator, now positioned after it, is then handed
     * to that proxy's iterator-based insert for the rest. One cache map is created here and shared
     * by both calls.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The iterator is created once and shared. Because next has already consumed the first
        // element, the bulk call starts at the second element and never inserts the first one
        // twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The map is sized from objects.size() and lives only for this call. Each batch starts
        // with an empty cache, so nothing recorded by an earlier batch is reused.
        Map<RealmModel,Long> cache = new HashMap<RealmModel,Long>(objects.size());
        // An empty collection skips the whole body: no proxy is called, nothing is thrown, and the
        // method returns, discarding the unused cache.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Only this first element's class is examined; later elements are never classified
            // here, so a batch is routed as if every element were of the first element's model
            // class.
            if (clazz.equals(ActiveOrder.class)) {
                // The first element goes through the single-object overload with the batch cache.
                // Any entries it leaves there are visible to the iterator overload that handles
                // the remaining elements.
                com_bellavia_ordering_model_order_ActiveOrderRealmProxy.insert(realm, (ActiveOrder) object, cache);
            } else if (clazz.equals(Order.class)) {
                com_bellavia_ordering_model_order_OrderRealmProxy.insert(realm, (Order) object, cache);
            } else if (clazz.equals(OrderMeal.class)) {
                com_bellavia_ordering_model_order_OrderMealRealmProxy.insert(realm, (OrderMeal) object, cache);
            } else if (clazz.equals(OrderEntree.class)) {
                com_bellavia_ordering_model_order_OrderEntreeRealmProxy.insert(realm, (OrderEntree) object, cache);
            } else if (clazz.equals(OrderSide.class)) {
                com_bellavia_ordering_model_order_OrderSideRealmProxy.insert(realm, (OrderSide) object, cache);
            } else if (clazz.equals(Delivery.class)) {
                com_bellavia_ordering_model_order_DeliveryRealmProxy.insert(realm, (Delivery) object, cache);
            } else if (clazz.equals(Discount.class)) {
                com_bellavia_ordering_model_order_DiscountRealmProxy.insert(realm, (Discount) object, cache);
            } else if (clazz.equals(OrderContent.class)) {
                com_bellavia_ordering_model_order_OrderContentRealmProxy.insert(realm, (OrderContent) object, cache);
            } else if (clazz.equals(OrderDrink.class)) {
                com_bellavia_ordering_model_order_OrderDrinkRealmProxy.insert(realm, (OrderDrink) object, cache);
            } else if (clazz.equals(DeliveryEstimate.class)) {
                com_bellavia_ordering_network_model_restaurant_delivery_DeliveryEstimateRealmProxy.insert(realm, (DeliveryEstimate) object, cache);
            } else if (clazz.equals(LoyaltyPoints.class)) {
                com_bellavia_ordering_network_model_loyalty_LoyaltyPointsRealmProxy.insert(realm, (LoyaltyPoints) object, cache);
            } else if (clazz.equals(PotentialEligibility.class)) {
                com_bellavia_ordering_model_order_PotentialEligibilityRealmProxy.insert(realm, (PotentialEligibility) object, cache);
            } else if (clazz.equals(OrderMinimum.class)) {
                com_bellavia_ordering_model_order_OrderMinimumRealmProxy.insert(realm, (OrderMinimum) object, cache);
            } else if (clazz.equals(VendorDeliveryCourier.class)) {
                com_bellavia_ordering_model_order_VendorDeliveryCourierRealmProxy.insert(realm, (VendorDeliveryCourier) object, cache);
            } else if (clazz.equals(PCMEntree.class)) {
                com_bellavia_ordering_model_order_pcm_PCMEntreeRealmProxy.insert(realm, (PCMEntree) object, cache);
            } else if (clazz.equals(PCMDrink.class)) {
                com_bellavia_ordering_model_order_pcm_PCMDrinkRealmProxy.insert(realm, (PCMDrink) object, cache);
            } else if (clazz.equals(PCMImage.class)) {
                com_bellavia_ordering_model_order_pcm_PCMImageRealmProxy.insert(realm, (PCMImage) object, cache);
            } else if (clazz.equals(PCMMeal.class)) {
                com_bellavia_ordering_model_order_pcm_PCMMealRealmProxy.insert(realm, (PCMMeal) object, cache);
            } else if (clazz.equals(PCMMenu.class)) {
                com_bellavia_ordering_model_order_pcm_PCMMenuRealmProxy.insert(realm, (PCMMenu) object, cache);
            } else if (clazz.equals(PCMSide.class)) {
                com_bellavia_ordering_model_order_pcm_PCMSideRealmProxy.insert(realm, (PCMSide) object, cache);
            } else if (clazz.equals(PCMContent.class)) {
                com_bellavia_ordering_model_order_pcm_PCMContentRealmProxy.insert(realm, (PCMContent) object, cache);
            } else if (clazz.equals(VendorDeliveryInfo.class)) {
                com_bellavia_ordering_model_order_VendorDeliveryInfoRealmProxy.insert(realm, (VendorDeliveryInfo) object, cache);
            } else if (clazz.equals(TaxesAndFees.class)) {
                com_bellavia_ordering_model_order_TaxesAndFeesRealmProxy.insert(realm, (TaxesAndFees) object, cache);
            } else if (clazz.equals(Phone.class)) {
                com_bellavia_ordering_model_restaurant_PhoneRealmProxy.insert(realm, (Phone) object, cache);
            } else if (clazz.equals(StoreHours.class)) {
                com_bellavia_ordering_model_restaurant_StoreHoursRealmProxy.insert(realm, (StoreHours) object, cache);
            } else if (clazz.equals(Chipotlane.class)) {
                com_bellavia_ordering_model_restaurant_ChipotlaneRealmProxy.insert(realm, (Chipotlane) object, cache);
            } else if (clazz.equals(OnlineOrdering.class)) {
                com_bellavia_ordering_model_restaurant_OnlineOrderingRealmProxy.insert(realm, (OnlineOrdering) object, cache);
            } else if (clazz.equals(Address.class)) {
                com_bellavia_ordering_model_restaurant_AddressRealmProxy.insert(realm, (Address) object, cache);
            } else if (clazz.equals(Restaurant.class)) {
                com_bellavia_ordering_model_restaurant_RestaurantRealmProxy.insert(realm, (Restaurant) object, cache);
            } else if (clazz.equals(StoreDirections.class)) {
                com_bellavia_ordering_model_restaurant_StoreDirectionsRealmProxy.insert(realm, (StoreDirections) object, cache);
            } else if (clazz.equals(WalletCard.class)) {
                com_bellavia_ordering_model_payment_WalletCardRealmProxy.insert(realm, (WalletCard) object, cache);
            } else if (clazz.equals(DeliveryAddress.class)) {
                com_bellavia_ordering_model_user_DeliveryAddressRealmProxy.insert(realm, (DeliveryAddress) object, cache);
            } else if (clazz.equals(ProfileInfo.class)) {
                com_bellavia_ordering_model_user_ProfileInfoRealmProxy.insert(realm, (ProfileInfo) object, cache);
            } else if (clazz.equals(FavoriteRestaurant.class)) {
                com_bellavia_ordering_model_user_FavoriteRestaurantRealmProxy.insert(realm, (FavoriteRestaurant) object, cache);
            } else if (clazz.equals(Subscription.class)) {
                com_bellavia_ordering_model_user_SubscriptionRealmProxy.insert(realm, (Subscription) object, cache);
            } else if (clazz.equals(LoyaltyReward.class)) {
                com_bellavia_ordering_model_reward_LoyaltyRewardRealmProxy.insert(realm, (LoyaltyReward) object, cache);
            } else if (clazz.equals(Reward.class)) {
                com_bellavia_ordering_model_reward_RewardRealmProxy.insert(realm, (Reward) object, cache);
            } else if (clazz.equals(Announcement.class)) {
                com_bellavia_ordering_model_marketing_AnnouncementRealmProxy.insert(realm, (Announcement) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Example: for a list of three Order objects, the call above inserts the first one.
            // This check then sees two remaining, and the Order proxy's iterator overload receives
            // them. For a one-element list the check is false and the method ends after one proxy
            // call.
            if (iterator.hasNext()) {
                // clazz is unchanged from the first chain, so the same branch is chosen again. The
                // two chains must list the same classes. Otherwise a class present only in the
                // first would hit this else and throw after its first element had already been
                // inserted.
                if (clazz.equals(ActiveOrder.class)) {
                    com_bellavia_ordering_model_order_ActiveOrderRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Order.class)) {
                    com_bellavia_ordering_model_order_OrderRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OrderMeal.class)) {
                    com_bellavia_ordering_model_order_OrderMealRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OrderEntree.class)) {
                    com_bellavia_ordering_model_order_OrderEntreeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OrderSide.class)) {
                    com_bellavia_ordering_model_order_OrderSideRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Delivery.class)) {
                    com_bellavia_ordering_model_order_DeliveryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Discount.class)) {
                    com_bellavia_ordering_model_order_DiscountRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OrderContent.class)) {
                    com_bellavia_ordering_model_order_OrderContentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OrderDrink.class)) {
                    com_bellavia_ordering_model_order_OrderDrinkRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DeliveryEstimate.class)) {
                    com_bellavia_ordering_network_model_restaurant_delivery_DeliveryEstimateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(LoyaltyPoints.class)) {
                    com_bellavia_ordering_network_model_loyalty_LoyaltyPointsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PotentialEligibility.class)) {
                    com_bellavia_ordering_model_order_PotentialEligibilityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OrderMinimum.class)) {
                    com_bellavia_ordering_model_order_OrderMinimumRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(VendorDeliveryCourier.class)) {
                    com_bellavia_ordering_model_order_VendorDeliveryCourierRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PCMEntree.class)) {
                    com_bellavia_ordering_model_order_pcm_PCMEntreeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PCMDrink.class)) {
                    com_bellavia_ordering_model_order_pcm_PCMDrinkRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PCMImage.class)) {
                    com_bellavia_ordering_model_order_pcm_PCMImageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PCMMeal.class)) {
                    com_bellavia_ordering_model_order_pcm_PCMMealRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PCMMenu.class)) {
                    com_bellavia_ordering_model_order_pcm_PCMMenuRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PCMSide.class)) {
                    com_bellavia_ordering_model_order_pcm_PCMSideRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PCMContent.class)) {
                    com_bellavia_ordering_model_order_pcm_PCMContentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(VendorDeliveryInfo.class)) {
                    com_bellavia_ordering_model_order_VendorDeliveryInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TaxesAndFees.class)) {
                    com_bellavia_ordering_model_order_TaxesAndFeesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Phone.class)) {
                    com_bellavia_ordering_model_restaurant_PhoneRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(StoreHours.class)) {
                    com_bellavia_ordering_model_restaurant_StoreHoursRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Chipotlane.class)) {
                    com_bellavia_ordering_model_restaurant_ChipotlaneRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OnlineOrdering.class)) {
                    com_bellavia_ordering_model_restaurant_OnlineOrderingRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Address.class)) {
                    com_bellavia_ordering_model_restaurant_AddressRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Restaurant.class)) {
                    com_bellavia_ordering_model_restaurant_RestaurantRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(StoreDirections.class)) {
                    com_bellavia_ordering_model_restaurant_StoreDirectionsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(WalletCard.class)) {
                    com_bellavia_ordering_model_payment_WalletCardRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DeliveryAddress.class)) {
                    com_bellavia_ordering_model_user_DeliveryAddressRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ProfileInfo.class)) {
                    com_bellavia_ordering_model_user_ProfileInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FavoriteRestaurant.class)) {
                    com_bellavia_ordering_model_user_FavoriteRestaurantRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Subscription.class)) {
                    com_bellavia_ordering_model_user_SubscriptionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(LoyaltyReward.class)) {
                    com_bellavia_ordering_model_reward_LoyaltyRewardRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Reward.class)) {
                    com_bellavia_ordering_model_reward_RewardRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Announcement.class)) {
                    com_bellavia_ordering_model_marketing_AnnouncementRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same routing as the single-object insert, but it calls each proxy's insertOrUpdate. obj and
     * cache are forwarded without change, and a null obj again fails during class resolution
     * before any branch is tested.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel,Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // ActiveOrder and Order are separate branches. Class equality never lets one stand in for
        // the other, so even if one model extended another, each would still be routed only to its
        // own proxy.
        if (clazz.equals(ActiveOrder.class)) {
            com_bellavia_ordering_model_order_ActiveOrderRealmProxy.insertOrUpdate(realm, (ActiveOrder) obj, cache);
        } else if (clazz.equals(Order.class)) {
            com_bellavia_ordering_model_order_OrderRealmProxy.insertOrUpdate(realm, (Order) obj, cache);
        } else if (clazz.equals(OrderMeal.class)) {
            com_bellavia_ordering_model_order_OrderMealRealmProxy.insertOrUpdate(realm, (OrderMeal) obj, cache);
        } else if (clazz.equals(OrderEntree.class)) {
            com_bellavia_ordering_model_order_OrderEntreeRealmProxy.insertOrUpdate(realm, (OrderEntree) obj, cache);
        } else if (clazz.equals(OrderSide.class)) {
            com_bellavia_ordering_model_order_OrderSideRealmProxy.insertOrUpdate(realm, (OrderSide) obj, cache);
        } else if (clazz.equals(Delivery.class)) {
            com_bellavia_ordering_model_order_DeliveryRealmProxy.insertOrUpdate(realm, (Delivery) obj, cache);
        } else if (clazz.equals(Discount.class)) {
            com_bellavia_ordering_model_order_DiscountRealmProxy.insertOrUpdate(realm, (Discount) obj, cache);
        } else if (clazz.equals(OrderContent.class)) {
            com_bellavia_ordering_model_order_OrderContentRealmProxy.insertOrUpdate(realm, (OrderContent) obj, cache);
        } else if (clazz.equals(OrderDrink.class)) {
            com_bellavia_ordering_model_order_OrderDrinkRealmProxy.insertOrUpdate(realm, (OrderDrink) obj, cache);
        } else if (clazz.equals(DeliveryEstimate.class)) {
            com_bellavia_ordering_network_model_restaurant_delivery_DeliveryEstimateRealmProxy.insertOrUpdate(realm, (DeliveryEstimate) obj, cache);
        } else if (clazz.equals(LoyaltyPoints.class)) {
            com_bellavia_ordering_network_model_loyalty_LoyaltyPointsRealmProxy.insertOrUpdate(realm, (LoyaltyPoints) obj, cache);
        } else if (clazz.equals(PotentialEligibility.class)) {
            com_bellavia_ordering_model_order_PotentialEligibilityRealmProxy.insertOrUpdate(realm, (PotentialEligibility) obj, cache);
        } else if (clazz.equals(OrderMinimum.class)) {
            com_bellavia_ordering_model_order_OrderMinimumRealmProxy.insertOrUpdate(realm, (OrderMinimum) obj, cache);
        } else if (clazz.equals(VendorDeliveryCourier.class)) {
            com_bellavia_ordering_model_order_VendorDeliveryCourierRealmProxy.insertOrUpdate(realm, (VendorDeliveryCourier) obj, cache);
        } else if (clazz.equals(PCMEntree.class)) {
            com_bellavia_ordering_model_order_pcm_PCMEntreeRealmProxy.insertOrUpdate(realm, (PCMEntree) obj, cache);
        } else if (clazz.equals(PCMDrink.class)) {
            com_bellavia_ordering_model_order_pcm_PCMDrinkRealmProxy.insertOrUpdate(realm, (PCMDrink) obj, cache);
        } else if (clazz.equals(PCMImage.class)) {
            com_bellavia_ordering_model_order_pcm_PCMImageRealmProxy.insertOrUpdate(realm, (PCMImage) obj, cache);
        } else if (clazz.equals(PCMMeal.class)) {
            com_bellavia_ordering_model_order_pcm_PCMMealRealmProxy.insertOrUpdate(realm, (PCMMeal) obj, cache);
        } else if (clazz.equals(PCMMenu.class)) {
            com_bellavia_ordering_model_order_pcm_PCMMenuRealmProxy.insertOrUpdate(realm, (PCMMenu) obj, cache);
        } else if (clazz.equals(PCMSide.class)) {
            com_bellavia_ordering_model_order_pcm_PCMSideRealmProxy.insertOrUpdate(realm, (PCMSide) obj, cache);
        } else if (clazz.equals(PCMContent.class)) {
            com_bellavia_ordering_model_order_pcm_PCMContentRealmProxy.insertOrUpdate(realm, (PCMContent) obj, cache);
        } else if (clazz.equals(VendorDeliveryInfo.class)) {
            com_bellavia_ordering_model_order_VendorDeliveryInfoRealmProxy.insertOrUpdate(realm, (VendorDeliveryInfo) obj, cache);
        } else if (clazz.equals(TaxesAndFees.class)) {
            com_bellavia_ordering_model_order_TaxesAndFeesRealmProxy.insertOrUpdate(realm, (TaxesAndFees) obj, cache);
        } else if (clazz.equals(Phone.class)) {
            com_bellavia_ordering_model_restaurant_PhoneRealmProxy.insertOrUpdate(realm, (Phone) obj, cache);
        } else if (clazz.equals(StoreHours.class)) {
            com_bellavia_ordering_model_restaurant_StoreHoursRealmProxy.insertOrUpdate(realm, (StoreHours) obj, cache);
        } else if (clazz.equals(Chipotlane.class)) {
            com_bellavia_ordering_model_restaurant_ChipotlaneRealmProxy.insertOrUpdate(realm, (Chipotlane) obj, cache);
        } else if (clazz.equals(OnlineOrdering.class)) {
            com_bellavia_ordering_model_restaurant_OnlineOrderingRealmProxy.insertOrUpdate(realm, (OnlineOrdering) obj, cache);
        } else if (clazz.equals(Address.class)) {
            com_bellavia_ordering_model_restaurant_AddressRealmProxy.insertOrUpdate(realm, (Address) obj, cache);
        } else if (clazz.equals(Restaurant.class)) {
            com_bellavia_ordering_model_restaurant_RestaurantRealmProxy.insertOrUpdate(realm, (Restaurant) obj, cache);
        } else if (clazz.equals(StoreDirections.class)) {
            com_bellavia_ordering_model_restaurant_StoreDirectionsRealmProxy.insertOrUpdate(realm, (StoreDirections) obj, cache);
        } else if (clazz.equals(WalletCard.class)) {
            com_bellavia_ordering_model_payment_WalletCardRealmProxy.insertOrUpdate(realm, (WalletCard) obj, cache);
        } else if (clazz.equals(DeliveryAddress.class)) {
            com_bellavia_ordering_model_user_DeliveryAddressRealmProxy.insertOrUpdate(realm, (DeliveryAddress) obj, cache);
        } else if (clazz.equals(ProfileInfo.class)) {
            com_bellavia_ordering_model_user_ProfileInfoRealmProxy.insertOrUpdate(realm, (ProfileInfo) obj, cache);
        } else if (clazz.equals(FavoriteRestaurant.class)) {
            com_bellavia_ordering_model_user_FavoriteRestaurantRealmProxy.insertOrUpdate(realm, (FavoriteRestaurant) obj, cache);
        } else if (clazz.equals(Subscription.class)) {
            com_bellavia_ordering_model_user_SubscriptionRealmProxy.insertOrUpdate(realm, (Subscription) obj, cache);
        } else if (clazz.equals(LoyaltyReward.class)) {
            com_bellavia_ordering_model_reward_LoyaltyRewardRealmProxy.insertOrUpdate(realm, (LoyaltyReward) obj, cache);
        } else if (clazz.equals(Reward.class)) {
            com_bellavia_ordering_model_reward_RewardRealmProxy.insertOrUpdate(realm, (Reward) obj, cache);
        } else if (clazz.equals(Announcement.class)) {
            com_bellavia_ordering_model_marketing_AnnouncementRealmProxy.insertOrUpdate(realm, (Announcement) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Batch counterpart of insertOrUpdate with the same shape as the batch insert. A fresh cache
     * is sized to the collection, the first element is classified and written on its own, and the
     * remaining elements go through the shared iterator to the same proxy's iterator overload.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        Map<RealmModel,Long> cache = new HashMap<RealmModel,Long>(objects.size());
        // An empty collection returns without calling any proxy. A collection whose first element
        // is null fails during class resolution, because getClass is called on that element.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(ActiveOrder.class)) {
                com_bellavia_ordering_model_order_ActiveOrderRealmProxy.insertOrUpdate(realm, (ActiveOrder) object, cache);
            } else if (clazz.equals(Order.class)) {
                com_bellavia_ordering_model_order_OrderRealmProxy.insertOrUpdate(realm, (Order) object, cache);
            } else if (clazz.equals(OrderMeal.class)) {
                com_bellavia_ordering_model_order_OrderMealRealmProxy.insertOrUpdate(realm, (OrderMeal) object, cache);
            } else if (clazz.equals(OrderEntree.class)) {
                com_bellavia_ordering_model_order_OrderEntreeRealmProxy.insertOrUpdate(realm, (OrderEntree) object, cache);
            } else if (clazz.equals(OrderSide.class)) {
                com_bellavia_ordering_model_order_OrderSideRealmProxy.insertOrUpdate(realm, (OrderSide) object, cache);
            } else if (clazz.equals(Delivery.class)) {
                com_bellavia_ordering_model_order_DeliveryRealmProxy.insertOrUpdate(realm, (Delivery) object, cache);
            } else if (clazz.equals(Discount.class)) {
                com_bellavia_ordering_model_order_DiscountRealmProxy.insertOrUpdate(realm, (Discount) object, cache);
            } else if (clazz.equals(OrderContent.class)) {
                com_bellavia_ordering_model_order_OrderContentRealmProxy.insertOrUpdate(realm, (OrderContent) object, cache);
            } else if (clazz.equals(OrderDrink.class)) {
                com_bellavia_ordering_model_order_OrderDrinkRealmProxy.insertOrUpdate(realm, (OrderDrink) object, cache);
            } else if (clazz.equals(DeliveryEstimate.class)) {
                com_bellavia_ordering_network_model_restaurant_delivery_DeliveryEstimateRealmProxy.insertOrUpdate(realm, (DeliveryEstimate) object, cache);
            } else if (clazz.equals(LoyaltyPoints.class)) {
                com_bellavia_ordering_network_model_loyalty_LoyaltyPointsRealmProxy.insertOrUpdate(realm, (LoyaltyPoints) object, cache);
            } else if (clazz.equals(PotentialEligibility.class)) {
                com_bellavia_ordering_model_order_PotentialEligibilityRealmProxy.insertOrUpdate(realm, (PotentialEligibility) object, cache);
            } else if (clazz.equals(OrderMinimum.class)) {
                com_bellavia_ordering_model_order_OrderMinimumRealmProxy.insertOrUpdate(realm, (OrderMinimum) object, cache);
            } else if (clazz.equals(VendorDeliveryCourier.class)) {
                com_bellavia_ordering_model_order_VendorDeliveryCourierRealmProxy.insertOrUpdate(realm, (VendorDeliveryCourier) object, cache);
            } else if (clazz.equals(PCMEntree.class)) {
                com_bellavia_ordering_model_order_pcm_PCMEntreeRealmProxy.insertOrUpdate(realm, (PCMEntree) object, cache);
            } else if (clazz.equals(PCMDrink.class)) {
                com_bellavia_ordering_model_order_pcm_PCMDrinkRealmProxy.insertOrUpdate(realm, (PCMDrink) object, cache);
            } else if (clazz.equals(PCMImage.class)) {
                com_bellavia_ordering_model_order_pcm_PCMImageRealmProxy.insertOrUpdate(realm, (PCMImage) object, cache);
            } else if (clazz.equals(PCMMeal.class)) {
                com_bellavia_ordering_model_order_pcm_PCMMealRealmProxy.insertOrUpdate(realm, (PCMMeal) object, cache);
            } else if (clazz.equals(PCMMenu.class)) {
                com_bellavia_ordering_model_order_pcm_PCMMenuRealmProxy.insertOrUpdate(realm, (PCMMenu) object, cache);
            } else if (clazz.equals(PCMSide.class)) {
                com_bellavia_ordering_model_order_pcm_PCMSideRealmProxy.insertOrUpdate(realm, (PCMSide) object, cache);
            } else if (clazz.equals(PCMContent.class)) {
                com_bellavia_ordering_model_order_pcm_PCMContentRealmProxy.insertOrUpdate(realm, (PCMContent) object, cache);
            } else if (clazz.equals(VendorDeliveryInfo.class)) {
                com_bellavia_ordering_model_order_VendorDeliveryInfoRealmProxy.insertOrUpdate(realm, (VendorDeliveryInfo) object, cache);
            } else if (clazz.equals(TaxesAndFees.class)) {
                com_bellavia_ordering_model_order_TaxesAndFeesRealmProxy.insertOrUpdate(realm, (TaxesAndFees) object, cache);
            } else if (clazz.equals(Phone.class)) {
                com_bellavia_ordering_model_restaurant_PhoneRealmProxy.insertOrUpdate(realm, (Phone) object, cache);
            } else if (clazz.equals(StoreHours.class)) {
                com_bellavia_ordering_model_restaurant_StoreHoursRealmProxy.insertOrUpdate(realm, (StoreHours) object, cache);
            } else if (clazz.equals(Chipotlane.class)) {
                com_bellavia_ordering_model_restaurant_ChipotlaneRealmProxy.insertOrUpdate(realm, (Chipotlane) object, cache);
            } else if (clazz.equals(OnlineOrdering.class)) {
                com_bellavia_ordering_model_restaurant_OnlineOrderingRealmProxy.insertOrUpdate(realm, (OnlineOrdering) object, cache);
            } else if (clazz.equals(Address.class)) {
                com_bellavia_ordering_model_restaurant_AddressRealmProxy.insertOrUpdate(realm, (Address) object, cache);
            } else if (clazz.equals(Restaurant.class)) {
                com_bellavia_ordering_model_restaurant_RestaurantRealmProxy.insertOrUpdate(realm, (Restaurant) object, cache);
            } else if (clazz.equals(StoreDirections.class)) {
                com_bellavia_ordering_model_restaurant_StoreDirectionsRealmProxy.insertOrUpdate(realm, (StoreDirections) object, cache);
            } else if (clazz.equals(WalletCard.class)) {
                com_bellavia_ordering_model_payment_WalletCardRealmProxy.insertOrUpdate(realm, (WalletCard) object, cache);
            } else if (clazz.equals(DeliveryAddress.class)) {
                com_bellavia_ordering_model_user_DeliveryAddressRealmProxy.insertOrUpdate(realm, (DeliveryAddress) object, cache);
            } else if (clazz.equals(ProfileInfo.class)) {
                com_bellavia_ordering_model_user_ProfileInfoRealmProxy.insertOrUpdate(realm, (ProfileInfo) object, cache);
            } else if (clazz.equals(FavoriteRestaurant.class)) {
                com_bellavia_ordering_model_user_FavoriteRestaurantRealmProxy.insertOrUpdate(realm, (FavoriteRestaurant) object, cache);
            } else if (clazz.equals(Subscription.class)) {
                com_bellavia_ordering_model_user_SubscriptionRealmProxy.insertOrUpdate(realm, (Subscription) object, cache);
            } else if (clazz.equals(LoyaltyReward.class)) {
                com_bellavia_ordering_model_reward_LoyaltyRewardRealmProxy.insertOrUpdate(realm, (LoyaltyReward) object, cache);
            } else if (clazz.equals(Reward.class)) {
                com_bellavia_ordering_model_reward_RewardRealmProxy.insertOrUpdate(realm, (Reward) object, cache);
            } else if (clazz.equals(Announcement.class)) {
                com_bellavia_ordering_model_marketing_AnnouncementRealmProxy.insertOrUpdate(realm, (Announcement) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // When the first element was the only one, hasNext is false and the bulk overload is
            // never called, so a single-element batch takes exactly one proxy call.
            if (iterator.hasNext()) {
                // A mixed collection is not split by class. If the first element is a Phone, every
                // remaining element goes to the Phone proxy's iterator overload regardless of its
                // own class; no per-element check happens in this method.
                if (clazz.equals(ActiveOrder.class)) {
                    com_bellavia_ordering_model_order_ActiveOrderRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Order.class)) {
                    com_bellavia_ordering_model_order_OrderRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OrderMeal.class)) {
                    com_bellavia_ordering_model_order_OrderMealRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OrderEntree.class)) {
                    com_bellavia_ordering_model_order_OrderEntreeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OrderSide.class)) {
                    com_bellavia_ordering_model_order_OrderSideRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Delivery.class)) {
                    com_bellavia_ordering_model_order_DeliveryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Discount.class)) {
                    com_bellavia_ordering_model_order_DiscountRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OrderContent.class)) {
                    com_bellavia_ordering_model_order_OrderContentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OrderDrink.class)) {
                    com_bellavia_ordering_model_order_OrderDrinkRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(DeliveryEstimate.class)) {
                    com_bellavia_ordering_network_model_restaurant_delivery_DeliveryEstimateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LoyaltyPoints.class)) {
                    com_bellavia_ordering_network_model_loyalty_LoyaltyPointsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PotentialEligibility.class)) {
                    com_bellavia_ordering_model_order_PotentialEligibilityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OrderMinimum.class)) {
                    com_bellavia_ordering_model_order_OrderMinimumRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(VendorDeliveryCourier.class)) {
                    com_bellavia_ordering_model_order_VendorDeliveryCourierRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PCMEntree.class)) {
                    com_bellavia_ordering_model_order_pcm_PCMEntreeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PCMDrink.class)) {
                    com_bellavia_ordering_model_order_pcm_PCMDrinkRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PCMImage.class)) {
                    com_bellavia_ordering_model_order_pcm_PCMImageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PCMMeal.class)) {
                    com_bellavia_ordering_model_order_pcm_PCMMealRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PCMMenu.class)) {
                    com_bellavia_ordering_model_order_pcm_PCMMenuRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PCMSide.class)) {
                    com_bellavia_ordering_model_order_pcm_PCMSideRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PCMContent.class)) {
                    com_bellavia_ordering_model_order_pcm_PCMContentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(VendorDeliveryInfo.class)) {
                    com_bellavia_ordering_model_order_VendorDeliveryInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TaxesAndFees.class)) {
                    com_bellavia_ordering_model_order_TaxesAndFeesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Phone.class)) {
                    com_bellavia_ordering_model_restaurant_PhoneRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(StoreHours.class)) {
                    com_bellavia_ordering_model_restaurant_StoreHoursRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Chipotlane.class)) {
                    com_bellavia_ordering_model_restaurant_ChipotlaneRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OnlineOrdering.class)) {
                    com_bellavia_ordering_model_restaurant_OnlineOrderingRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Address.class)) {
                    com_bellavia_ordering_model_restaurant_AddressRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Restaurant.class)) {
                    com_bellavia_ordering_model_restaurant_RestaurantRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(StoreDirections.class)) {
                    com_bellavia_ordering_model_restaurant_StoreDirectionsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(WalletCard.class)) {
                    com_bellavia_ordering_model_payment_WalletCardRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(DeliveryAddress.class)) {
                    com_bellavia_ordering_model_user_DeliveryAddressRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ProfileInfo.class)) {
                    com_bellavia_ordering_model_user_ProfileInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FavoriteRestaurant.class)) {
                    com_bellavia_ordering_model_user_FavoriteRestaurantRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Subscription.class)) {
                    com_bellavia_ordering_model_user_SubscriptionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LoyaltyReward.class)) {
                    com_bellavia_ordering_model_reward_LoyaltyRewardRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Reward.class)) {
                    com_bellavia_ordering_model_reward_RewardRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Announcement.class)) {
                    com_bellavia_ordering_model_marketing_AnnouncementRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates an object of clazz from a parsed JSONObject by delegating to the proxy's
     * static method with realm, json and update. The method catches nothing, so a JSONException
     * raised by a proxy while reading fields reaches the caller unchanged.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        checkClass(clazz);

        // clazz.cast on the proxy's result gives the caller a value typed as its own E. For
        // example, a call with Reward.class returns a Reward without a cast at the call site.
        if (clazz.equals(ActiveOrder.class)) {
            // update is forwarded exactly as given. This method adds no lookups of its own, so
            // what the flag changes is decided entirely by the proxy.
            return clazz.cast(com_bellavia_ordering_model_order_ActiveOrderRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Order.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_OrderRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OrderMeal.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_OrderMealRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OrderEntree.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_OrderEntreeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OrderSide.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_OrderSideRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Delivery.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_DeliveryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Discount.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_DiscountRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OrderContent.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_OrderContentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OrderDrink.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_OrderDrinkRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DeliveryEstimate.class)) {
            return clazz.cast(com_bellavia_ordering_network_model_restaurant_delivery_DeliveryEstimateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(LoyaltyPoints.class)) {
            return clazz.cast(com_bellavia_ordering_network_model_loyalty_LoyaltyPointsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PotentialEligibility.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_PotentialEligibilityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OrderMinimum.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_OrderMinimumRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(VendorDeliveryCourier.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_VendorDeliveryCourierRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PCMEntree.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_pcm_PCMEntreeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PCMDrink.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_pcm_PCMDrinkRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PCMImage.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_pcm_PCMImageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PCMMeal.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_pcm_PCMMealRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PCMMenu.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_pcm_PCMMenuRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PCMSide.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_pcm_PCMSideRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PCMContent.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_pcm_PCMContentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(VendorDeliveryInfo.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_VendorDeliveryInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TaxesAndFees.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_TaxesAndFeesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Phone.class)) {
            return clazz.cast(com_bellavia_ordering_model_restaurant_PhoneRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(StoreHours.class)) {
            return clazz.cast(com_bellavia_ordering_model_restaurant_StoreHoursRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Chipotlane.class)) {
            return clazz.cast(com_bellavia_ordering_model_restaurant_ChipotlaneRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OnlineOrdering.class)) {
            return clazz.cast(com_bellavia_ordering_model_restaurant_OnlineOrderingRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Address.class)) {
            return clazz.cast(com_bellavia_ordering_model_restaurant_AddressRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Restaurant.class)) {
            return clazz.cast(com_bellavia_ordering_model_restaurant_RestaurantRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(StoreDirections.class)) {
            return clazz.cast(com_bellavia_ordering_model_restaurant_StoreDirectionsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(WalletCard.class)) {
            return clazz.cast(com_bellavia_ordering_model_payment_WalletCardRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DeliveryAddress.class)) {
            return clazz.cast(com_bellavia_ordering_model_user_DeliveryAddressRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ProfileInfo.class)) {
            return clazz.cast(com_bellavia_ordering_model_user_ProfileInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FavoriteRestaurant.class)) {
            return clazz.cast(com_bellavia_ordering_model_user_FavoriteRestaurantRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Subscription.class)) {
            return clazz.cast(com_bellavia_ordering_model_user_SubscriptionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(LoyaltyReward.class)) {
            return clazz.cast(com_bellavia_ordering_model_reward_LoyaltyRewardRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Reward.class)) {
            return clazz.cast(com_bellavia_ordering_model_reward_RewardRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Announcement.class)) {
            return clazz.cast(com_bellavia_ordering_model_marketing_AnnouncementRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // An unlisted class is rejected before json is read, so the JSONObject is left
            // untouched when this exception is thrown.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Streaming counterpart: the proxy reads the object directly from the android.util.JsonReader
     * rather than from a parsed tree, and no update flag is passed. IOException from the reader
     * propagates. This method never closes the reader, so whoever supplied it keeps responsibility
     * for it.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        checkClass(clazz);

        // The reader is passed on at its current position, so the proxy starts reading from
        // wherever the caller left it.
        if (clazz.equals(ActiveOrder.class)) {
            // The returned object comes straight from the proxy and is only re-typed by
            // clazz.cast; this method makes no copy of it.
            return clazz.cast(com_bellavia_ordering_model_order_ActiveOrderRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Order.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_OrderRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OrderMeal.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_OrderMealRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OrderEntree.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_OrderEntreeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OrderSide.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_OrderSideRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Delivery.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_DeliveryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Discount.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_DiscountRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OrderContent.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_OrderContentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OrderDrink.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_OrderDrinkRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DeliveryEstimate.class)) {
            return clazz.cast(com_bellavia_ordering_network_model_restaurant_delivery_DeliveryEstimateRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LoyaltyPoints.class)) {
            return clazz.cast(com_bellavia_ordering_network_model_loyalty_LoyaltyPointsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PotentialEligibility.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_PotentialEligibilityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OrderMinimum.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_OrderMinimumRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VendorDeliveryCourier.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_VendorDeliveryCourierRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PCMEntree.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_pcm_PCMEntreeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PCMDrink.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_pcm_PCMDrinkRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PCMImage.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_pcm_PCMImageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PCMMeal.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_pcm_PCMMealRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PCMMenu.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_pcm_PCMMenuRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PCMSide.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_pcm_PCMSideRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PCMContent.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_pcm_PCMContentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VendorDeliveryInfo.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_VendorDeliveryInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TaxesAndFees.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_TaxesAndFeesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Phone.class)) {
            return clazz.cast(com_bellavia_ordering_model_restaurant_PhoneRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(StoreHours.class)) {
            return clazz.cast(com_bellavia_ordering_model_restaurant_StoreHoursRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Chipotlane.class)) {
            return clazz.cast(com_bellavia_ordering_model_restaurant_ChipotlaneRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OnlineOrdering.class)) {
            return clazz.cast(com_bellavia_ordering_model_restaurant_OnlineOrderingRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Address.class)) {
            return clazz.cast(com_bellavia_ordering_model_restaurant_AddressRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Restaurant.class)) {
            return clazz.cast(com_bellavia_ordering_model_restaurant_RestaurantRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(StoreDirections.class)) {
            return clazz.cast(com_bellavia_ordering_model_restaurant_StoreDirectionsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(WalletCard.class)) {
            return clazz.cast(com_bellavia_ordering_model_payment_WalletCardRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DeliveryAddress.class)) {
            return clazz.cast(com_bellavia_ordering_model_user_DeliveryAddressRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ProfileInfo.class)) {
            return clazz.cast(com_bellavia_ordering_model_user_ProfileInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FavoriteRestaurant.class)) {
            return clazz.cast(com_bellavia_ordering_model_user_FavoriteRestaurantRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Subscription.class)) {
            return clazz.cast(com_bellavia_ordering_model_user_SubscriptionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LoyaltyReward.class)) {
            return clazz.cast(com_bellavia_ordering_model_reward_LoyaltyRewardRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Reward.class)) {
            return clazz.cast(com_bellavia_ordering_model_reward_RewardRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Announcement.class)) {
            return clazz.cast(com_bellavia_ordering_model_marketing_AnnouncementRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // Exceptions from the reader are not wrapped. An unlisted class throws before the
            // reader is touched, leaving its position unchanged.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Produces a copy of a realm object through the proxy's createDetachedCopy, passing 0 as the
     * starting depth together with maxDepth and the caller's cache. Unlike the other routing
     * methods, the class always comes from getSuperclass with no instanceof test, so realmObject
     * is expected to be a proxy instance.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Example: for an object whose class is the Subscription proxy, getSuperclass gives
        // Subscription.class and the 35th test matches. For a plain Subscription instance,
        // getSuperclass gives its parent class instead, which is never Subscription.class itself,
        // so that branch is not taken.
        if (clazz.equals(ActiveOrder.class)) {
            // 0 is passed as the current depth for the starting object, and maxDepth is forwarded
            // unchanged. Any depth counting beyond that happens inside the proxy.
            return clazz.cast(com_bellavia_ordering_model_order_ActiveOrderRealmProxy.createDetachedCopy((ActiveOrder) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Order.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_OrderRealmProxy.createDetachedCopy((Order) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OrderMeal.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_OrderMealRealmProxy.createDetachedCopy((OrderMeal) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OrderEntree.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_OrderEntreeRealmProxy.createDetachedCopy((OrderEntree) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OrderSide.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_OrderSideRealmProxy.createDetachedCopy((OrderSide) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Delivery.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_DeliveryRealmProxy.createDetachedCopy((Delivery) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Discount.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_DiscountRealmProxy.createDetachedCopy((Discount) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OrderContent.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_OrderContentRealmProxy.createDetachedCopy((OrderContent) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OrderDrink.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_OrderDrinkRealmProxy.createDetachedCopy((OrderDrink) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DeliveryEstimate.class)) {
            return clazz.cast(com_bellavia_ordering_network_model_restaurant_delivery_DeliveryEstimateRealmProxy.createDetachedCopy((DeliveryEstimate) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(LoyaltyPoints.class)) {
            return clazz.cast(com_bellavia_ordering_network_model_loyalty_LoyaltyPointsRealmProxy.createDetachedCopy((LoyaltyPoints) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PotentialEligibility.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_PotentialEligibilityRealmProxy.createDetachedCopy((PotentialEligibility) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OrderMinimum.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_OrderMinimumRealmProxy.createDetachedCopy((OrderMinimum) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(VendorDeliveryCourier.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_VendorDeliveryCourierRealmProxy.createDetachedCopy((VendorDeliveryCourier) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PCMEntree.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_pcm_PCMEntreeRealmProxy.createDetachedCopy((PCMEntree) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PCMDrink.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_pcm_PCMDrinkRealmProxy.createDetachedCopy((PCMDrink) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PCMImage.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_pcm_PCMImageRealmProxy.createDetachedCopy((PCMImage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PCMMeal.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_pcm_PCMMealRealmProxy.createDetachedCopy((PCMMeal) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PCMMenu.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_pcm_PCMMenuRealmProxy.createDetachedCopy((PCMMenu) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PCMSide.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_pcm_PCMSideRealmProxy.createDetachedCopy((PCMSide) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PCMContent.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_pcm_PCMContentRealmProxy.createDetachedCopy((PCMContent) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(VendorDeliveryInfo.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_VendorDeliveryInfoRealmProxy.createDetachedCopy((VendorDeliveryInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TaxesAndFees.class)) {
            return clazz.cast(com_bellavia_ordering_model_order_TaxesAndFeesRealmProxy.createDetachedCopy((TaxesAndFees) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Phone.class)) {
            return clazz.cast(com_bellavia_ordering_model_restaurant_PhoneRealmProxy.createDetachedCopy((Phone) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(StoreHours.class)) {
            return clazz.cast(com_bellavia_ordering_model_restaurant_StoreHoursRealmProxy.createDetachedCopy((StoreHours) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Chipotlane.class)) {
            return clazz.cast(com_bellavia_ordering_model_restaurant_ChipotlaneRealmProxy.createDetachedCopy((Chipotlane) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OnlineOrdering.class)) {
            return clazz.cast(com_bellavia_ordering_model_restaurant_OnlineOrderingRealmProxy.createDetachedCopy((OnlineOrdering) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Address.class)) {
            return clazz.cast(com_bellavia_ordering_model_restaurant_AddressRealmProxy.createDetachedCopy((Address) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Restaurant.class)) {
            return clazz.cast(com_bellavia_ordering_model_restaurant_RestaurantRealmProxy.createDetachedCopy((Restaurant) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(StoreDirections.class)) {
            return clazz.cast(com_bellavia_ordering_model_restaurant_StoreDirectionsRealmProxy.createDetachedCopy((StoreDirections) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(WalletCard.class)) {
            return clazz.cast(com_bellavia_ordering_model_payment_WalletCardRealmProxy.createDetachedCopy((WalletCard) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DeliveryAddress.class)) {
            return clazz.cast(com_bellavia_ordering_model_user_DeliveryAddressRealmProxy.createDetachedCopy((DeliveryAddress) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ProfileInfo.class)) {
            return clazz.cast(com_bellavia_ordering_model_user_ProfileInfoRealmProxy.createDetachedCopy((ProfileInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FavoriteRestaurant.class)) {
            return clazz.cast(com_bellavia_ordering_model_user_FavoriteRestaurantRealmProxy.createDetachedCopy((FavoriteRestaurant) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Subscription.class)) {
            return clazz.cast(com_bellavia_ordering_model_user_SubscriptionRealmProxy.createDetachedCopy((Subscription) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(LoyaltyReward.class)) {
            return clazz.cast(com_bellavia_ordering_model_reward_LoyaltyRewardRealmProxy.createDetachedCopy((LoyaltyReward) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Reward.class)) {
            return clazz.cast(com_bellavia_ordering_model_reward_RewardRealmProxy.createDetachedCopy((Reward) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Announcement.class)) {
            // The cache map of CacheData entries belongs to the caller and is passed by reference.
            // This method adds no entries of its own.
            return clazz.cast(com_bellavia_ordering_model_marketing_AnnouncementRealmProxy.createDetachedCopy((Announcement) realmObject, 0, maxDepth, cache));
        } else {
            // No checkClass runs in this method, so an unlisted or non-proxy object is rejected
            // only here, after all 38 tests have failed.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Answers the base class with a constant true; nothing in this class varies the result.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
