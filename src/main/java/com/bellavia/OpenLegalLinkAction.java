/*
 * Callback that posts a view intent to the gift-card view model's intent events: kind 0 opens the
 * privacy policy page, any other kind the terms page.
 */
package com.bellavia;

import android.content.Intent;
import android.net.Uri;

import com.bellavia.ordering.ui.fragment.addgiftcard.AddGiftCardViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenLegalLinkAction implements Function0 {
    public final int kind;
    public final AddGiftCardViewModel owner;

    public OpenLegalLinkAction(AddGiftCardViewModel owner2, int kind2) {
        this.kind = kind2;
        this.owner = owner2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A fresh Intent is built on every call, and nothing is started here; it is only
                // posted.
                this.owner.getIntentEvents().post(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policies.google.com/privacy?hl=en-US")));
                return Unit.INSTANCE;
            default:
                this.owner.getIntentEvents().post(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policies.google.com/terms?hl=en-US")));
                return Unit.INSTANCE;
        }
    }
}
