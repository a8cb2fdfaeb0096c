/*
 * Supplies Koin view model definitions from one class: an instance is created with a fixed
 * factoryIndex, and each invoke call switches on it to construct one view model from the given
 * Scope and ParametersHolder. Indices 0 to 28 each select a class, and any other value builds
 * FoodprintViewModel. Caller-supplied values are read from the holder by position, while
 * dependencies are resolved from the scope by class, with no nested parameters and a qualifier in
 * only one lookup. Many imports alias one class under several names, so an alias such as
 * ConfigRepository or FetchFulfilmentUseCase resolves the CheckoutOwner definition, not a separate
 * type.
 */
package com.bellavia
import com.bellavia.LoyaltyManager

import com.bellavia.AnalyticsTracker4 as AchievementManager
import com.bellavia.AnalyticsTracker4
import com.bellavia.ordering.ui.fragment.checkout.CheckoutViewModel
import com.bellavia.FeatureFlagManager as FeatureFlags
import com.bellavia.FeatureFlagManager
import com.bellavia.ordering.ui.fragment.feedback.FeedbackConfirmationViewModel
import com.bellavia.ordering.ui.fragment.error.FullScreenErrorViewModel
import com.bellavia.ordering.ui.fragment.extras.termsandconditions.ExtrasTermsAndConditionsViewModel
import com.bellavia.GetOnlineOrderingStatusUseCase as ScreenTracker
import com.bellavia.GetOnlineOrderingStatusUseCase
import com.bellavia.OrderManager
import com.squareup.moshi.Moshi as JsonConverter

import android.location.Address
import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ordering.enums.DeliveryFormActionType
import com.bellavia.ordering.enums.ErrorType
import com.bellavia.ordering.enums.FeedbackRatingType
import com.bellavia.ordering.ui.fragment.mealbuilder.PCMealInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.bellavia.KoinQualifiers
import com.bellavia.ordering.ui.fragment.orderhistory.details.OrderDetailsViewModel
import com.bellavia.ordering.ui.fragment.foodprint.FoodprintViewModel
import com.bellavia.ordering.ui.fragment.developer.components.error.ErrorComponentViewModel
import com.bellavia.ordering.ui.fragment.ourcommitment.commitment.CommitmentViewModel
import com.bellavia.PreferencesStore as PreferenceManager
import com.bellavia.PreferencesStore
import com.bellavia.OrderService as GetMealsFromOrderUseCase
import com.bellavia.OrderService
import com.bellavia.ordering.ui.fragment.addgiftcard.AddGiftCardViewModel
import com.bellavia.OrderHistoryRepository as ReorderMealUseCase
import com.bellavia.OrderHistoryRepository
import com.bellavia.CheckoutOwner as ConfigRepository
import com.bellavia.CheckoutOwner
import com.bellavia.CheckoutOwner as FetchFulfilmentUseCase
import com.bellavia.OfferLookupUseCase as GetDeliveryAddressUseCase
import com.bellavia.OfferLookupUseCase
import com.bellavia.HistoryRepository as GetDeliveryAddressesUseCase
import com.bellavia.HistoryRepository
import com.bellavia.ProfileRepository as CustomerRepository
import com.bellavia.ProfileRepository
import com.bellavia.NutritionRepository
import com.bellavia.PreferencesStore as KeyValueStore
import com.bellavia.AnalyticsTracker4 as AnalyticsClient
import com.bellavia.AnalyticsTracker2 as ErrorLogger
import com.bellavia.AnalyticsTracker2
import com.bellavia.GetCharitableCampaignByIdUseCase as GroupOrderCampaignUseCase
import com.bellavia.GetCharitableCampaignByIdUseCase
import com.bellavia.UpdateProfileLastUsedCardTokenIdUseCase as LastPaymentUseCase
import com.bellavia.UpdateProfileLastUsedCardTokenIdUseCase
import com.bellavia.DeleteCharitableCampaignDataUseCase as ApplyCampaignUseCase
import com.bellavia.DeleteCharitableCampaignDataUseCase

// Koin view model definitions; factoryIndex selects which view model is built.
class ViewModelFactory3(@JvmField val factoryIndex: Int) : Function2<Scope, ParametersHolder, Any> {

    /**
     * Builds the rewards exchange view model for index 27. It resolves all thirteen dependencies from the
     * scope and takes no caller parameters, so parameters goes unused. The order of the get calls must
     * match the constructor's parameter order. Types that appear only once are not checked by
     * position, so swapping two arguments of different types fails to compile, while two of the
     * same type would swap silently.
     */
    private fun buildDependencyViewModel(scope: Scope, parameters: ParametersHolder): Any {
        // Kotlin evaluates these arguments left to right, so the lookups run in the listed order,
        // and the first definition missing from the scope throws before any later one is resolved.
        // ScreenTracker is an import alias, so the ninth argument receives the
        // GetOnlineOrderingStatusUseCase definition.
        return RewardsExchangeViewModel2(
            scope.get(AppContext::class, null, null),
            scope.get(TextQueryFetcher::class, null, null),
            scope.get(PointsRefreshCoroutine::class, null, null),
            scope.get(OffersRepository::class, null, null),
            scope.get(Auth::class, null, null),
            scope.get(RewardsUseCase::class, null, null),
            scope.get(CartSummaryUseCase::class, null, null),
            scope.get(AnalyticsTracker4::class, null, null),
            scope.get(ScreenTracker::class, null, null),
            scope.get(CardRepository::class, null, null),
            scope.get(OrderHistoryPipeline::class, null, null),
            scope.get(PromoOrderFetcher::class, null, null),
            scope.get(FeatureFlagManager::class, null, null)
        )
    }

    /**
     * Builds the subscriptions view model for index 28. It is scope-only like the index 27
     * builder, and parameters is ignored. Keeping these two builders out of invoke keeps the when
     * expression from growing further, but their indices are fixed at 27 and 28 by the branches
     * that call them.
     */
    private fun buildAltDependencyViewModel(scope: Scope, parameters: ParametersHolder): Any {
        // ConfigRepository is an alias of CheckoutOwner, so the fourth argument is resolved from
        // the CheckoutOwner definition. AppContext, CardRepository and FeatureFlagManager are also
        // requested by the index 27 builder. Whether both view models share the same instances
        // depends on how those definitions are declared, and not on the calls made here.
        return SubscriptionViewModel(
            scope.get(AppContext::class, null, null),
            scope.get(CardRepository::class, null, null),
            scope.get(PickupRepository::class, null, null),
            scope.get(ConfigRepository::class, null, null),
            scope.get(ProfileSyncer::class, null, null),
            scope.get(OrderHistoryRepository::class, null, null),
            scope.get(StoresUseCase::class, null, null),
            scope.get(AccountStore::class, null, null),
            scope.get(BooleanFlowProcessor::class, null, null),
            scope.get(RewardsOnboardingChecker::class, null, null),
            scope.get(SmsConsentSyncUseCase::class, null, null),
            scope.get(ResultResolver::class, null, null),
            scope.get(FeatureFlagManager::class, null, null),
            scope.get(PSource::class, null, null)
        )
    }

    /**
     * Each call resolves a new instance for the configured factoryIndex. Values from scope come from
     * the Koin scope. Values from parameters are positional arguments supplied by whoever requests the
     * view model, so the caller must pass them in exactly the index order and types used in that
     * branch. A missing or mistyped element fails at resolution time, not at compile time.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // factoryIndex is a val set once in the constructor, so a given instance always takes the
        // same branch. No branch throws for an unknown index, so an index outside 0 to 28 quietly
        // yields FoodprintViewModel instead of failing.
        return when (factoryIndex) {
            // Reads five caller values first: a TopLevelMenuItem, a List, two Strings and a
            // PCMealInfo at positions 0 to 4. List::class is the raw type, so the list's element
            // type is not checked here. The two Strings at positions 2 and 3 share a type, so a
            // caller that swaps them gets no error. AppContextFlowUseCase is requested twice, and
            // AchievementManager is an alias of AnalyticsTracker4.
            0 -> FillingViewModel(
                parameters.elementAt(0, TopLevelMenuItem::class),
                parameters.elementAt(1, List::class),
                parameters.elementAt(2, String::class),
                parameters.elementAt(3, String::class),
                parameters.elementAt(4, PCMealInfo::class),
                scope.get(AppContext::class, null, null),
                scope.get(AppContextFlowUseCase::class, null, null),
                scope.get(MealBuilderRestrictionLoader::class, null, null),
                scope.get(SearchRepository::class, null, null),
                scope.get(TopLevelMenuUseCase::class, null, null),
                scope.get(CurrentOrderFlowUseCase::class, null, null),
                scope.get(Logger2::class, null, null),
                scope.get(ProfileCheckAction::class, null, null),
                scope.get(CreateGuestUseCase::class, null, null),
                scope.get(AddItemToOrderUseCase::class, null, null),
                scope.get(UpdateMealInOrderUseCase::class, null, null),
                scope.get(CheckoutOwner::class, null, null),
                scope.get(AppContextFlowUseCase::class, null, null),
                scope.get(Tracker2::class, null, null),
                scope.get(ToggleFlow::class, null, null),
                scope.get(OrderSubmittedCleanup::class, null, null),
                scope.get(NetworkMonitor::class, null, null),
                scope.get(SessionManager::class, null, null),
                scope.get(MenuExclusionFilter::class, null, null),
                scope.get(DeepLinkHandler::class, null, null),
                scope.get(DietaryTagsLoader::class, null, null),
                scope.get(PreferenceStore::class, null, null),
                scope.get(AchievementManager::class, null, null),
                scope.get(MealFlowTracker::class, null, null),
                scope.get(ShowAddToCartWarningUseCase::class, null, null),
                scope.get(GetRecentAvailableEntreesUseCase::class, null, null),
                scope.get(MenuItemsUseCase::class, null, null),
                scope.get(MenuSectionLoader::class, null, null),
                scope.get(CatalogRepository::class, null, null)
            )
            // Takes no arguments, so neither the scope nor parameters is read, but a new instance
            // is still constructed on every call.
            1 -> MealBuilderWidgetViewModel()
            // The caller passes a single ErrorType at position 0. ScreenTracker is an alias, so
            // the second argument comes from the GetOnlineOrderingStatusUseCase definition.
            2 -> FullScreenErrorViewModel(
                parameters.elementAt(0, ErrorType::class),
                scope.get(ScreenTracker::class, null, null),
                scope.get(ScanFabAvailabilityFlowUseCase::class, null, null),
                scope.get(GetRewardsFlowUseCase::class, null, null),
                scope.get(AnalyticsTracker4::class, null, null),
                scope.get(LogoutUseCase::class, null, null)
            )
            // Position 0 must hold a FeedbackRatingType and position 1 a Boolean. A Kotlin Boolean
            // placed in the holder travels boxed and is unboxed for the constructor.
            // PreferenceManager is an alias of PreferencesStore.
            3 -> FeedbackConfirmationViewModel(
                parameters.elementAt(0, FeedbackRatingType::class),
                parameters.elementAt(1, Boolean::class),
                scope.get(PreferenceManager::class, null, null)
            )
            // Another no-argument constructor. This index needs no scope definitions and makes no
            // lookups that could fail.
            4 -> ErrorComponentViewModel()
            // This is the only branch built entirely from caller values: two Strings at positions
            // 0 and 1, with no scope lookups. Because both have the same type, swapping them gives
            // a view model with its two values reversed rather than an error.
            5 -> ExtrasTermsAndConditionsViewModel(
                parameters.elementAt(0, String::class),
                parameters.elementAt(1, String::class)
            )
            // The largest scope-only definition: the checkout screen's view model. All forty
            // dependencies must already be declared in the scope, or resolution fails when this
            // view model is requested.
            6 -> CheckoutViewModel(
                scope.get(AppContext::class, null, null),
                scope.get(AppContextFlowUseCase::class, null, null),
                scope.get(CurrentOrderFlowUseCase::class, null, null),
                scope.get(OrderManager::class, null, null),
                scope.get(PlaceOrderUseCase::class, null, null),
                scope.get(GetRestaurantUseCase::class, null, null),
                scope.get(RestaurantSearchUseCase::class, null, null),
                scope.get(BrandRepository::class, null, null),
                scope.get(RefreshPaymentCardsUseCase::class, null, null),
                scope.get(PaymentCardsFlowUseCase::class, null, null),
                scope.get(GiftCardBalanceUseCase::class, null, null),
                scope.get(DeliveryAddressSelector::class, null, null),
                scope.get(UpdateProfileLastUsedCardTokenIdUseCase::class, null, null),
                scope.get(ProfileFlowUseCase::class, null, null),
                scope.get(AuthStatusFlowUseCase::class, null, null),
                scope.get(IsEnrolledInLoyaltyFlowUseCase::class, null, null),
                scope.get(OrderSummaryUseCase::class, null, null),
                scope.get(GuestInfoPrefillUseCase::class, null, null),
                scope.get(NotificationSender::class, null, null),
                scope.get(SaveCardTokenUseCase::class, null, null),
                scope.get(CardTokenFetcher::class, null, null),
                scope.get(SessionManager::class, null, null),
                scope.get(CheckoutOwner::class, null, null),
                scope.get(SubmitOrderUseCase2::class, null, null),
                scope.get(GetFulfilmentFlowUseCase::class, null, null),
                scope.get(UpdateDeliveryAddressUseCase::class, null, null),
                scope.get(PreferencesStore::class, null, null),
                scope.get(GetOnlineOrderingStatusUseCase::class, null, null),
                scope.get(DeletePromotionFromOrderUseCase::class, null, null),
                scope.get(CharitableCampaignUseCase::class, null, null),
                scope.get(CharitableCampaignProcessor::class, null, null),
                scope.get(RemoveCharitableCampaignUseCase::class, null, null),
                scope.get(GetCharitableCampaignByIdUseCase::class, null, null),
                scope.get(DeleteCharitableCampaignDataUseCase::class, null, null),
                scope.get(com.squareup.moshi.Moshi::class, null, null),
                scope.get(RefreshDeliveryCheckoutEstimateUseCase::class, null, null),
                scope.get(OrderPlacedUseCase::class, null, null),
                scope.get(AnalyticsTracker4::class, null, null),
                scope.get(SyncRecentFetchUseCase::class, null, null),
                scope.get(OrderRepository6::class, null, null)
            )
            // Forty-one scope lookups, several of them through aliases: LastPaymentUseCase is
            // UpdateProfileLastUsedCardTokenIdUseCase, KeyValueStore is PreferencesStore,
            // GroupOrderCampaignUseCase is GetCharitableCampaignByIdUseCase, ApplyCampaignUseCase
            // is DeleteCharitableCampaignDataUseCase, JsonConverter is Moshi, AnalyticsClient is
            // AnalyticsTracker4 and ErrorLogger is AnalyticsTracker2. Counting from 1,
            // CardRepository fills argument positions 2 and 10, and AnalyticsTracker2 fills
            // positions 25 and 41. Each pair resolves the same definition.
            7 -> CheckoutViewModel3(
                scope.get(AppContext::class, null, null),
                scope.get(CardRepository::class, null, null),
                scope.get(ToggleFlow::class, null, null),
                scope.get(OrderManager::class, null, null),
                scope.get(PlaceOrderUseCase::class, null, null),
                scope.get(GetRestaurantUseCase::class, null, null),
                scope.get(AuthRepository::class, null, null),
                scope.get(BrandRepository::class, null, null),
                scope.get(RefreshPaymentCardsUseCase::class, null, null),
                scope.get(CardRepository::class, null, null),
                scope.get(GiftCardBalanceUseCase::class, null, null),
                scope.get(DeliveryAddressSelector::class, null, null),
                scope.get(LastPaymentUseCase::class, null, null),
                scope.get(PickupRepository::class, null, null),
                scope.get(SettingsRepository::class, null, null),
                scope.get(IsEnrolledInLoyaltyFlowUseCase::class, null, null),
                scope.get(OrderSummaryUseCase::class, null, null),
                scope.get(GuestInfoPrefillUseCase::class, null, null),
                scope.get(NotificationSender::class, null, null),
                scope.get(SaveCardTokenUseCase::class, null, null),
                scope.get(CardTokenFetcher::class, null, null),
                scope.get(SessionManager::class, null, null),
                scope.get(CheckoutOwner::class, null, null),
                scope.get(PreferenceStore::class, null, null),
                scope.get(AnalyticsTracker2::class, null, null),
                scope.get(UpdateDeliveryAddressUseCase::class, null, null),
                scope.get(KeyValueStore::class, null, null),
                scope.get(GetOnlineOrderingStatusUseCase::class, null, null),
                scope.get(FulfilmentFlowProvider::class, null, null),
                scope.get(CharitableCampaignUseCase::class, null, null),
                scope.get(CharitableCampaignProcessor::class, null, null),
                scope.get(RemoveCharitableCampaignUseCase::class, null, null),
                scope.get(GroupOrderCampaignUseCase::class, null, null),
                scope.get(ApplyCampaignUseCase::class, null, null),
                scope.get(JsonConverter::class, null, null),
                scope.get(RewardsRepository::class, null, null),
                scope.get(OrderPlacedUseCase::class, null, null),
                scope.get(AnalyticsClient::class, null, null),
                scope.get(SyncRecentFetchUseCase::class, null, null),
                scope.get(ProfileRepository::class, null, null),
                scope.get(ErrorLogger::class, null, null)
            )
            // Scope-only, and it also pulls GetSputUseCase from the scope. The argument order
            // here differs from index 7 even where the types overlap, so the two lists cannot be
            // copied between each other.
            8 -> CheckoutViewModel4(
                scope.get(AppContext::class, null, null),
                scope.get(CheckoutEnvironment::class, null, null),
                scope.get(GuestInfoPrefillUseCase::class, null, null),
                scope.get(PreferencesStore::class, null, null),
                scope.get(AnalyticsTracker4::class, null, null),
                scope.get(OrderSummaryUseCase::class, null, null),
                scope.get(OrderSyncProcessor::class, null, null),
                scope.get(GetSputUseCase::class, null, null),
                scope.get(SubmitOrderUseCase2::class, null, null),
                scope.get(SuspendWorker::class, null, null),
                scope.get(LoyaltyRepository::class, null, null),
                scope.get(AnalyticsTracker2::class, null, null)
            )
            // The caller passes two Strings and then a Boolean. As with index 5, the two Strings
            // are not distinguishable by type. The final dependency is the only lookup in this
            // file with a qualifier. It asks for the BaseDeferred bound under
            // KoinQualifiers.baseDeferredQualifier, so an unqualified BaseDeferred definition will not
            // satisfy it.
            9 -> ArrivalViewModel(
                parameters.elementAt(0, String::class),
                parameters.elementAt(1, String::class),
                parameters.elementAt(2, Boolean::class),
                scope.get(AppContext::class, null, null),
                scope.get(GetOrderUseCase::class, null, null),
                scope.get(GetRestaurantUseCase::class, null, null),
                scope.get(RestaurantRepository::class, null, null),
                scope.get(GetVendorDeliveryUseCase::class, null, null),
                scope.get(PickupStatusFetcher::class, null, null),
                scope.get(GetVendorDeliveryUseCase::class, null, null),
                scope.get(NoOpSuspendFunction::class, null, null),
                scope.get(Cache2::class, null, null),
                scope.get(GetCancellationEligibilityUseCase::class, null, null),
                scope.get(ItemFlowCreator::class, null, null),
                scope.get(com.bellavia.AnalyticsTracker4::class, null, null),
                scope.get(OrderService::class, null, null),
                scope.get(LocalRepository::class, null, null),
                scope.get(NetworkInjection::class, null, null),
                scope.get(HistoryRepository::class, null, null),
                scope.get(OfferLookupUseCase::class, null, null),
                scope.get(FeatureFlagManager::class, null, null),
                scope.get(DeliveryAddressLoader::class, null, null),
                scope.get(UnitSuspendAdapter::class, null, null),
                scope.get(IsEnrolledInLoyaltyUseCase::class, null, null),
                scope.get(NotificationBridge::class, null, null),
                scope.get(com.bellavia.ordering.util.PermissionUtil::class, null, null),
                scope.get(RewardsStatusUpdater::class, null, null),
                scope.get(FirstFragmentAction::class, null, null),
                scope.get(CardRepository::class, null, null),
                scope.get(ArrivalVehicleLookup::class, null, null),
                scope.get(LoadDeliveredOrderNumbersSuspend::class, null, null),
                scope.get(OrderIdUpdater::class, null, null),
                scope.get(DataFetchCoroutine::class, null, null),
                scope.get(Network3::class, null, null),
                scope.get(RequestSubmitter::class, null, null),
                scope.get(GeocodingService::class, null, null),
                scope.get(FeedbackCheckLambda::class, null, null),
                scope.get(FavoritesOrderHistoryProvider::class, null, null),
                scope.get(LocationRepository2::class, null, null),
                scope.get(GetOrderReceiptUseCase::class, null, null),
                scope.get(AdobeAnalyticsTracker::class, null, null),
                scope.get(PreferenceStore::class, null, null),
                scope.get(ProfileFlowMapper::class, null, null),
                scope.get(OrderRepository6::class, null, null),
                scope.get(androidx.lifecycle.SavedStateHandle::class, null, null),
                scope.get(FeatureFlagManager::class, null, null),
                scope.get(kotlinx.coroutines.Deferred::class, KoinQualifiers.baseDeferredQualifier, null)
            )
            // Eight scope lookups and no caller values. AchievementManager is an alias, so the
            // fifth argument is the AnalyticsTracker4 definition.
            10 -> ProfileSettingsViewModel(
                scope.get(AppContext::class, null, null),
                scope.get(ProfileFlowMapper::class, null, null),
                scope.get(SignUpUseCase::class, null, null),
                scope.get(Cache2::class, null, null),
                scope.get(AchievementManager::class, null, null),
                scope.get(SessionRepository::class, null, null),
                scope.get(FeatureFlagManager::class, null, null),
                scope.get(PreferencesStore::class, null, null)
            )
            // Caller values are an Address, a String, a DeliveryFormActionType and a String at
            // positions 0 to 3. The two Strings are each read from a fixed slot, but nothing
            // checks that the caller put them in the right order. Several lookups use aliases:
            // CustomerRepository is ProfileRepository, ConfigRepository and FetchFulfilmentUseCase
            // both resolve CheckoutOwner, GetDeliveryAddressesUseCase is HistoryRepository and
            // GetDeliveryAddressUseCase is OfferLookupUseCase. AnalyticsTracker and
            // AnalyticsTracker4 are distinct classes.
            11 -> DeliveryFormViewModel(
                parameters.elementAt(0, Address::class),
                parameters.elementAt(1, String::class),
                parameters.elementAt(2, DeliveryFormActionType::class),
                parameters.elementAt(3, String::class),
                scope.get(PlacesRepository::class, null, null),
                scope.get(CustomerRepository::class, null, null),
                scope.get(SaveDeliveryAddressUseCase::class, null, null),
                scope.get(AccountRepository::class, null, null),
                scope.get(ConfigRepository::class, null, null),
                scope.get(GetRestaurantUseCase::class, null, null),
                scope.get(StartDeliveryOrderUseCase::class, null, null),
                scope.get(GetDeliveryAddressesUseCase::class, null, null),
                scope.get(FetchFulfilmentUseCase::class, null, null),
                scope.get(DeleteDeliveryAddressUseCase::class, null, null),
                scope.get(ClearDeliveryAddressUseCase::class, null, null),
                scope.get(UpdateDeliveryAddressUseCase::class, null, null),
                scope.get(GetDeliveryAddressUseCase::class, null, null),
                scope.get(GetGuestDeliveryAddressUseCase::class, null, null),
                scope.get(GetUnavailableItemsUseCase::class, null, null),
                scope.get(NutritionRepository::class, null, null),
                scope.get(SessionManager::class, null, null),
                scope.get(AnalyticsTracker::class, null, null),
                scope.get(AnalyticsTracker4::class, null, null)
            )
            // Needs only three scope definitions, and the index 6 checkout view model requests all
            // three as well. A scope that can build index 6 can therefore resolve this one too.
            12 -> DeliveryInstructionsViewModel(
                scope.get(CheckoutOwner::class, null, null),
                scope.get(SubmitOrderUseCase2::class, null, null),
                scope.get(UpdateDeliveryAddressUseCase::class, null, null)
            )
            // Four scope lookups and no caller values. CheckoutOwner and BrandRepository are
            // shared with the index 6 checkout branch, while FetchConfigUseCase and Quota are
            // requested nowhere else in this class.
            13 -> AddGiftCardViewModel(
                scope.get(CheckoutOwner::class, null, null),
                scope.get(BrandRepository::class, null, null),
                scope.get(FetchConfigUseCase::class, null, null),
                scope.get(Quota::class, null, null)
            )
            // Scope-only. LoyaltyApi is requested only by this branch. AnalyticsTracker here is
            // the plain class, not the AnalyticsTracker4 that other branches request.
            14 -> PointsRequestViewModel(
                scope.get(AppContext::class, null, null),
                scope.get(CardRepository::class, null, null),
                scope.get(RestaurantSearchUseCase::class, null, null),
                scope.get(AnalyticsTracker::class, null, null),
                scope.get(LoyaltyApi::class, null, null)
            )
            // Four scope lookups. SavedPaymentFilter and CardEligibilityChecker appear in no other
            // branch, so a missing definition for either affects only this index.
            15 -> PaymentCardsViewModel(
                scope.get(AppContext::class, null, null),
                scope.get(SavedPaymentFilter::class, null, null),
                scope.get(CardRepository::class, null, null),
                scope.get(CardEligibilityChecker::class, null, null)
            )
            // Builds ViewModelHolder from six scope values. The last is requested through the
            // ScreenTracker alias, so it comes from the GetOnlineOrderingStatusUseCase definition.
            16 -> ViewModelHolder(
                scope.get(AppContext::class, null, null),
                scope.get(SyncResultHandler::class, null, null),
                scope.get(DeleteCardUseCase::class, null, null),
                scope.get(ConsentStore::class, null, null),
                scope.get(PaymentCardBalanceFetcher::class, null, null),
                scope.get(ScreenTracker::class, null, null)
            )
            // Unlike every other branch, this passes the Scope and ParametersHolder objects
            // themselves to the constructor rather than values resolved from them. The
            // dependencies index 17 needs are therefore decided by that class, not by this when
            // expression.
            17 -> MinVersionObserverDefinition(scope, parameters)
            // CommitmentSource is built from AppContext, CardRepository and AnalyticsTracker4,
            // while the neighbouring index 19 builds CommitmentViewModel with no arguments. The
            // two indices produce different classes and cannot be swapped for each other.
            18 -> CommitmentSource(
                scope.get(AppContext::class, null, null),
                scope.get(CardRepository::class, null, null),
                scope.get(AnalyticsTracker4::class, null, null)
            )
            // No constructor arguments, so this index ignores both the scope and parameters.
            19 -> CommitmentViewModel()
            // Ten scope lookups and no caller values. PreferencesStore is the class that other
            // branches reach through the PreferenceManager and KeyValueStore aliases.
            // AnalyticsTracker4 is the class reached through AchievementManager and
            // AnalyticsClient.
            20 -> ProfileEditViewModel(
                scope.get(AppContext::class, null, null),
                scope.get(CardRepository::class, null, null),
                scope.get(Cache2::class, null, null),
                scope.get(ProfileFlowMapper::class, null, null),
                scope.get(IsEnrolledInLoyaltyUseCase::class, null, null),
                scope.get(PickupPreferenceLoader::class, null, null),
                scope.get(PickupPreferenceUseCase::class, null, null),
                scope.get(DietaryTagsLoader::class, null, null),
                scope.get(PreferencesStore::class, null, null),
                scope.get(AnalyticsTracker4::class, null, null)
            )
            // Three scope lookups. ProfileLoader is also used by indices 22, 23 and 26, and
            // Network3 by index 9, while RequestUseCase appears only here.
            21 -> NameValidationViewModel(
                scope.get(ProfileLoader::class, null, null),
                scope.get(Network3::class, null, null),
                scope.get(RequestUseCase::class, null, null)
            )
            // Seven scope lookups. This branch shares AppContext, CardRepository, ProfileLoader,
            // AnalyticsTracker4 and LogoutUseCase with index 23. It differs by taking
            // FormValidator and Navigator where that branch takes SuspendRequestRunner.
            22 -> EmailFormViewModel(
                scope.get(AppContext::class, null, null),
                scope.get(CardRepository::class, null, null),
                scope.get(ProfileLoader::class, null, null),
                scope.get(FormValidator::class, null, null),
                scope.get(AnalyticsTracker4::class, null, null),
                scope.get(Navigator::class, null, null),
                scope.get(LogoutUseCase::class, null, null)
            )
            // Six scope lookups. The first three match index 22's opening order, but the fourth
            // slot is SuspendRequestRunner. From there the positions follow this class's own
            // constructor, not index 22's.
            23 -> PhoneNumberViewModel(
                scope.get(AppContext::class, null, null),
                scope.get(CardRepository::class, null, null),
                scope.get(ProfileLoader::class, null, null),
                scope.get(SuspendRequestRunner::class, null, null),
                scope.get(AnalyticsTracker4::class, null, null),
                scope.get(LogoutUseCase::class, null, null)
            )
            // Eight scope lookups, with no AppContext. LoyaltyManager is imported directly, and
            // AchievementManager in the last slot is the AnalyticsTracker4 alias.
            24 -> OrderViewModel2(
                scope.get(ProfileFlowMapper::class, null, null),
                scope.get(SubscriptionSyncUseCase::class, null, null),
                scope.get(IsEnrolledInLoyaltyUseCase::class, null, null),
                scope.get(SessionManager::class, null, null),
                scope.get(ToggleFlow::class, null, null),
                scope.get(AnnouncementsSyncer::class, null, null),
                scope.get(LoyaltyManager::class, null, null),
                scope.get(AchievementManager::class, null, null)
            )
            // The caller supplies two Strings and an OrderHistoryCardType as the first parameters.
            // The remaining values come from the scope.
            25 -> OrderDetailsViewModel(
                parameters.elementAt(0, String::class),
                parameters.elementAt(1, String::class),
                parameters.elementAt(2, com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType::class),
                scope.get(AppContext::class, null, null),
                scope.get(AppContextFlowUseCase::class, null, null),
                scope.get(GetMealsFromOrderUseCase::class, null, null),
                scope.get(IsOrderNonDeliverableUseCase::class, null, null),
                scope.get(GetFulfilmentFlowUseCase::class, null, null),
                scope.get(GetLastOrderRestaurantIdUseCase::class, null, null),
                scope.get(ShowAddToCartWarningUseCase::class, null, null),
                scope.get(ReorderMealUseCase::class, null, null),
                scope.get(EpopDisplayUseCase::class, null, null),
                scope.get(GetOrderHistoryByIdUseCase::class, null, null),
                scope.get(AddOrderToFavoritesUseCase::class, null, null),
                scope.get(DeleteOrderFromFavoritesUseCase::class, null, null),
                scope.get(IsEnrolledInLoyaltyFlowUseCase::class, null, null),
                scope.get(IsEligibleForLoyaltyFlowUseCase::class, null, null)
            )
            // Nine scope lookups. AchievementManager here resolves AnalyticsTracker4.
            // StringSuspendAction, SharedFlowEmitter and BooleanSuspendAction are requested only
            // by this branch.
            26 -> BirthdayViewModel(
                scope.get(AppContext::class, null, null),
                scope.get(CardRepository::class, null, null),
                scope.get(ProfileLoader::class, null, null),
                scope.get(StringSuspendAction::class, null, null),
                scope.get(AchievementManager::class, null, null),
                scope.get(LogoutUseCase::class, null, null),
                scope.get(SharedFlowEmitter::class, null, null),
                scope.get(PreferenceStore::class, null, null),
                scope.get(BooleanSuspendAction::class, null, null)
            )
            // Delegates to a helper that ignores parameters, so any parameters a caller passes for this
            // index have no effect.
            27 -> buildDependencyViewModel(scope, parameters)
            // Index 28 is the last explicit branch. Any higher or negative index skips it and
            // reaches the else branch below, which resolves only SustainabilityHistoryUseCase to
            // build FoodprintViewModel.
            28 -> buildAltDependencyViewModel(scope, parameters)
            else -> FoodprintViewModel(
                scope.get(SustainabilityHistoryUseCase::class, null, null)
            )
        }
    }

}
