/*
 * Supplies the two composable bodies of the account screen from one Function2, picking the body by
 * classId. Body 0 collects the fragment's scaffold state and gives the scaffold a remembered body
 * 1 as its content. Body 1 collects the view model's UI state and draws the account screen with a
 * remembered event handler. Both bodies skip drawing when the composer reports that nothing
 * changed and skipping is allowed.
 */
package com.bellavia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.bellavia.ordering.account.AccountFragment;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AccountComposeLambda implements Function2 {
    public final int classId;
    public final AccountFragment fragment;

    /**
     * classId selects the body in invoke: 0 builds the scaffold, and any other value builds the
     * screen content.
     */
    public AccountComposeLambda(AccountFragment accountFragment, int i) {
        this.classId = i;
        this.fragment = accountFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                int stable = AccountFragment.stable;
                AccountFragment accountFragment = this.fragment;
                // The low two bits of the changed mask equal 2 only when no argument changed. Only
                // in that case, and with a skipping composer, is the group ended without drawing.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    // The content is body 1 of this same class, wrapped by
                    // rememberComposableLambda under a fixed key so it is kept across
                    // recompositions.
                    ComposeScaffold.scaffold((ScaffoldState) ComposeStateUtils.collectAsState(accountFragment.scaffoldState(), composer).getValue(), ComposableLambdaKt.rememberComposableLambda(-815408881, true, new AccountComposeLambda(accountFragment, 1), composer, 54), composer, 48, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                int stable2 = AccountFragment.stable;
                AccountFragment accountFragment2 = this.fragment;
                if ((intValue2 & 3) != 2 || !composer2.getSkipping()) {
                    // Reading the view model through its Lazy creates it on first access.
                    // Collecting the UI state as Compose state makes every new value recompose
                    // this body.
                    AccountUiState value = (AccountUiState) ComposeStateUtils.collectAsState((StateFlowSource) ((AccountViewModel) ((Lazy) accountFragment2.viewModel).getValue()).uiStateHolder.flow, composer2).getValue();
                    boolean changed = composer2.changedInstance(accountFragment2);
                    Object remembered = composer2.rememberedValue();
                    // Create the handler only once per fragment instance.
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new AnalyticsEventHandler(accountFragment2, 2);
                        composer2.updateRememberedValue(remembered);
                    }
                    // The remembered handler becomes the screen's event callback.
                    ScreenComposables.accountScreen(value, (Function1) remembered, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
