/*
 * Action bound to a SustainabilityViewModel that sends an ACTION_VIEW intent through the view
 * model's intent events. A which of 0 opens one fixed web address and any other value opens a
 * second one.
 */
package com.bellavia;

import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenUrlAction2 implements Function0 {
    public final int which;
    public final SustainabilityViewModel viewModel;

    public OpenUrlAction2(SustainabilityViewModel sustainabilityViewModel, int which) {
        this.which = which;
        this.viewModel = sustainabilityViewModel;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.which) {
            case 0:
                this.viewModel.getIntentEvents().send(new Intent(Intent.ACTION_VIEW, Uri.parse("https://howgood.com")));
                // Function0 must return an object, so Unit.INSTANCE stands in for "no result" to
                // Kotlin callers.
                return Unit.INSTANCE;
            default:
                this.viewModel.getIntentEvents().send(new Intent(Intent.ACTION_VIEW, Uri.parse("https://brand.example/realfoodprint")));
                return Unit.INSTANCE;
        }
    }
}
