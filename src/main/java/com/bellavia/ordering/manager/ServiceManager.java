/*
 * Runs the app's backend requests synchronously through Retrofit and returns each outcome as a
 * DataResult holding data, response headers or a list of app-level Error values. Most methods
 * build a service interface for one ServiceType through RetrofitFactory with the shared
 * ConfigurationManager and pass the resulting Call to makeRequest. makeRequest maps HTTP failures,
 * server error codes and exceptions to ErrorCode values. Order-changing calls go through
 * makeOrderModificationRequest, which stores the caller's ETag in the eTag field and runs a
 * Callable that reads that field when it builds the request; on a precondition failure it reloads
 * the order to get a newer ETag and runs the Callable again. Login and sign-up results also pass
 * their headers to the application's API guard before they are returned.
 */
package com.bellavia.ordering.manager;

import android.content.Context;

import com.talradex.AGResponse;
import com.talradex.NotReadyException;
import com.bellavia.ordering.BaseApplication;
import com.bellavia.ordering.model.auth.ForgotPasswordEmail;
import com.bellavia.ordering.model.auth.LoginCredentials;
import com.bellavia.ordering.model.auth.SignUpCredentials;
import com.bellavia.ordering.model.marketing.Announcement;
import com.bellavia.ordering.model.menu.menu.Menu;
import com.bellavia.ordering.model.menu.metadata.MetaData;
import com.bellavia.ordering.model.order.OrderMinimum;
import com.bellavia.ordering.model.order.VendorDeliveryInfo;
import com.bellavia.ordering.model.order.pcm.PCMMeal;
import com.bellavia.ordering.model.payment.AddWalletCriteria;
import com.bellavia.ordering.model.payment.GiftCardBalance;
import com.bellavia.ordering.model.payment.WalletCard;
import com.bellavia.ordering.model.restaurant.EpopsMessage;
import com.bellavia.ordering.model.restaurant.Restaurant;
import com.bellavia.ordering.model.restaurant.RestaurantSearchCriteria;
import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.model.retrocredit.RetroCreditData;
import com.bellavia.ordering.model.retrocredit.RetroCreditRestaurantSearch;
import com.bellavia.ordering.model.reward.LoyaltyReward;
import com.bellavia.ordering.model.reward.Reward;
import com.bellavia.ordering.model.user.CommunicationChannel;
import com.bellavia.ordering.model.user.DeliveryAddress;
import com.bellavia.ordering.model.user.ProfileInfo;
import com.bellavia.ordering.model.user.UpdateProfile;
import com.bellavia.ordering.network.RetrofitFactory;
import com.bellavia.ordering.network.ServiceType;
import com.bellavia.ordering.network.model.ApiError;
import com.bellavia.ordering.network.model.Error;
import com.bellavia.ordering.network.model.ErrorCode;
import com.bellavia.ordering.network.model.auth.ForgotPasswordResponse;
import com.bellavia.ordering.network.model.auth.LoginResponse;
import com.bellavia.ordering.network.model.auth.ResetPasswordRequest;
import com.bellavia.ordering.network.model.auth.ResetPasswordResponse;
import com.bellavia.ordering.network.model.auth.SignUpResponse;
import com.bellavia.ordering.network.model.auth.UpdatePasswordRequest;
import com.bellavia.ordering.network.model.auth.UpdatePasswordResponse;
import com.bellavia.ordering.network.model.customer.AddDeliveryAddressRequest;
import com.bellavia.ordering.network.model.customer.CustomerUpdateResponse;
import com.bellavia.ordering.network.model.deprecation.DeprecatedVersionsResponse;
import com.bellavia.ordering.network.model.loyalty.Challenge;
import com.bellavia.ordering.network.model.loyalty.LoyaltyPoints;
import com.bellavia.ordering.network.model.loyalty.PointActivityResponse;
import com.bellavia.ordering.network.model.order.AddEditMealRequest;
import com.bellavia.ordering.network.model.order.AddEditMealResponse;
import com.bellavia.ordering.network.model.order.AddFavouriteOrderRequest;
import com.bellavia.ordering.network.model.order.AddPCMMealRequest;
import com.bellavia.ordering.network.model.order.AddPromotionToOrderRequest;
import com.bellavia.ordering.network.model.order.AddTipToOrderRequest;
import com.bellavia.ordering.network.model.order.CreateOrderRequest;
import com.bellavia.ordering.network.model.order.CreateOrderResponse;
import com.bellavia.ordering.network.model.order.GetOrderResponse;
import com.bellavia.ordering.network.model.order.LastOrderedRestaurantResponse;
import com.bellavia.ordering.network.model.order.MealRequest;
import com.bellavia.ordering.network.model.order.OrderHistoryResponse;
import com.bellavia.ordering.network.model.order.SubmitOrderRequest;
import com.bellavia.ordering.network.model.order.UpdateOrderUserRequest;
import com.bellavia.ordering.network.model.payment.GetGatewayProviderList;
import com.bellavia.ordering.network.model.payment.GetGatewayProviderSessionResponse;
import com.bellavia.ordering.network.model.payment.GetPayeezyTokenResponse;
import com.bellavia.ordering.network.model.payment.GetPaymentTokenResponse;
import com.bellavia.ordering.network.model.restaurant.RestaurantSearchResponse;
import com.bellavia.ordering.network.model.restaurant.delivery.DeliveryEstimate;
import com.bellavia.ordering.network.model.restaurant.delivery.EstimatesRequest;
import com.bellavia.ordering.network.model.restaurant.delivery.UpdateDeliveryOrderRequest;
import com.bellavia.ordering.network.model.reward.AddRewardRequest;
import com.bellavia.ordering.network.model.reward.AddRewardResponse;
import com.bellavia.ordering.network.model.status.OnlineOrderingStatusResponse;
import com.bellavia.ordering.network.service.AnnouncementService;
import com.bellavia.ordering.network.service.AuthenticationService;
import com.bellavia.ordering.network.service.CustomerService;
import com.bellavia.ordering.network.service.DeliveryService;
import com.bellavia.ordering.network.service.DeprecatedVersionService;
import com.bellavia.ordering.network.service.EpopsService;
import com.bellavia.ordering.network.service.LoyaltyService;
import com.bellavia.ordering.network.service.MenuService;
import com.bellavia.ordering.network.service.OnlineOrderingStatusService;
import com.bellavia.ordering.network.service.OrderService;
import com.bellavia.ordering.network.service.PayeezyService;
import com.bellavia.ordering.network.service.PaymentService;
import com.bellavia.ordering.network.service.RestaurantService;
import com.bellavia.ordering.network.service.RewardService;
import com.bellavia.ordering.network.service.SPUTService;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.ErrorUtil;
import com.bellavia.ordering.util.StringUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Extends Manager, whose applicationContext is cast to BaseApplication in parseShapeHeaders. The
 * data methods are package-private, so callers live in the manager package.
 */
public class ServiceManager extends Manager {
    /**
     * Name of the header read from the reloaded order after a precondition failure. The lookup map
     * ignores case, so this spelling does not have to match the server's.
     */
    public static final String HEADER_ETAG = "ETag";
    public static final String HEADER_IF_MATCH= "If-Match";

    /**
     * Passed to every RetrofitFactory.build call made here and kept for the lifetime of this
     * manager.
     */
    private ConfigurationManager configurationManager;
    /**
     * ETag for the order change in progress. makeOrderModificationRequest sets it before the first
     * attempt and may replace it before a retry, and the Callable reads it through getCurrentETag.
     * All order-modification calls on this instance share this one field, so it holds whichever
     * value was set last.
     */
    private String eTag;

    public ServiceManager(Context context, ConfigurationManager configurationManager) {
        super(context);

        this.configurationManager = configurationManager;
    }

    /**
     * The menu calls pass a Context to RetrofitFactory.build, unlike most methods here.
     * restaurantId is passed to MenuService unchanged.
     */
    DataResult<Menu> getRestaurantMenu(Context context, int restaurantId) {
        MenuService service = RetrofitFactory.build(context, ServiceType.MENU_INNOVATION_API, configurationManager)
                .create(MenuService.class);
        return makeRequest(service.getRestaurantMenu(restaurantId));
    }

    DataResult<Menu> getBaseMenu(Context context) {
        MenuService service = RetrofitFactory.build(context, ServiceType.MENU_INNOVATION_API, configurationManager)
                .create(MenuService.class);
        return makeRequest(service.getBaseMenu());
    }

    /**
     * Uses the metadata ServiceType rather than the one used by the two menu calls above, even
     * though it uses the same MenuService interface.
     */
    DataResult<MetaData> getMetaData(Context context) {
        MenuService service = RetrofitFactory.build(context, ServiceType.MENU_INNOVATION_METADATA_API, configurationManager)
                .create(MenuService.class);
        return makeRequest(service.getMetaData());
    }

    /**
     * Built with the three-argument build overload, as signUp is. The result then passes through
     * parseShapeHeaders, so its response headers reach the API guard, and it comes back unchanged.
     */
    DataResult<LoginResponse> login(LoginCredentials credentials) {
        AuthenticationService authenticationService = RetrofitFactory.build(ServiceType.AUTH_API, configurationManager, true).create(AuthenticationService.class);
        return parseShapeHeaders(makeRequest(authenticationService.login(credentials)));
    }

    DataResult<SignUpResponse> signUp(SignUpCredentials credentials) {
        // Rewrites the caller's credentials object in place before sending, so the caller also
        // sees the stripped phone number afterwards.
        credentials.phoneNumber = StringUtils.stripPhoneNumber(credentials.phoneNumber);
        AuthenticationService authenticationService = RetrofitFactory.build(ServiceType.AUTH_API, configurationManager, true).create(AuthenticationService.class);
        return parseShapeHeaders(makeRequest(authenticationService.signUp(credentials)));
    }

    /**
     * Uses the same AUTH_API type as login, but through the two-argument build and with no header
     * parsing.
     */
    DataResult<ForgotPasswordResponse> sendForgotPasswordLink(ForgotPasswordEmail email) {
        return makeRequest(RetrofitFactory.build(ServiceType.AUTH_API, configurationManager).create(AuthenticationService.class).sendForgotPasswordLink(email));
    }

    DataResult<ResetPasswordResponse> resetPassword(ResetPasswordRequest request) {
        return makeRequest(RetrofitFactory.build(ServiceType.AUTH_API, configurationManager).create(AuthenticationService.class).resetPassword(request));
    }

    /**
     * Password updates go to the customer service type, not the authentication type that handles
     * resets.
     */
    DataResult<UpdatePasswordResponse> updatePassword(UpdatePasswordRequest request) {
        return makeRequest(RetrofitFactory.build(ServiceType.CUSTOMER_API, configurationManager).create(CustomerService.class).updatePassword(request));
    }

    DataResult<List<DeliveryAddress>> getDeliveryAddresses() {
        return makeRequest(RetrofitFactory.build(ServiceType.CUSTOMER_API, configurationManager).create(CustomerService.class).getDeliveryAddresses());
    }

    DataResult<DeliveryAddress> addDeliveryAddress(AddDeliveryAddressRequest request) {
        return makeRequest(RetrofitFactory.build(ServiceType.CUSTOMER_API, configurationManager).create(CustomerService.class).addDeliveryAddress(request));
    }

    /**
     * On success a Void result has null data and null errors; only the headers tell one success
     * from another.
     */
    DataResult<Void> updateDeliveryAddress(AddDeliveryAddressRequest request) {
        return makeRequest(RetrofitFactory.build(ServiceType.CUSTOMER_API, configurationManager).create(CustomerService.class).updateDeliveryAddress(request));
    }

    /**
     * addressId is forwarded as given. An empty or unknown id is left for the server to reject,
     * and that rejection comes back through makeRequest's error mapping.
     */
    DataResult<Void> deleteDeliveryAddress(String addressId) {
        return makeRequest(RetrofitFactory.build(ServiceType.CUSTOMER_API, configurationManager).create(CustomerService.class).deleteDeliveryAddress(addressId));
    }

    /**
     * Like signUp, strips the phone field in place on the caller's object before the request is
     * built.
     */
    DataResult<CustomerUpdateResponse> updateProfile(UpdateProfile profile) {
        profile.phone = StringUtils.stripPhoneNumber(profile.phone);
        return makeRequest(RetrofitFactory.build(ServiceType.CUSTOMER_API, configurationManager).create(CustomerService.class).updateProfile(profile));
    }

    DataResult<ProfileInfo> getProfileInfo() {
        return makeRequest(RetrofitFactory.build(ServiceType.CUSTOMER_API, configurationManager).create(CustomerService.class).getProfile());
    }

    /**
     * Subscribe and unsubscribe send the same channel and value pair and differ only in the
     * service method called.
     */
    DataResult<CustomerUpdateResponse> subscribeToChannel(CommunicationChannel channel, String value) {
        return makeRequest(RetrofitFactory.build(ServiceType.CUSTOMER_API, configurationManager).create(CustomerService.class).subscribeToChannel(channel, value));
    }

    DataResult<CustomerUpdateResponse> unsubscribeFromChannel(CommunicationChannel channel, String value) {
        return makeRequest(RetrofitFactory.build(ServiceType.CUSTOMER_API, configurationManager).create(CustomerService.class).unsubscribeFromChannel(channel, value));
    }

    /**
     * Unwraps the search response into its restaurants list. Only errors are copied into the new
     * result, so the headers collected by makeRequest are dropped. On failure, data stays unset
     * and errors is non-null.
     */
    DataResult<List<Restaurant>> getRestaurantSearchResults(RestaurantSearchCriteria criteria) {
        DataResult<RestaurantSearchResponse> dataResult = makeRequest(RetrofitFactory.build(ServiceType.RESTAURANT_API, configurationManager).create(RestaurantService.class).getRestaurantSearchResult(criteria));
        DataResult<List<Restaurant>> dataResult1 = new DataResult<>();
        if (dataResult.getErrors() == null) {
            List<Restaurant> list = dataResult.getData().restaurants;
            dataResult1.setData(list);
        }
        dataResult1.setErrors(dataResult.getErrors());
        return dataResult1;
    }

    /**
     * Adds the fixed embed query map from getRestaurantEmbeds to each restaurant lookup.
     */
    DataResult<Restaurant> getRestaurant(int restaurantId) {
        return makeRequest(RetrofitFactory.build(ServiceType.RESTAURANT_API, configurationManager).create(RestaurantService.class).getRestaurant(restaurantId, getRestaurantEmbeds()));
    }

    /**
     * The message list comes straight from the epops service type, with no unwrapping.
     */
    DataResult<List<EpopsMessage>> getEpopsMessages(int restaurantId) {
        return makeRequest(RetrofitFactory.build(ServiceType.EPOPS_API, configurationManager).create(EpopsService.class).getEpopsMessages(restaurantId));
    }

    /**
     * Creating an order needs no ETag, so this call bypasses makeOrderModificationRequest. Later
     * changes to the order go through it.
     */
    DataResult<CreateOrderResponse> createOrder(CreateOrderRequest request) {
        return makeRequest(RetrofitFactory.build(ServiceType.ORDER_API, configurationManager).create(OrderService.class).createOrder(request));
    }

    /**
     * The eTag argument seeds only the first attempt. The Callable calls getCurrentETag() each
     * time it runs, so a retry sends the refreshed value instead of this parameter. orderId is
     * also used to reload the order on a retry.
     */
    DataResult<AddEditMealResponse> addOrderMeal(final String orderId, String eTag, final AddEditMealRequest request) {
        return makeOrderModificationRequest(orderId, eTag, new Callable<DataResult<AddEditMealResponse>>() {
            public DataResult<AddEditMealResponse> call() throws Exception {
                return makeRequest(RetrofitFactory.build(ServiceType.ORDER_API, configurationManager).create(OrderService.class).addMeal(getCurrentETag(), orderId, request));
            }
        });
    }

    /**
     * Takes eTag before orderId, the reverse of addOrderMeal. Both are Strings, so swapped
     * arguments still compile.
     */
    DataResult<Void> updateOrderMeal(String eTag, final String orderId, final String mealId, final AddEditMealRequest request) {
        return makeOrderModificationRequest(orderId, eTag, new Callable<DataResult<Void>>() {
            public DataResult<Void> call() throws Exception {
                return makeRequest(RetrofitFactory.build(ServiceType.ORDER_API, configurationManager).create(OrderService.class).updateOrderMeal(getCurrentETag(), orderId, mealId, request));
            }
        });
    }

    DataResult<Void> deleteOrderMeal(final String orderId, String eTag, final String mealId) {
        return makeOrderModificationRequest(orderId, eTag, new Callable<DataResult<Void>>() {
            public DataResult<Void> call() throws Exception {
                return makeRequest(RetrofitFactory.build(ServiceType.ORDER_API, configurationManager).create(OrderService.class).deleteOrderMeal(getCurrentETag(), orderId, mealId));
            }
        });
    }

    /**
     * Sends only the order id and the current ETag, and takes the same retry path as the other
     * order changes.
     */
    DataResult<Void> makeEligible(String eTag, final String orderId) {
        return makeOrderModificationRequest(orderId, eTag, new Callable<DataResult<Void>>() {
            public DataResult<Void> call() throws Exception {
                return makeRequest(RetrofitFactory.build(ServiceType.ORDER_API, configurationManager).create(OrderService.class).makeEligible(getCurrentETag(), orderId));
            }
        });
    }

    DataResult<Void> renameOrderMeal(final String orderId, String eTag, final String mealId, final MealRequest request) {
        return makeOrderModificationRequest(orderId, eTag, new Callable<DataResult<Void>>() {
            public DataResult<Void> call() throws Exception {
                return makeRequest(RetrofitFactory.build(ServiceType.ORDER_API, configurationManager).create(OrderService.class).updateOrderMealName(getCurrentETag(), orderId, mealId, request));
            }
        });
    }

    DataResult<Void> addPromotionToOrder(final String orderId, String eTag, final AddPromotionToOrderRequest request) {
        return makeOrderModificationRequest(orderId, eTag, new Callable<DataResult<Void>>() {
            public DataResult<Void> call() throws Exception {
                return makeRequest(RetrofitFactory.build(ServiceType.ORDER_API, configurationManager).create(OrderService.class).addPromotionToOrder(getCurrentETag(), orderId, request));
            }
        });
    }

    /**
     * Same eTag-first argument order as updateOrderMeal.
     */
    DataResult<Void> addTipToOrder(String eTag, final String orderId, final AddTipToOrderRequest request) {
        return makeOrderModificationRequest(orderId, eTag, new Callable<DataResult<Void>>() {
            public DataResult<Void> call() throws Exception {
                return makeRequest(RetrofitFactory.build(ServiceType.ORDER_API, configurationManager).create(OrderService.class).addTipToOrder(getCurrentETag(), orderId, request));
            }
        });
    }

    /**
     * promotionId names the promotion to remove. It and orderId are captured as finals, so the
     * first attempt and a retry send the same ids.
     */
    DataResult<Void> deletePromotionFromOrder(final String orderId, String eTag, final String promotionId) {
        return makeOrderModificationRequest(orderId, eTag, new Callable<DataResult<Void>>() {
            public DataResult<Void> call() throws Exception {
                return makeRequest(RetrofitFactory.build(ServiceType.ORDER_API, configurationManager).create(OrderService.class).deletePromotionFromOrder(getCurrentETag(), orderId, promotionId));
            }
        });
    }

    /**
     * Besides its outside callers, makeOrderModificationRequest uses this to read the order's
     * current ETag from the response headers.
     */
    DataResult<GetOrderResponse> getOrder(String orderId) {
        return makeRequest(RetrofitFactory.build(ServiceType.ORDER_API, configurationManager).create(OrderService.class).getOrder(orderId));
    }

    /**
     * limit is forwarded unchanged; any bound on it is left to the service.
     */
    DataResult<List<OrderHistoryResponse>> getFavoriteOrders(int limit) {
        return makeRequest(RetrofitFactory.build(ServiceType.ORDER_API, configurationManager).create(OrderService.class).getFavoriteOrders(limit));
    }

    /**
     * Favorites are managed without ETags, so adding and deleting them never retries.
     */
    DataResult<Void> addFavoriteOrder(AddFavouriteOrderRequest request) {
        return makeRequest(RetrofitFactory.build(ServiceType.ORDER_API, configurationManager).create(OrderService.class).addFavoriteOrder(request));
    }

    DataResult<Void> deleteFavoriteOrder(String favoriteId) {
        return makeRequest(RetrofitFactory.build(ServiceType.ORDER_API, configurationManager).create(OrderService.class).deleteFavoriteOrder(favoriteId));
    }

    /**
     * Pickup times come back as plain strings from their own service type. count is forwarded
     * unchanged.
     */
    DataResult<String[]> getOrderPickupTimes(int restaurantId, int count) {
        return makeRequest(RetrofitFactory.build(ServiceType.SPUT_API, configurationManager).create(SPUTService.class).getPickupTimes(restaurantId, count));
    }

    /**
     * Submission retries like the other order changes. A stale ETag here leads to a reload and a
     * second submit call.
     */
    DataResult<Void> submitOrder(String eTag, final String orderId, final SubmitOrderRequest request) {
        return makeOrderModificationRequest(orderId, eTag, new Callable<DataResult<Void>>() {
            public DataResult<Void> call() throws Exception {
                return makeRequest(RetrofitFactory.build(ServiceType.ORDER_API, configurationManager).create(OrderService.class).submitOrder(getCurrentETag(), orderId, request));
            }
        });
    }

    /**
     * restaurantId is captured by the Callable and sent on both the first attempt and any retry.
     */
    DataResult<Void> updateOrderRestaurant(String eTag, final String orderId, final int restaurantId) {
        return makeOrderModificationRequest(orderId, eTag, new Callable<DataResult<Void>>() {
            public DataResult<Void> call() throws Exception {
                return makeRequest(RetrofitFactory.build(ServiceType.ORDER_API, configurationManager).create(OrderService.class).updateOrderRestaurant(getCurrentETag(), orderId, restaurantId));
            }
        });
    }

    DataResult<Void> addOrderDelivery(String eTag, final String orderId, final UpdateDeliveryOrderRequest request) {
        return makeOrderModificationRequest(orderId, eTag, new Callable<DataResult<Void>>() {
            public DataResult<Void> call() throws Exception {
                return makeRequest(RetrofitFactory.build(ServiceType.ORDER_API, configurationManager).create(OrderService.class).addOrderDelivery(getCurrentETag(), orderId, request));
            }
        });
    }

    /**
     * Delivery details come from the delivery service type rather than the order type, and are
     * read without an ETag.
     */
    DataResult<VendorDeliveryInfo> getVendorDeliveryInfo(final String orderId) {
        DataResult<VendorDeliveryInfo> dataResult = makeRequest(RetrofitFactory.build(ServiceType.DELIVERY_API, configurationManager).create(DeliveryService.class).getScheduledDeliveryInfo(orderId));
        // The courier is reached through the generated Realm accessor. Its key is set only when
        // the call succeeded and a courier is present; if there is no courier, the result is
        // returned untouched.
        if (dataResult.getErrors() == null && dataResult.getData().realmGet$courier() != null) {
            dataResult.getData().realmGet$courier().setCompositeKey();
        }
        return dataResult;
    }

    DataResult<Void> updateOrderDelivery(String eTag, final String orderId, final UpdateDeliveryOrderRequest request) {
        return makeOrderModificationRequest(orderId, eTag, new Callable<DataResult<Void>>() {
            public DataResult<Void> call() throws Exception {
                return makeRequest(RetrofitFactory.build(ServiceType.ORDER_API, configurationManager).create(OrderService.class).updateOrderDelivery(getCurrentETag(), orderId, request));
            }
        });
    }

    /**
     * Removes delivery using only orderId and the current ETag.
     */
    DataResult<Void> deleteOrderDelivery(String eTag, final String orderId) {
        return makeOrderModificationRequest(orderId, eTag, new Callable<DataResult<Void>>() {
            public DataResult<Void> call() throws Exception {
                return makeRequest(RetrofitFactory.build(ServiceType.ORDER_API, configurationManager).create(OrderService.class).deleteOrderDelivery(getCurrentETag(), orderId));
            }
        });
    }

    DataResult<WalletCard> addCardToWallet(AddWalletCriteria criteria) {
        return makeRequest(RetrofitFactory.build(ServiceType.PAYMENT_API, configurationManager).create(PaymentService.class).addCardToWallet(criteria));
    }

    DataResult<List<WalletCard>> getWallet() {
        return makeRequest(RetrofitFactory.build(ServiceType.PAYMENT_API, configurationManager).create(PaymentService.class).getWallet());
    }

    DataResult<Void> deleteCardFromWallet(int cardId) {
        return makeRequest(RetrofitFactory.build(ServiceType.PAYMENT_API, configurationManager).create(PaymentService.class).deleteCardFromWallet(cardId));
    }

    /**
     * The card number is forwarded as given; validation failures come back through getErrors, for
     * example TRN-0053 becoming INVALID_GIFT_CARD_NUMBER.
     */
    DataResult<GiftCardBalance> getGiftCardBalance(String cardNumber) {
        return makeRequest(RetrofitFactory.build(ServiceType.PAYMENT_API, configurationManager).create(PaymentService.class).getGiftCardBalance(cardNumber));
    }

    /**
     * The params map is sent as given to a payment-token service type separate from PAYMENT_API.
     */
    DataResult<GetPayeezyTokenResponse> getSecurePaymentToken(Map<String, String> params) {
        return makeRequest(RetrofitFactory.build(ServiceType.PAYEEZY_API, configurationManager).create(PayeezyService.class).getSecurityToken(params));
    }

    DataResult<List<LoyaltyReward>> getLoyaltyRewards() {
        return makeRequest(RetrofitFactory.build(ServiceType.OFFERS_API, configurationManager).create(RewardService.class).getLoyaltyRewards());
    }

    DataResult<List<Reward>> getRewards() {
        return makeRequest(RetrofitFactory.build(ServiceType.OFFERS_API, configurationManager).create(RewardService.class).getRewards());
    }

    DataResult<AddRewardResponse> addReward(AddRewardRequest request) {
        return makeRequest(RetrofitFactory.build(ServiceType.OFFERS_API, configurationManager).create(RewardService.class).addReward(request));
    }

    /**
     * The status and deprecation checks each use their own service type and need no ETag.
     */
    DataResult<OnlineOrderingStatusResponse> retrieveOnlineOrderingStatus() {
        return makeRequest(RetrofitFactory.build(ServiceType.STATUS_API, configurationManager).create(OnlineOrderingStatusService.class).onlineOrderingStatus());
    }

    DataResult<DeprecatedVersionsResponse> retrieveDeprecatedVersions() {
        return makeRequest(RetrofitFactory.build(ServiceType.DEPRECATION_API, configurationManager).create(DeprecatedVersionService.class).minimumVersions());
    }

    DataResult<DeliveryEstimate> retrieveDeliveryEstimate(EstimatesRequest request) {
        return makeRequest(RetrofitFactory.build(ServiceType.DELIVERY_API, configurationManager).create(DeliveryService.class).getDeliveryEstimates(request));
    }

    /**
     * Uses the unauthenticated delivery service type, unlike retrieveDeliveryEstimate.
     */
    DataResult<OrderMinimum> getDeliveryOrderMinimum() {
        return makeRequest(RetrofitFactory.build(ServiceType.DELIVERY_UNAUTH_API, configurationManager).create(DeliveryService.class).getOrderMinimum());
    }

    /**
     * The loyalty points, challenges, retro-credit and activity calls all share LOYALTY_API.
     */
    DataResult<LoyaltyPoints> getLoyaltyPoints() {
        return makeRequest(RetrofitFactory.build(ServiceType.LOYALTY_API, configurationManager).create(LoyaltyService.class).getPoints());
    }

    DataResult<List<Challenge>> getLoyaltyChallenges() {
        return makeRequest(RetrofitFactory.build(ServiceType.LOYALTY_API, configurationManager).create(LoyaltyService.class).getChallenges());
    }

    DataResult<Void> submitRetroCredit(RetroCreditData retroCreditData) {
        return makeRequest(RetrofitFactory.build(ServiceType.LOYALTY_API, configurationManager).create(LoyaltyService.class).submitRetroCredit(retroCreditData));
    }

    DataResult<Void> registerDeviceID(String deviceId) {
        return makeRequest(RetrofitFactory.build(ServiceType.CUSTOMER_API, configurationManager).create(CustomerService.class).registerDeviceId(deviceId));
    }

    /**
     * PCM meals come from MENU_API, not the menu-innovation types used by the menu calls above.
     */
    DataResult<List<PCMMeal>> getPCMs(int restaurantId) {
        return makeRequest(RetrofitFactory.build(ServiceType.MENU_API, configurationManager).create(MenuService.class).getPCMs(restaurantId));
    }

    /**
     * Overload of the search above for retro-credit lookups. It uses a different service method
     * but unwraps the same way and also drops the headers.
     */
    DataResult<List<Restaurant>> getRestaurantSearchResults(RetroCreditRestaurantSearch retroCreditRestaurantSearch) {
        DataResult<RestaurantSearchResponse> restaurantSearchResponseDataResult = makeRequest(RetrofitFactory.build(ServiceType.RESTAURANT_API, configurationManager)
                .create(RestaurantService.class).getRetroCreditRestaurantSearchResult(retroCreditRestaurantSearch));
        DataResult<List<Restaurant>> restaurants = new DataResult<>();
        if (restaurantSearchResponseDataResult.getErrors() == null) {
            List<Restaurant> restaurantsList = restaurantSearchResponseDataResult.getData().restaurants;
            restaurants.setData(restaurantsList);
        }
        restaurants.setErrors(restaurantSearchResponseDataResult.getErrors());

        return restaurants;
    }

    /**
     * queryParams is forwarded as it is; its keys and values are not checked here.
     */
    DataResult<PointActivityResponse> getPointsActivities(Map<String, Object> queryParams) {
        return makeRequest(RetrofitFactory.build(ServiceType.LOYALTY_API, configurationManager).create(LoyaltyService.class).getActivities(queryParams));
    }

    /**
     * Calls Call.execute, so it blocks the calling thread until the response or a failure arrives.
     * Exceptions never escape: each one becomes a single-entry error list. Headers are set
     * whenever a response arrived, including error responses.
     */
    private <T> DataResult<T> makeRequest(Call<T> call) {
        DataResult<T> result = new DataResult<>();

        try {
            Response<T> response = call.execute();

            // get Response headers
            Map<String, String> headerMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (String name : response.headers().names()) {
                headerMap.put(name, response.headers().get(name));
            }

            result.setHeaders(headerMap);

            if (response.isSuccessful()) {
                // A successful status may still carry a null body, as Void calls do. errors stays
                // null, so callers treat the result as success.
                result.setData(response.body());
            } else {
                String errorBody = null;
                List<ApiError> errors = null;
                if (response.errorBody() != null) {
                    // string() reads and consumes the body. It is read once here and the text is
                    // reused for both parsing and the log line below.
                    errorBody = response.errorBody().string();
                    errors = ErrorUtil.parseError(errorBody);
                }

                //  log non-successful response
                try {
                    // Any IllegalStateException thrown while logging is printed and swallowed, so
                    // logging never stops the error mapping that follows.
                    Timber.e(new Exception("Response {" + response.toString() + "}\n"
                            + "Header {" + response.headers() + "}\n"
                            + "Error Body {" + errorBody + "}\n"));
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }

                // Records whether the server's own error codes produced at least one Error. If
                // parsing gave nothing, or no ApiError matched any branch, a generic error is
                // chosen from the status code instead.
                boolean setErrors = false;

                if (errors != null && !errors.isEmpty()) {
                    List<Error> errorsList = getErrors(errors);
                    if (!CollectionUtils.isEmpty(errorsList)) {
                        result.setErrors(errorsList);
                        setErrors = true;
                    }
                }

                // Status fallback, checked in order: 401, 409, 412 and 429 get their own codes,
                // any other 4xx becomes CLIENT_ERROR, and everything else becomes NETWORK_ERROR.
                // So a 404 gives CLIENT_ERROR and a 503 gives NETWORK_ERROR.
                if (!setErrors) {
                    // some error wasn't set from api errors, make a generic one
                    if (HttpURLConnection.HTTP_UNAUTHORIZED == response.code()) {
                        result.setErrors(ErrorUtil.getErrorList(new Error(ErrorCode.UNAUTHORIZED, "JWT has expired.")));
                    } else if (HttpURLConnection.HTTP_CONFLICT == response.code()) {
                        result.setErrors(ErrorUtil.getErrorList(new Error(ErrorCode.CONFLICT, "Service data conflict.")));
                    } else if (HttpURLConnection.HTTP_PRECON_FAILED == response.code()) {
                        // makeOrderModificationRequest watches for this code. It is set only when
                        // the body yielded no mapped errors, so a 412 whose body did map to other
                        // errors does not trigger the ETag retry.
                        result.setErrors(ErrorUtil.getErrorList(new Error(ErrorCode.PRECONDITION_FAILED, "Precondition failed. Likely an outdated/invalid ETag header value.")));
                    } else if (429 == response.code()) { // HTTP 429 Too Many Requests
                        result.setErrors(ErrorUtil.getErrorList(new Error(ErrorCode.TOO_MANY_REQUESTS, "Too many requests.")));
                    } else if (response.code() >= 400 && response.code() < 500){
                        result.setErrors(ErrorUtil.getErrorList(new Error(ErrorCode.CLIENT_ERROR, "Unable to get data.")));
                    } else {
                        result.setErrors(ErrorUtil.getErrorList(new Error(ErrorCode.NETWORK_ERROR, "Unable to get data.")));
                    }
                }
            }
        } catch (IOException e) {
            // Reached when no response could be read, so headers stay unset.
            // SocketTimeoutException, an IOException subclass, is told apart and reported as
            // TIMEOUT; any other I/O failure becomes NETWORK_ERROR.
            Timber.e(e, "Service.makeRequest() - IOException");
            if (e instanceof SocketTimeoutException) {
                result.setErrors(ErrorUtil.getErrorList(new Error(ErrorCode.TIMEOUT, "Timeout.")));
            } else {
                result.setErrors(ErrorUtil.getErrorList(new Error(ErrorCode.NETWORK_ERROR, "Unable to get data.")));
            }
        } catch (Exception e) {
            // Any other exception, including one thrown inside getErrors or while converting a
            // body, becomes EXCEPTION_WHILE_CONVERTING.
            Timber.e(e, "Service.makeRequest() - Exception");
            result.setErrors(ErrorUtil.getErrorList(new Error(ErrorCode.EXCEPTION_WHILE_CONVERTING, "Unexpected error creating the request or decoding the response.")));
        }

        return result;
    }

    /**
     * Maps each ApiError to zero or more Errors. Four fields are checked independently: errorCode,
     * the numeric code, validationErrors and validationCode. An ApiError that fills two of them
     * adds two entries, and one that fills none adds nothing. Returns null for an empty input
     * list, though makeRequest only passes a non-empty one.
     */
    private List<Error> getErrors(List<ApiError> apiErrorList) {
        List<Error> errorList = null;

        if (!apiErrorList.isEmpty()) {
            errorList = new ArrayList<>();

            for (ApiError apiError : apiErrorList) {
                // Known errorCode strings map to specific ErrorCodes and keep the server
                // description. The promo, input and menu-item cases also keep the ApiError data.
                // An unknown non-empty code is not skipped; it becomes CLIENT_ERROR with the
                // message Unable to get data.
                if (!StringUtils.isEmpty(apiError.errorCode)) {
                    switch (apiError.errorCode) {
                        case "COP-1008":
                            errorList.add(new Error(ErrorCode.CLOSED_ORDER, apiError.description));
                            break;
                        case "COP-1092":
                            errorList.add(new Error(ErrorCode.PAYMENT_TOTAL_INCORRECT, apiError.description));
                            break;
                        case "COP-1090":
                            errorList.add(new Error(ErrorCode.PAYMENT_DECLINED, apiError.description));
                            break;
                        case "COP-1091":
                            errorList.add(new Error(ErrorCode.PAYMENT_METHOD_NOT_APPROVED, apiError.description));
                            break;
                        case "COP-1112":
                            errorList.add(new Error(ErrorCode.PAYMENT_CHARGED_ORDER_NOT_PLACED, apiError.description));
                            break;
                        case "COP-1039":
                            errorList.add(new Error(ErrorCode.INVALID_PROMO_CODE, apiError.description, apiError.data));
                            break;
                        case "COP-1040":
                            errorList.add(new Error(ErrorCode.INVALID_INPUT, apiError.description, apiError.data));
                            break;
                        case "COP-1041":
                            errorList.add(new Error(ErrorCode.DUPLICATE_PROMO, apiError.description, apiError.data));
                            break;
                        // These six codes all become MENU_ITEM_UNAVAILABLE, with the server data
                        // attached.
                        case "COP-2008":
                        case "COP-1021":
                        case "COP-1022":
                        case "COP-1023":
                        case "COP-1024":
                        case "COP-1058":
                            errorList.add(new Error(ErrorCode.MENU_ITEM_UNAVAILABLE, apiError.description, apiError.data));
                            break;
                        // Schedule Pickup Time expired
                        case "COP-1086":
                            errorList.add(new Error(ErrorCode.PICKUP_TIME_EXPIRED, apiError.description));
                            break;
                        case "COP-1089": // DELIVERY_INVALID_PHONE_NUMBER
                            errorList.add(new Error(ErrorCode.DELIVERY_INVALID_PHONE_NUMBER, apiError.description));
                            break;
                        case "COP-1094": // BALANCE_INSUFFICIENT
                            errorList.add(new Error(ErrorCode.BALANCE_INSUFFICIENT, apiError.description));
                            break;
                        case "COP-1095": // DELIVERY_COULD_NOT_BE_SCHEDULED
                            errorList.add(new Error(ErrorCode.DELIVERY_COULD_NOT_BE_SCHEDULED, apiError.description));
                            break;
                        default:
                            errorList.add(new Error(ErrorCode.CLIENT_ERROR, "Unable to get data."));
                            break;
                    }
                }

                // A positive code is mapped the same way: 3003 gives BALANCE_INSUFFICIENT, as
                // COP-1094 does above, so an ApiError carrying both adds that Error twice. Codes
                // 6001 to 6004 become INVALID_PROMO_CODE with data, and any other positive code
                // becomes CLIENT_ERROR.
                if (apiError.code > 0) { // api might not return a "code" and default to 0
                    switch (apiError.code) {
                        case 3003:
                            errorList.add(new Error(ErrorCode.BALANCE_INSUFFICIENT, apiError.description));
                            break;
                        case 3060: // DELIVERY_ALREADY_ADDED
                            errorList.add(new Error(ErrorCode.DELIVERY_ALREADY_ADDED, apiError.description));
                            break;
                        case 6001: // INVALID_PROMO_CODE
                        case 6002: // INVALID_PROMO_CODE
                        case 6003: // INVALID_PROMO_CODE
                        case 6004: // INVALID_PROMO_CODE
                            errorList.add(new Error(ErrorCode.INVALID_PROMO_CODE, apiError.description, apiError.data));
                            break;
                        default:
                            errorList.add(new Error(ErrorCode.CLIENT_ERROR, "Unable to get data."));
                            break;
                    }
                }

                // This switch has no default, so an unknown code here adds nothing. getErrorCode()
                // must be non-null: switching on a null String throws NullPointerException, which
                // makeRequest turns into EXCEPTION_WHILE_CONVERTING. The same three RC codes are
                // also matched in validationCode below.
                if (apiError.validationErrors != null) {
                    switch (apiError.validationErrors.getErrorCode()) {
                        case "RC-2001":
                            errorList.add(new Error(ErrorCode.RETRO_CREDIT_OVER_2_REQUESTS_SAME_DATE, ""));
                            break;
                        case "RC-2002":
                            errorList.add(new Error(ErrorCode.RETRO_CREDIT_OVER_4_REQUESTS_30_DAYS, ""));
                            break;
                        case "RC-2003":
                            errorList.add(new Error(ErrorCode.RETRO_CREDIT_DATE_BEFORE_ENROLLMENT, ""));
                            break;
                    }
                }

                // Errors mapped from validationCode carry an empty message, so whoever shows these
                // ErrorCodes supplies the text. An unknown code falls to CLIENT_ERROR with Unable
                // to get data.
                if (!StringUtils.isEmpty(apiError.validationCode)) {
                    switch (apiError.validationCode) {
                        case "CUS-0001":
                            errorList.add(new Error(ErrorCode.CLIENT_ERROR, ""));
                            break;
                        case "CAU-0075": // previously used password on reset
                            errorList.add(new Error(ErrorCode.PREVIOUSLY_USED_PASSWORD, ""));
                            break;
                        case "CAU-0220":
                            errorList.add(new Error(ErrorCode.SIGNUP_EXISTING_EMAIL_ID, ""));
                            break;
                        case "CUS-0020":
                        case "CUS-0021":
                        case "CUS-0005":
                        case "CUS-0203":
                        case "CUS-0202":
                            errorList.add(new Error(ErrorCode.CLIENT_ERROR, ""));
                            break;
                        case "CUS-0006":
                            errorList.add(new Error(ErrorCode.CHANGE_EXISTING_EMAIL_ID, ""));
                            break;
                        // Three delivery codes give PICKUP_TIME_EXPIRED, the same ErrorCode that
                        // COP-1086 produces above.
                        case "DLV-1002":
                            errorList.add(new Error(ErrorCode.PICKUP_TIME_EXPIRED, ""));
                            break;
                        case "DLV-1005":
                            errorList.add(new Error(ErrorCode.PICKUP_TIME_EXPIRED, ""));
                            break;
                        case "DLV-1007":
                            errorList.add(new Error(ErrorCode.PICKUP_TIME_EXPIRED, ""));
                            break;
                        case "TRN-0053": // invalid gift card number
                            errorList.add(new Error(ErrorCode.INVALID_GIFT_CARD_NUMBER, ""));
                            break;
                        // One customer code and six delivery codes all become
                        // ADDRESS_VALIDATION_ERROR.
                        case "CUS-0072":
                        case "DLV-0001":
                        case "DLV-1000":
                        case "DLV-1001":
                        case "DLV-1003":
                        case "DLV-1004":
                        case "DLV-1006":
                            errorList.add(new Error(ErrorCode.ADDRESS_VALIDATION_ERROR, ""));
                            break;
                        case "RC-2001":
                            errorList.add(new Error(ErrorCode.RETRO_CREDIT_OVER_2_REQUESTS_SAME_DATE, ""));
                            break;
                        case "RC-2002":
                            errorList.add(new Error(ErrorCode.RETRO_CREDIT_OVER_4_REQUESTS_30_DAYS, ""));
                            break;
                        case "RC-2003":
                            errorList.add(new Error(ErrorCode.RETRO_CREDIT_DATE_BEFORE_ENROLLMENT, ""));
                            break;
                        case "LTY-3002": // loyalty vendor unavailable
                            errorList.add(new Error(ErrorCode.LOYALTY_VENDOR_UNAVAILABLE, ""));
                            break;
                        case "CAU-0076": // password complexity
                            errorList.add(new Error(ErrorCode.PASSWORD_COMPLEXITY, ""));
                            break;
                        default:
                            errorList.add(new Error(ErrorCode.CLIENT_ERROR, "Unable to get data."));
                            break;
                    }
                }
            }
        }

        return errorList;
    }

    /**
     * Builds a new map on each call with a single embed query entry whose value is a fixed
     * comma-separated list of names.
     */
    private Map<String, String> getRestaurantEmbeds() {
        Map<String, String> embedsMap = new HashMap<>();
        embedsMap.put("embed", "chipotlane,addresses,publicphones,realhours,onlineordering,directions");
        return embedsMap;
    }

    /**
     * A plain fetch with no unwrapping or header parsing; errors and headers come straight from
     * makeRequest.
     */
    DataResult<List<Announcement>> getAnnouncements() {
        AnnouncementService service = RetrofitFactory.build(ServiceType.ANNOUNCEMENTS_API, configurationManager)
                .create(AnnouncementService.class);
        return makeRequest(service.getAnnouncements());
    }

    /**
     * Gives the result's headers to the API guard held by BaseApplication, then returns the same
     * DataResult. It runs only when headers exist, which includes error responses but not I/O
     * failures. A NotReadyException or NullPointerException from this step is logged and
     * swallowed, so login and sign-up results still reach the caller.
     */
    private <T> DataResult<T> parseShapeHeaders(DataResult<T> dataResult) {
        if (dataResult != null && dataResult.getHeaders() != null) {
            try {
                AGResponse response = new AGResponse.Builder()
                        .headers(dataResult.getHeaders())
                        .build();
                ((BaseApplication)applicationContext).getShapeApiGuard().parseResponse(response);
            } catch (NotReadyException e) {
                e.printStackTrace();
                Timber.e("Shape APIGuard.parseResponse() failed: NotReadyException");
            } catch (NullPointerException e) {
                e.printStackTrace();
                Timber.e("Shape APIGuard.parseResponse() failed: NullPointerException");
            }
        }
        return dataResult;
    }

    /**
     * limit is forwarded unchanged; the result uses the same OrderHistoryResponse type as
     * getFavoriteOrders.
     */
    DataResult<List<OrderHistoryResponse>> getRecentOrders(int limit) {
        OrderService service = RetrofitFactory.build(ServiceType.ORDER_API, configurationManager)
                .create(OrderService.class);
        return makeRequest(service.getRecentOrders(limit));
    }

    /**
     * Returns the response object as the service gives it; the id is not pulled out here.
     */
    DataResult<LastOrderedRestaurantResponse> getLastOrderedRestaurantId() {
        OrderService service = RetrofitFactory.build(ServiceType.ORDER_API, configurationManager)
                .create(OrderService.class);
        return makeRequest(service.getLastOrderedRestaurantId());
    }

    /**
     * orderId is the order whose ETag is sent and which is reloaded on a retry. targetOrderId is
     * passed to the service after it, so the parameter order here differs from the service call.
     */
    DataResult<Void> copyOrderMeals(final String targetOrderId, final String orderId, String eTag) {
        return makeOrderModificationRequest(orderId, eTag, new Callable<DataResult<Void>>() {
            public DataResult<Void> call() throws Exception {
                return makeRequest(RetrofitFactory.build(ServiceType.ORDER_API, configurationManager).create(OrderService.class).copyOrderMeals(getCurrentETag(), orderId, targetOrderId));
            }
        });
    }

    /**
     * Uses the same retry path as addOrderMeal but sends a PCM meal request; eTag comes first
     * here.
     */
    DataResult<AddEditMealResponse> addOrderPCMMeal(String eTag, final String orderId, final AddPCMMealRequest request) {
        return makeOrderModificationRequest(orderId, eTag, new Callable<DataResult<AddEditMealResponse>>() {
            public DataResult<AddEditMealResponse> call() throws Exception {
                return makeRequest(RetrofitFactory.build(ServiceType.ORDER_API, configurationManager).create(OrderService.class).addOrderPCMMeal(getCurrentETag(), orderId, request));
            }
        });
    }

    // Payment Authorization
    DataResult<GetGatewayProviderList> getGatewayProvider(String paymentGatewayType) {
        // paymentGatewayType is forwarded unchanged. The three payment authorization calls are
        // separate requests, and this class keeps no session state between them.
        return makeRequest(RetrofitFactory.build(ServiceType.PAYMENT_API, configurationManager).create(PaymentService.class).getGatewayProvider(paymentGatewayType));
    }

    DataResult<GetGatewayProviderSessionResponse> getGatewayProviderSession(String paymentGatewaySessionType) {
        return makeRequest(RetrofitFactory.build(ServiceType.PAYMENT_API, configurationManager).create(PaymentService.class).getGatewayProviderSession(paymentGatewaySessionType));
    }

    /**
     * Both ids are forwarded as given; nothing here links this call to the session call above.
     */
    DataResult<GetPaymentTokenResponse> getPaymentToken(String sessionId, String paymentGatewayId) {
        return makeRequest(RetrofitFactory.build(ServiceType.PAYMENT_API, configurationManager).create(PaymentService.class).getPaymentToken(sessionId, paymentGatewayId));
    }

    // Runs the request; on a precondition failure refreshes the ETag from the order and retries.
    private <T> DataResult<T> makeOrderModificationRequest(final String orderId, String eTag, Callable<DataResult<T>> callable) {
        // The field is set before calling so the Callable picks the value up through
        // getCurrentETag. It is not reset afterwards and keeps the last value used.
        setCurrentETag(eTag);
        // Starts from an empty result so the catch block below has an object to attach errors to
        // if the first call throws.
        DataResult<T> result = new DataResult<>();
        try {
            result = callable.call();
            if (result.getErrors() != null) {
                // The loop walks the first attempt's error list even after result is reassigned.
                // Each PRECONDITION_FAILED entry in that list causes one reload and one more call,
                // so a single such entry means a single retry. Errors from the retry are not
                // checked again.
                for (Error e : result.getErrors()) {
                    if (e.getCode().equals(ErrorCode.PRECONDITION_FAILED)) {
                        DataResult<GetOrderResponse> order = getOrder(orderId);
                        // If reloading the order fails, the ETag is left unchanged and the retry
                        // still runs with the old value.
                        if (order.getErrors() == null) {
                            // The header map ignores the case of names, so "ETag" is found
                            // whatever case the server sends it in.
                            String latestETag = order.getHeaders().get(HEADER_ETAG);
                            // If the order response has no ETag header, this sets the field to
                            // null and the retry sends null.
                            setCurrentETag(latestETag);
                        }
                        result = callable.call();
                    }
                }
            }
        } catch (Exception e) {
            // An exception from the Callable or from the reload sets a CLIENT_ERROR list on the
            // latest result, so the caller still gets a DataResult.
            e.printStackTrace();
            Timber.e("Unable to make the order modification network request.");
            result.setErrors(ErrorUtil.getErrorList(new Error(ErrorCode.CLIENT_ERROR, "Unable to make the order modification network request.")));
        }
        return result;
    }

    /**
     * Each Callable reads this when it runs, not when it is created, which is what lets a retry
     * send the refreshed ETag.
     */
    private String getCurrentETag() {
        return eTag;
    }

    /**
     * Only makeOrderModificationRequest writes the field, once before the first attempt and once
     * for each refresh.
     */
    private void setCurrentETag(String v) {
        eTag = v;
    }

    /**
     * Uses the same retry path as the other order changes, with eTag first as in submitOrder. The
     * request is captured once and sent unchanged on a retry.
     */
    DataResult<Void> updateOrderUser(String eTag, final String orderId, final UpdateOrderUserRequest request) {
        return makeOrderModificationRequest(orderId, eTag, new Callable<DataResult<Void>>() {
            public DataResult<Void> call() throws Exception {
                return makeRequest(RetrofitFactory.build(ServiceType.ORDER_API, configurationManager).create(OrderService.class)
                        .updateOrderUser(getCurrentETag(), orderId, request));
            }
        });
    }
}
