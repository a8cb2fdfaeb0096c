/*
 * Dialog click handler whose action depends on kind. Kind 0 treats primary as a two-argument
 * callback and secondary as an OrderDao, passing the order id and the option at the clicked index,
 * then dismisses the dialog. Any other kind treats both objects as RateAppActivity instances,
 * starts a store intent built from values fetched from Airship, then cancels the dialog and
 * finishes the activity.
 */
package com.bellavia;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;

import com.urbanairship.Airship;
import com.urbanairship.UALog;
import com.urbanairship.actions.RateAppActivity;

import kotlin.jvm.functions.Function2;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object primary;
    public final Object secondary;

    public DialogClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        Object obj = this.secondary;
        Object obj2 = this.primary;
        switch (i2) {
            case 0:
                Function2 function2 = (Function2) obj2;
                OrderDao orderDao = (OrderDao) obj;
                // The clicked position i is used directly as the index into options.
                function2.invoke(orderDao.id, orderDao.options.get(i));
                dialogInterface.dismiss();
                return;
            default:
                RateAppActivity rateAppActivity = (RateAppActivity) obj2;
                RateAppActivity rateAppActivity2 = (RateAppActivity) obj;
                try {
                    DevicePlatform devicePlatformF = Airship.k().f().f();
                    // The intent is built against primary but started from secondary.
                    rateAppActivity2.startActivity(StoreLinks.createStoreIntent(rateAppActivity, devicePlatformF, Airship.k().a()));
                } catch (ActivityNotFoundException e) {
                    // A missing handler is only logged, so the dialog is still cancelled and the
                    // activity still finishes below.
                    UALog.e(e, "No web browser available to handle request to open the store link.");
                }
                dialogInterface.cancel();
                rateAppActivity2.finish();
                return;
        }
    }
}
