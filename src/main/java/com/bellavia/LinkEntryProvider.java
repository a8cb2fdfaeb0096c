/*
 * A Kotlin no-argument function that opens one policy link through the view model and returns
 * Unit. Cases 0 to 6 each read a different URL field from the state's stringProvider.orderTagUrl,
 * and any other caseId opens a fixed link.
 */
package com.bellavia;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LinkEntryProvider implements Function0 {
    public final int caseId;
    public final SubscriptionViewModel viewModel;
    public final ProfileEditState state;

    public LinkEntryProvider(SubscriptionViewModel subscriptionViewModel, ProfileEditState profileEditState, int i) {
        this.caseId = i;
        viewModel = subscriptionViewModel;
        state = profileEditState;
    }

    @Override
    public final Object invoke() {
        int i = this.caseId;
        ProfileEditState profileEditState = state;
        Unit unit = Unit.INSTANCE;
        SubscriptionViewModel subscriptionViewModel = viewModel;
        // Cases 0 to 6 open the terms, privacy, financial, cookie, accessibility, legal and CCPA
        // fields in that order. Each field is read when invoke runs, not when the object is built.
        switch (i) {
            case 0:
                subscriptionViewModel.openUrl7(profileEditState.stringProvider.orderTagUrl.termsUrl);
                return unit;
            case 1:
                subscriptionViewModel.openUrl7(profileEditState.stringProvider.orderTagUrl.privacyUrl);
                return unit;
            case 2:
                subscriptionViewModel.openUrl7(profileEditState.stringProvider.orderTagUrl.financialUrl);
                return unit;
            case 3:
                subscriptionViewModel.openUrl7(profileEditState.stringProvider.orderTagUrl.cookieUrl);
                return unit;
            case 4:
                subscriptionViewModel.openUrl7(profileEditState.stringProvider.orderTagUrl.accessibilityUrl);
                return unit;
            case 5:
                subscriptionViewModel.openUrl7(profileEditState.stringProvider.orderTagUrl.legalUrl);
                return unit;
            case 6:
                subscriptionViewModel.openUrl7(profileEditState.stringProvider.orderTagUrl.ccpaUrl);
                return unit;
            // Any caseId outside 0 to 6, including negative values, lands here.
            default:
                // Dereferences orderTagUrl, so a null value throws here just as it would in the
                // other cases, even though the link opened next does not come from it.
                profileEditState.stringProvider.orderTagUrl.getClass();
                subscriptionViewModel.openUrl7("https://www.ordering.example/privacy-policy#financial-incentives");
                return unit;
        }
    }
}
