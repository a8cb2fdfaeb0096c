/*
 * Zero-argument callback bound to a VerifyPhoneNumberFragment, whose behavior is chosen by the
 * type given at construction. Type 0 sends the VERIFY_PHONE tracking event and returns Unit. Any
 * other value packs five navigation arguments into a ParameterList.
 */
package com.bellavia;

import com.bellavia.ordering.ui.fragment.verify.VerifyPhoneNumberFragment;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VerifyPhoneCallback implements Function0 {
    public final int type;
    public final VerifyPhoneNumberFragment fragment;

    public VerifyPhoneCallback(VerifyPhoneNumberFragment verifyPhoneNumberFragment, int i) {
        this.type = i;
        this.fragment = verifyPhoneNumberFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        VerifyPhoneNumberFragment verifyPhoneNumberFragment = this.fragment;
        switch (i) {
            // Resolves the fragment's lazy tracker on first use, then sends one event.
            case 0:
                int i2 = VerifyPhoneNumberFragment.stable;
                ((AnalyticsTracker4) ((Lazy) verifyPhoneNumberFragment.binding).getValue()).track(TrackingEvent.VERIFY_PHONE);
                return Unit.INSTANCE;
            default:
                int i3 = VerifyPhoneNumberFragment.stable;
                // The order is accountInfo, navigateHomeOnLogin, launchForGroupOrder, fromAction,
                // resultBundle, each read through argsLazy.getValue(), and the array is passed
                // through kotlin.collections.c.O0.
                Object[] objArr = new Object[5];
                ArgsLazy argsLazy = verifyPhoneNumberFragment.sharedViewModel;
                objArr[0] = ((VerifyPhoneNumberFragmentArgs) argsLazy.getValue()).accountInfo;
                objArr[1] = ((VerifyPhoneNumberFragmentArgs) argsLazy.getValue()).navigateHomeOnLogin;
                objArr[2] = ((VerifyPhoneNumberFragmentArgs) argsLazy.getValue()).launchForGroupOrder;
                objArr[3] = ((VerifyPhoneNumberFragmentArgs) argsLazy.getValue()).fromAction;
                objArr[4] = ((VerifyPhoneNumberFragmentArgs) argsLazy.getValue()).resultBundle;
                return new ParameterList(2, kotlin.collections.c.O0(objArr));
        }
    }
}
