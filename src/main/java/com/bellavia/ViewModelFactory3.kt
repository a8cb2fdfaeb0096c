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
     * scope and takes no caller parameters, so p2 goes unused. The order of the get calls must
     * match the constructor's parameter order. Types that appear only once are not checked by
     * position, so swapping two arguments of different types fails to compile, while two of the
     * same type would swap silently.
     */
    private fun buildDependencyViewModel(p1: Scope, p2: ParametersHolder): Any {
        return RewardsExchangeViewModel2(
            p1.get(AppContext::class, null, null),
            p1.get(TextQueryFetcher::class, null, null),
            p1.get(PointsRefreshCoroutine::class, null, null),
            p1.get(OffersRepository::class, null, null),
            p1.get(Auth::class, null, null),
            p1.get(RewardsUseCase::class, null, null),
            p1.get(CartSummaryUseCase::class, null, null),
            p1.get(AnalyticsTracker4::class, null, null),
            p1.get(ScreenTracker::class, null, null),
            p1.get(CardRepository::class, null, null),
            p1.get(OrderHistoryPipeline::class, null, null),
            p1.get(PromoOrderFetcher::class, null, null),
            p1.get(FeatureFlagManager::class, null, null)
        )
    }

    /**
     * Builds the subscriptions view model for index 28. It is scope-only like the index 27
     * builder, and p2 is ignored. Keeping these two builders out of invoke keeps the when
     * expression from growing further, but their indices are fixed at 27 and 28 by the branches
     * that call them.
     */
    private fun buildAltDependencyViewModel(p1: Scope, p2: ParametersHolder): Any {
        return SubscriptionViewModel(
            p1.get(AppContext::class, null, null),
            p1.get(CardRepository::class, null, null),
            p1.get(PickupRepository::class, null, null),
            p1.get(ConfigRepository::class, null, null),
            p1.get(ProfileSyncer::class, null, null),
            p1.get(OrderHistoryRepository::class, null, null),
            p1.get(StoresUseCase::class, null, null),
            p1.get(AccountStore::class, null, null),
            p1.get(BooleanFlowProcessor::class, null, null),
            p1.get(RewardsOnboardingChecker::class, null, null),
            p1.get(SmsConsentSyncUseCase::class, null, null),
            p1.get(ResultResolver::class, null, null),
            p1.get(FeatureFlagManager::class, null, null),
            p1.get(PSource::class, null, null)
        )
    }

    /**
     * Each call resolves a new instance for the configured factoryIndex. Values from p1 come from
     * the Koin scope. Values from p2 are positional arguments supplied by whoever requests the
     * view model, so the caller must pass them in exactly the index order and types used in that
     * branch. A missing or mistyped element fails at resolution time, not at compile time.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // Any factoryIndex not matched below, including negatives and values above 28, falls
        // through to the else branch. A wrong index therefore quietly builds a FoodprintViewModel
        // instead of failing.
        return when (factoryIndex) {
            // Expects five parameters from the caller: a TopLevelMenuItem, a List, two Strings and
            // a PCMealInfo, in that order. The List is requested by its raw class, so its element
            // type is not checked here. CardRepository is requested twice from the scope, and both
            // constructor positions receive whatever the scope returns for that type.
            0 -> FillingViewModel(
                p2.elementAt(0, TopLevelMenuItem::class),
                p2.elementAt(1, List::class),
                p2.elementAt(2, String::class),
                p2.elementAt(3, String::class),
                p2.elementAt(4, PCMealInfo::class),
                p1.get(AppContext::class, null, null),
                p1.get(AppContextFlowUseCase::class, null, null),
                p1.get(MealBuilderRestrictionLoader::class, null, null),
                p1.get(SearchRepository::class, null, null),
                p1.get(TopLevelMenuUseCase::class, null, null),
                p1.get(CurrentOrderFlowUseCase::class, null, null),
                p1.get(Logger2::class, null, null),
                p1.get(ProfileCheckAction::class, null, null),
                p1.get(CreateGuestUseCase::class, null, null),
                p1.get(AddItemToOrderUseCase::class, null, null),
                p1.get(UpdateMealInOrderUseCase::class, null, null),
                p1.get(CheckoutOwner::class, null, null),
                p1.get(AppContextFlowUseCase::class, null, null),
                p1.get(Tracker2::class, null, null),
                p1.get(ToggleFlow::class, null, null),
                p1.get(OrderSubmittedCleanup::class, null, null),
                p1.get(NetworkMonitor::class, null, null),
                p1.get(SessionManager::class, null, null),
                p1.get(MenuExclusionFilter::class, null, null),
                p1.get(DeepLinkHandler::class, null, null),
                p1.get(DietaryTagsLoader::class, null, null),
                p1.get(PreferenceStore::class, null, null),
                p1.get(AchievementManager::class, null, null),
                p1.get(MealFlowTracker::class, null, null),
                p1.get(ShowAddToCartWarningUseCase::class, null, null),
                p1.get(GetRecentAvailableEntreesUseCase::class, null, null),
                p1.get(MenuItemsUseCase::class, null, null),
                p1.get(MenuSectionLoader::class, null, null),
                p1.get(CatalogRepository::class, null, null)
            )
            // Needs no dependencies and no caller parameters, so any scope can build it.
            1 -> MealBuilderWidgetViewModel()
            // The ErrorType must be the first and only caller parameter. Everything else comes
            // from the scope.
            2 -> FullScreenErrorViewModel(
                p2.elementAt(0, ErrorType::class),
                p1.get(ScreenTracker::class, null, null),
                p1.get(ScanFabAvailabilityFlowUseCase::class, null, null),
                p1.get(GetRewardsFlowUseCase::class, null, null),
                p1.get(AnalyticsTracker4::class, null, null),
                p1.get(LogoutUseCase::class, null, null)
            )
            // The caller passes the FeedbackRatingType first and a Boolean second. The Boolean is
            // matched by the Kotlin Boolean class, so the caller must supply a boxed boolean value
            // at that position, not null.
            3 -> FeedbackConfirmationViewModel(
                p2.elementAt(0, FeedbackRatingType::class),
                p2.elementAt(1, Boolean::class),
                p1.get(PreferenceManager::class, null, null)
            )
            // Built with a fixed constructor argument and no dependencies, so every instance from
            // this index starts from the same value regardless of caller parameters.
            4 -> ErrorComponentViewModel()
            // Both caller parameters are Strings, so nothing at resolution time catches them being
            // passed in swapped order. The caller must keep the same order the constructor
            // expects.
            5 -> ExtrasTermsAndConditionsViewModel(
                p2.elementAt(0, String::class),
                p2.elementAt(1, String::class)
            )
            // The largest scope-only definition: the checkout screen's view model. All forty
            // dependencies must already be declared in the scope, or resolution fails when this
            // view model is requested.
            6 -> CheckoutViewModel(
                p1.get(AppContext::class, null, null),
                p1.get(AppContextFlowUseCase::class, null, null),
                p1.get(CurrentOrderFlowUseCase::class, null, null),
                p1.get(OrderManager::class, null, null),
                p1.get(PlaceOrderUseCase::class, null, null),
                p1.get(GetRestaurantUseCase::class, null, null),
                p1.get(RestaurantSearchUseCase::class, null, null),
                p1.get(BrandRepository::class, null, null),
                p1.get(RefreshPaymentCardsUseCase::class, null, null),
                p1.get(PaymentCardsFlowUseCase::class, null, null),
                p1.get(GiftCardBalanceUseCase::class, null, null),
                p1.get(DeliveryAddressSelector::class, null, null),
                p1.get(UpdateProfileLastUsedCardTokenIdUseCase::class, null, null),
                p1.get(ProfileFlowUseCase::class, null, null),
                p1.get(AuthStatusFlowUseCase::class, null, null),
                p1.get(IsEnrolledInLoyaltyFlowUseCase::class, null, null),
                p1.get(OrderSummaryUseCase::class, null, null),
                p1.get(GuestInfoPrefillUseCase::class, null, null),
                p1.get(NotificationSender::class, null, null),
                p1.get(SaveCardTokenUseCase::class, null, null),
                p1.get(CardTokenFetcher::class, null, null),
                p1.get(SessionManager::class, null, null),
                p1.get(CheckoutOwner::class, null, null),
                p1.get(SubmitOrderUseCase2::class, null, null),
                p1.get(GetFulfilmentFlowUseCase::class, null, null),
                p1.get(UpdateDeliveryAddressUseCase::class, null, null),
                p1.get(PreferencesStore::class, null, null),
                p1.get(GetOnlineOrderingStatusUseCase::class, null, null),
                p1.get(DeletePromotionFromOrderUseCase::class, null, null),
                p1.get(CharitableCampaignUseCase::class, null, null),
                p1.get(CharitableCampaignProcessor::class, null, null),
                p1.get(RemoveCharitableCampaignUseCase::class, null, null),
                p1.get(GetCharitableCampaignByIdUseCase::class, null, null),
                p1.get(DeleteCharitableCampaignDataUseCase::class, null, null),
                p1.get(com.squareup.moshi.Moshi::class, null, null),
                p1.get(RefreshDeliveryCheckoutEstimateUseCase::class, null, null),
                p1.get(OrderPlacedUseCase::class, null, null),
                p1.get(AnalyticsTracker4::class, null, null),
                p1.get(SyncRecentFetchUseCase::class, null, null),
                p1.get(OrderRepository6::class, null, null)
            )
            // Scope-only. It depends on NavigationViewModel being resolvable from the same scope,
            // so that definition must exist wherever this one is used.
            7 -> CheckoutViewModel3(
                p1.get(AppContext::class, null, null),
                p1.get(CardRepository::class, null, null),
                p1.get(ToggleFlow::class, null, null),
                p1.get(OrderManager::class, null, null),
                p1.get(PlaceOrderUseCase::class, null, null),
                p1.get(GetRestaurantUseCase::class, null, null),
                p1.get(AuthRepository::class, null, null),
                p1.get(BrandRepository::class, null, null),
                p1.get(RefreshPaymentCardsUseCase::class, null, null),
                p1.get(CardRepository::class, null, null),
                p1.get(GiftCardBalanceUseCase::class, null, null),
                p1.get(DeliveryAddressSelector::class, null, null),
                p1.get(LastPaymentUseCase::class, null, null),
                p1.get(PickupRepository::class, null, null),
                p1.get(SettingsRepository::class, null, null),
                p1.get(IsEnrolledInLoyaltyFlowUseCase::class, null, null),
                p1.get(OrderSummaryUseCase::class, null, null),
                p1.get(GuestInfoPrefillUseCase::class, null, null),
                p1.get(NotificationSender::class, null, null),
                p1.get(SaveCardTokenUseCase::class, null, null),
                p1.get(CardTokenFetcher::class, null, null),
                p1.get(SessionManager::class, null, null),
                p1.get(CheckoutOwner::class, null, null),
                p1.get(PreferenceStore::class, null, null),
                p1.get(AnalyticsTracker2::class, null, null),
                p1.get(UpdateDeliveryAddressUseCase::class, null, null),
                p1.get(KeyValueStore::class, null, null),
                p1.get(GetOnlineOrderingStatusUseCase::class, null, null),
                p1.get(FulfilmentFlowProvider::class, null, null),
                p1.get(CharitableCampaignUseCase::class, null, null),
                p1.get(CharitableCampaignProcessor::class, null, null),
                p1.get(RemoveCharitableCampaignUseCase::class, null, null),
                p1.get(GroupOrderCampaignUseCase::class, null, null),
                p1.get(ApplyCampaignUseCase::class, null, null),
                p1.get(JsonConverter::class, null, null),
                p1.get(RewardsRepository::class, null, null),
                p1.get(OrderPlacedUseCase::class, null, null),
                p1.get(AnalyticsClient::class, null, null),
                p1.get(SyncRecentFetchUseCase::class, null, null),
                p1.get(ProfileRepository::class, null, null),
                p1.get(ErrorLogger::class, null, null)
            )
            // Scope-only, and it also pulls GetSputUseCase from the scope. The argument order
            // here differs from index 7 even where the types overlap, so the two lists cannot be
            // copied between each other.
            8 -> CheckoutViewModel4(
                p1.get(AppContext::class, null, null),
                p1.get(CheckoutEnvironment::class, null, null),
                p1.get(GuestInfoPrefillUseCase::class, null, null),
                p1.get(PreferencesStore::class, null, null),
                p1.get(AnalyticsTracker4::class, null, null),
                p1.get(OrderSummaryUseCase::class, null, null),
                p1.get(OrderSyncProcessor::class, null, null),
                p1.get(GetSputUseCase::class, null, null),
                p1.get(SubmitOrderUseCase2::class, null, null),
                p1.get(SuspendWorker::class, null, null),
                p1.get(LoyaltyRepository::class, null, null),
                p1.get(AnalyticsTracker2::class, null, null)
            )
            // The caller passes two Strings and then a Boolean. As with index 5, the two Strings
            // are not distinguishable by type. The final dependency is the only lookup in this
            // file with a qualifier. It asks for the BaseDeferred bound under
            // KoinQualifiers.baseDeferredQualifier, so an unqualified BaseDeferred definition will not
            // satisfy it.
            9 -> ArrivalViewModel(
                p2.elementAt(0, String::class),
                p2.elementAt(1, String::class),
                p2.elementAt(2, Boolean::class),
                p1.get(AppContext::class, null, null),
                p1.get(GetOrderUseCase::class, null, null),
                p1.get(GetRestaurantUseCase::class, null, null),
                p1.get(RestaurantRepository::class, null, null),
                p1.get(GetVendorDeliveryUseCase::class, null, null),
                p1.get(PickupStatusFetcher::class, null, null),
                p1.get(GetVendorDeliveryUseCase::class, null, null),
                p1.get(NoOpSuspendFunction::class, null, null),
                p1.get(Cache2::class, null, null),
                p1.get(GetCancellationEligibilityUseCase::class, null, null),
                p1.get(ItemFlowCreator::class, null, null),
                p1.get(com.bellavia.AnalyticsTracker4::class, null, null),
                p1.get(OrderService::class, null, null),
                p1.get(LocalRepository::class, null, null),
                p1.get(NetworkInjection::class, null, null),
                p1.get(HistoryRepository::class, null, null),
                p1.get(OfferLookupUseCase::class, null, null),
                p1.get(FeatureFlagManager::class, null, null),
                p1.get(DeliveryAddressLoader::class, null, null),
                p1.get(UnitSuspendAdapter::class, null, null),
                p1.get(IsEnrolledInLoyaltyUseCase::class, null, null),
                p1.get(NotificationBridge::class, null, null),
                p1.get(com.bellavia.ordering.util.PermissionUtil::class, null, null),
                p1.get(RewardsStatusUpdater::class, null, null),
                p1.get(FirstFragmentAction::class, null, null),
                p1.get(CardRepository::class, null, null),
                p1.get(ArrivalVehicleLookup::class, null, null),
                p1.get(LoadDeliveredOrderNumbersSuspend::class, null, null),
                p1.get(OrderIdUpdater::class, null, null),
                p1.get(DataFetchCoroutine::class, null, null),
                p1.get(Network3::class, null, null),
                p1.get(RequestSubmitter::class, null, null),
                p1.get(GeocodingService::class, null, null),
                p1.get(FeedbackCheckLambda::class, null, null),
                p1.get(FavoritesOrderHistoryProvider::class, null, null),
                p1.get(LocationRepository2::class, null, null),
                p1.get(GetOrderReceiptUseCase::class, null, null),
                p1.get(AdobeAnalyticsTracker::class, null, null),
                p1.get(PreferenceStore::class, null, null),
                p1.get(ProfileFlowMapper::class, null, null),
                p1.get(OrderRepository6::class, null, null),
                p1.get(androidx.lifecycle.SavedStateHandle::class, null, null),
                p1.get(FeatureFlagManager::class, null, null),
                p1.get(kotlinx.coroutines.Deferred::class, KoinQualifiers.baseDeferredQualifier, null)
            )
            // Scope-only, with eight dependencies.
            10 -> ProfileSettingsViewModel(
                p1.get(AppContext::class, null, null),
                p1.get(ProfileFlowMapper::class, null, null),
                p1.get(SignUpUseCase::class, null, null),
                p1.get(Cache2::class, null, null),
                p1.get(AchievementManager::class, null, null),
                p1.get(SessionRepository::class, null, null),
                p1.get(FeatureFlagManager::class, null, null),
                p1.get(PreferencesStore::class, null, null)
            )
            // The caller passes four values in order: an android.location.Address, a String, a
            // DeliveryFormActionType, and a second String. The two Strings are separated by the
            // action type, so their positions must stay fixed. It also resolves MenuViewModel2
            // from the scope.
            11 -> DeliveryFormViewModel(
                p2.elementAt(0, Address::class),
                p2.elementAt(1, String::class),
                p2.elementAt(2, DeliveryFormActionType::class),
                p2.elementAt(3, String::class),
                p1.get(PlacesRepository::class, null, null),
                p1.get(CustomerRepository::class, null, null),
                p1.get(SaveDeliveryAddressUseCase::class, null, null),
                p1.get(AccountRepository::class, null, null),
                p1.get(ConfigRepository::class, null, null),
                p1.get(GetRestaurantUseCase::class, null, null),
                p1.get(StartDeliveryOrderUseCase::class, null, null),
                p1.get(GetDeliveryAddressesUseCase::class, null, null),
                p1.get(FetchFulfilmentUseCase::class, null, null),
                p1.get(DeleteDeliveryAddressUseCase::class, null, null),
                p1.get(ClearDeliveryAddressUseCase::class, null, null),
                p1.get(UpdateDeliveryAddressUseCase::class, null, null),
                p1.get(GetDeliveryAddressUseCase::class, null, null),
                p1.get(GetGuestDeliveryAddressUseCase::class, null, null),
                p1.get(GetUnavailableItemsUseCase::class, null, null),
                p1.get(NutritionRepository::class, null, null),
                p1.get(SessionManager::class, null, null),
                p1.get(AnalyticsTracker::class, null, null),
                p1.get(AnalyticsTracker4::class, null, null)
            )
            // Scope-only, with three dependencies, and no caller parameters are read.
            12 -> DeliveryInstructionsViewModel(
                p1.get(CheckoutOwner::class, null, null),
                p1.get(SubmitOrderUseCase2::class, null, null),
                p1.get(UpdateDeliveryAddressUseCase::class, null, null)
            )
            // Scope-only. Quota must be declared in the scope for this to resolve.
            13 -> AddGiftCardViewModel(
                p1.get(CheckoutOwner::class, null, null),
                p1.get(BrandRepository::class, null, null),
                p1.get(FetchConfigUseCase::class, null, null),
                p1.get(Quota::class, null, null)
            )
            // Scope-only. It uses RestaurantSearchUseCase, not the RestaurantSearchUseCase2 used
            // at indices 6 and 9, so the two bindings are resolved independently.
            14 -> PointsRequestViewModel(
                p1.get(AppContext::class, null, null),
                p1.get(CardRepository::class, null, null),
                p1.get(RestaurantSearchUseCase::class, null, null),
                p1.get(AnalyticsTracker::class, null, null),
                p1.get(LoyaltyApi::class, null, null)
            )
            // Scope-only, with four dependencies.
            15 -> PaymentCardsViewModel(
                p1.get(AppContext::class, null, null),
                p1.get(SavedPaymentFilter::class, null, null),
                p1.get(CardRepository::class, null, null),
                p1.get(CardEligibilityChecker::class, null, null)
            )
            // Scope-only, with six dependencies.
            16 -> ViewModelHolder(
                p1.get(AppContext::class, null, null),
                p1.get(SyncResultHandler::class, null, null),
                p1.get(DeleteCardUseCase::class, null, null),
                p1.get(ConsentStore::class, null, null),
                p1.get(PaymentCardBalanceFetcher::class, null, null),
                p1.get(ScreenTracker::class, null, null)
            )
            // The caller supplies a single Boolean as the first parameter. The rest comes from the
            // scope.
            17 -> MinVersionObserverDefinition(p1, p2)
            // Scope-only, with three dependencies.
            18 -> CommitmentSource(
                p1.get(AppContext::class, null, null),
                p1.get(CardRepository::class, null, null),
                p1.get(AnalyticsTracker4::class, null, null)
            )
            // Needs no dependencies and no caller parameters.
            19 -> CommitmentViewModel()
            // Scope-only, with ten dependencies.
            20 -> ProfileEditViewModel(
                p1.get(AppContext::class, null, null),
                p1.get(CardRepository::class, null, null),
                p1.get(Cache2::class, null, null),
                p1.get(ProfileFlowMapper::class, null, null),
                p1.get(IsEnrolledInLoyaltyUseCase::class, null, null),
                p1.get(PickupPreferenceLoader::class, null, null),
                p1.get(PickupPreferenceUseCase::class, null, null),
                p1.get(DietaryTagsLoader::class, null, null),
                p1.get(PreferencesStore::class, null, null),
                p1.get(AnalyticsTracker4::class, null, null)
            )
            // Scope-only, with three dependencies.
            21 -> NameValidationViewModel(
                p1.get(ProfileLoader::class, null, null),
                p1.get(Network3::class, null, null),
                p1.get(RequestUseCase::class, null, null)
            )
            // Scope-only, with seven dependencies.
            22 -> EmailFormViewModel(
                p1.get(AppContext::class, null, null),
                p1.get(CardRepository::class, null, null),
                p1.get(ProfileLoader::class, null, null),
                p1.get(FormValidator::class, null, null),
                p1.get(AnalyticsTracker4::class, null, null),
                p1.get(Navigator::class, null, null),
                p1.get(LogoutUseCase::class, null, null)
            )
            // Scope-only, with six dependencies.
            23 -> PhoneNumberViewModel(
                p1.get(AppContext::class, null, null),
                p1.get(CardRepository::class, null, null),
                p1.get(ProfileLoader::class, null, null),
                p1.get(SuspendRequestRunner::class, null, null),
                p1.get(AnalyticsTracker4::class, null, null),
                p1.get(LogoutUseCase::class, null, null)
            )
            // Scope-only, with eight dependencies.
            24 -> OrderViewModel2(
                p1.get(ProfileFlowMapper::class, null, null),
                p1.get(SubscriptionSyncUseCase::class, null, null),
                p1.get(IsEnrolledInLoyaltyUseCase::class, null, null),
                p1.get(SessionManager::class, null, null),
                p1.get(ToggleFlow::class, null, null),
                p1.get(AnnouncementsSyncer::class, null, null),
                p1.get(LoyaltyManager::class, null, null),
                p1.get(AchievementManager::class, null, null)
            )
            // The caller supplies two Strings and an OrderHistoryCardType as the first parameters.
            // The remaining values come from the scope.
            25 -> OrderDetailsViewModel(
                p2.elementAt(0, String::class),
                p2.elementAt(1, String::class),
                p2.elementAt(2, com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType::class),
                p1.get(AppContext::class, null, null),
                p1.get(AppContextFlowUseCase::class, null, null),
                p1.get(GetMealsFromOrderUseCase::class, null, null),
                p1.get(IsOrderNonDeliverableUseCase::class, null, null),
                p1.get(GetFulfilmentFlowUseCase::class, null, null),
                p1.get(GetLastOrderRestaurantIdUseCase::class, null, null),
                p1.get(ShowAddToCartWarningUseCase::class, null, null),
                p1.get(ReorderMealUseCase::class, null, null),
                p1.get(EpopDisplayUseCase::class, null, null),
                p1.get(GetOrderHistoryByIdUseCase::class, null, null),
                p1.get(AddOrderToFavoritesUseCase::class, null, null),
                p1.get(DeleteOrderFromFavoritesUseCase::class, null, null),
                p1.get(IsEnrolledInLoyaltyFlowUseCase::class, null, null),
                p1.get(IsEligibleForLoyaltyFlowUseCase::class, null, null)
            )
            // Scope-only, with nine dependencies.
            26 -> BirthdayViewModel(
                p1.get(AppContext::class, null, null),
                p1.get(CardRepository::class, null, null),
                p1.get(ProfileLoader::class, null, null),
                p1.get(StringSuspendAction::class, null, null),
                p1.get(AchievementManager::class, null, null),
                p1.get(LogoutUseCase::class, null, null),
                p1.get(SharedFlowEmitter::class, null, null),
                p1.get(PreferenceStore::class, null, null),
                p1.get(BooleanSuspendAction::class, null, null)
            )
            // Delegates to a helper that ignores p2, so any parameters a caller passes for this
            // index have no effect.
            27 -> buildDependencyViewModel(p1, p2)
            // Delegates to a helper and, like index 27, takes no caller parameters.
            28 -> buildAltDependencyViewModel(p1, p2)
            else -> FoodprintViewModel(
                p1.get(SustainabilityHistoryUseCase::class, null, null)
            )
        }
    }

}
