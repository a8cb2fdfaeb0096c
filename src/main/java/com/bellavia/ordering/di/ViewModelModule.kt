/*
 * Registers each screen's ViewModel in a Dagger multibound map, keyed by the ViewModel's class
 * through ViewModelKey. Every abstract method is a @Binds @IntoMap declaration: Dagger writes no
 * body for it. Instead it takes the concrete ViewModel from the graph, treats it as a ViewModel
 * and adds a Provider for it under the class named in the annotation. The result is a
 * Map<Class<out ViewModel>, Provider<ViewModel>> that any class in the same component can inject.
 * App code never calls these methods; only their annotations and parameter types matter.
 */
package com.bellavia.ordering.di

import androidx.lifecycle.ViewModel

import com.bellavia.ordering.ui.feature.account.bonus.BonusesViewModel
import com.bellavia.ordering.ui.feature.account.password.ForgotPasswordViewModel
import com.bellavia.ordering.ui.feature.account.password.ResetPasswordViewModel
import com.bellavia.ordering.ui.feature.account.pointshistory.PointsHistoryViewModel
import com.bellavia.ordering.ui.feature.account.preferences.PreferencesViewModel
import com.bellavia.ordering.ui.feature.error.AppDisabledViewModel
import com.bellavia.ordering.ui.feature.error.ErrorNotConnectedViewModel
import com.bellavia.ordering.ui.feature.error.ErrorViewModel
import com.bellavia.ordering.ui.feature.error.RestaurantMenuUnavailableViewModel
import com.bellavia.ordering.ui.feature.explainer.CelebrateExplainerViewModel
import com.bellavia.ordering.ui.feature.explainer.FAQExplainerViewModel
import com.bellavia.ordering.ui.feature.feedback.FeedbackHelperViewModel
import com.bellavia.ordering.ui.feature.login.LoginViewModel
import com.bellavia.ordering.ui.feature.menu.MenuCategoriesViewModel
import com.bellavia.ordering.ui.feature.menu.MenuSubCategoriesViewModel
import com.bellavia.ordering.ui.feature.menu.mealbuilder.MealBuilderItemsViewModel
import com.bellavia.ordering.ui.feature.menu.mealbuilder.MealBuilderViewModel
import com.bellavia.ordering.ui.feature.menu.pcm.PCMViewModel
import com.bellavia.ordering.ui.feature.orderstatus.OrderStatusViewModel
import com.bellavia.ordering.ui.feature.rewards.scanrewards.RewardsQRCodeViewModel
import com.bellavia.ordering.ui.feature.rewards.scanrewards.RewardsScanViewModel
import com.bellavia.ordering.ui.feature.signup.SignUpViewModel
import com.bellavia.ordering.ui.feature.wallet.AddCardViewModel
import com.bellavia.ordering.ui.feature.wallet.AddGiftCardViewModel
import com.bellavia.ordering.ui.feature.wallet.CreditCardsViewModel
import com.bellavia.ordering.ui.feature.wallet.GiftCardViewModel
import com.bellavia.ordering.ui.feature.wallet.WalletViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Abstract binding class that maps [ViewModel]s to their KClass references for storage inside
 *      the Dagger graph.
 */
@Module
abstract class ViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(LoginViewModel::class)
    abstract fun bindLoginViewModel(viewModel: LoginViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CelebrateExplainerViewModel::class)
    abstract fun bindCelebrateExplainerViewModel(viewModel: CelebrateExplainerViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FAQExplainerViewModel::class)
    abstract fun bindFAQExplainerViewModel(viewModel: FAQExplainerViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MenuCategoriesViewModel::class)
    abstract fun bindMenuCategoriesViewModel(viewModel: MenuCategoriesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MenuSubCategoriesViewModel::class)
    abstract fun bindMenuSubCategoriesViewModel(viewModel: MenuSubCategoriesViewModel): ViewModel

    /**
     * MealBuilderViewModel and MealBuilderItemsViewModel have separate keys, so each gets its own
     * map entry and provider.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MealBuilderViewModel::class)
    abstract fun bindMenuMealBuilderViewModel(viewModel: MealBuilderViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MealBuilderItemsViewModel::class)
    abstract fun bindMenuMealBuilderItemsViewModel(viewModel: MealBuilderItemsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RewardsScanViewModel::class)
    abstract fun bindRewardsScanViewModel(viewModel: RewardsScanViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ErrorNotConnectedViewModel::class)
    abstract fun bindErrorNotConnectedViewModel(viewModel: ErrorNotConnectedViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RestaurantMenuUnavailableViewModel::class)
    abstract fun bindRestaurantMenuUnavailableViewModel(
        viewModel: RestaurantMenuUnavailableViewModel
    ): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RewardsQRCodeViewModel::class)
    abstract fun bindRewardsQRCodeViewModel(viewModel: RewardsQRCodeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(WalletViewModel::class)
    abstract fun bindWalletViewModel(viewModel: WalletViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AddCardViewModel::class)
    abstract fun bindAddCardViewModel(viewModel: AddCardViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(GiftCardViewModel::class)
    abstract fun bindGiftCardViewModel(viewModel: GiftCardViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AddGiftCardViewModel::class)
    abstract fun bindAddEditCardViewModel(viewModel: AddGiftCardViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ErrorViewModel::class)
    abstract fun bindErrorViewModel(viewModel: ErrorViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AppDisabledViewModel::class)
    abstract fun bindAppDisabledViewModel(viewModel: AppDisabledViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PreferencesViewModel::class)
    abstract fun bindPreferenceViewModel(viewModel: PreferencesViewModel): ViewModel

    /**
     * Here too the key is CreditCardsViewModel::class, so a lookup by a class named after the
     * method would find no entry.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CreditCardsViewModel::class)
    abstract fun bindPaymentViewModel(viewModel: CreditCardsViewModel): ViewModel

    /**
     * This entry is stored under FeedbackHelperViewModel::class, whatever the method is called.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FeedbackHelperViewModel::class)
    abstract fun bindFeedbackViewModel(viewModel: FeedbackHelperViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PointsHistoryViewModel::class)
    abstract fun bindPointsHistoryViewModel(viewModel: PointsHistoryViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BonusesViewModel::class)
    abstract fun bindBonusesViewModel(viewModel: BonusesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PCMViewModel::class)
    abstract fun bindPcmViewModel(viewModel: PCMViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ForgotPasswordViewModel::class)
    abstract fun bindForgotPasswordViewModel(viewModel: ForgotPasswordViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ResetPasswordViewModel::class)
    abstract fun bindResetPasswordViewModel(viewModel: ResetPasswordViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OrderStatusViewModel::class)
    abstract fun bindOrderStatusViewModel(viewModel: OrderStatusViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SignUpViewModel::class)
    abstract fun bindSignUpViewModel(viewModel: SignUpViewModel): ViewModel
}
