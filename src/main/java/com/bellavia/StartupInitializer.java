package com.bellavia;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Suspend function holding the dependencies that startup work needs; invoke runs that work inside
 * a coroutine scope.
 */
public final class StartupInitializer extends UseCase<Object, Object> {
   public final DatabaseIdleWaiter repository;
   public final AuthApiClient settingsStore;
   public final CharityRepository analyticsTracker;
   public final OrderRepository3 userSession;
   public final ProfileRepository cartSession;
   public final Keystore localeProvider;
   public final DataSource featureFlags;
   public final OrderRepository5 networkMonitor;
   public final PaymentCardsLoader pricingCache;
   public final RestaurantRepository orderService;
   public final ModelHolder sessionRepository;
   public final ActionScheduler menuRepository;
   public final Metrics paymentRepository;
   public final ViewStateHolder2 startupTask;

   public StartupInitializer(DatabaseIdleWaiter repository, AuthApiClient settingsStore, CharityRepository analyticsTracker, OrderRepository3 userSession, ProfileRepository cartSession, ConfigProvider configProvider, Keystore localeProvider, DataSource featureFlags, OrderRepository5 networkMonitor, PaymentCardsLoader pricingCache, RestaurantRepository orderService, ModelHolder sessionRepository, ActionScheduler menuRepository, Metrics paymentRepository, ViewStateHolder2 startupTask) {
      this.repository = repository;
      this.settingsStore = settingsStore;
      this.analyticsTracker = analyticsTracker;
      this.userSession = userSession;
      this.cartSession = cartSession;
      this.localeProvider = localeProvider;
      this.featureFlags = featureFlags;
      this.networkMonitor = networkMonitor;
      this.pricingCache = pricingCache;
      this.orderService = orderService;
      this.sessionRepository = sessionRepository;
      this.menuRepository = menuRepository;
      this.paymentRepository = paymentRepository;
      this.startupTask = startupTask;
   }

   @Override
   public Object execute(Object input, Continuation<? super Object> continuation) {
      // The scoped lambda is built with this instance so it can reach every stored dependency. The
      // caller's continuation resumes once the scope returns.
      return CoroutineScopeKt.coroutineScope(new SwitchSuspendLambda2(this, (Continuation<Object>)null, 9), continuation);
   }
}
