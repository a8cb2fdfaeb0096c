/*
 * Click action that opens one legal link from the current country configuration through the view
 * model. Kind 0 to 6 picks the link, and any other kind opens a fixed page. Each call reads the
 * URL from uiState at that moment and returns Unit.
 */
package com.bellavia;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PrivacyLinkAction implements Function0 {
    public final int kind;
    public final LoginViewModel viewModel;
    public final LoginUiState uiState;

    public PrivacyLinkAction(LoginViewModel viewModel, LoginUiState uiState, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke() {
        // Kind is fixed at construction: 0 policy, 1 terms, 2 notice, 3 rights, 4 rules, 5 help, 6
        // cookie.
        switch (this.kind) {
            case 0:
                this.viewModel.openUrl(this.uiState.countryConfig.legalLinks.policyUrl);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.openUrl(this.uiState.countryConfig.legalLinks.termsUrl);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.openUrl(this.uiState.countryConfig.legalLinks.noticeUrl);
                return Unit.INSTANCE;
            case 3:
                this.viewModel.openUrl(this.uiState.countryConfig.legalLinks.rightsUrl);
                return Unit.INSTANCE;
            case 4:
                this.viewModel.openUrl(this.uiState.countryConfig.legalLinks.rulesUrl);
                return Unit.INSTANCE;
            case 5:
                this.viewModel.openUrl(this.uiState.countryConfig.legalLinks.helpUrl);
                return Unit.INSTANCE;
            case 6:
                this.viewModel.openUrl(this.uiState.countryConfig.legalLinks.cookieUrl);
                return Unit.INSTANCE;
            default:
                // getClass() throws NullPointerException when legalLinks is null, as the other
                // branches would when reading a field from it, even though the URL opened here is
                // a constant.
                this.uiState.countryConfig.legalLinks.getClass();
                this.viewModel.openUrl("https://www.brand.example/privacy-policy#financial-incentives");
                return Unit.INSTANCE;
        }
    }
}
