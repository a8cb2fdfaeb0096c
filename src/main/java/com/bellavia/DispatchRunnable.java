/*
 * Runnable that delivers one int argument to a target, with the action chosen by kind. Kind 0 sets
 * the current step on a connection state's actions. Kind 1 notifies a copied list of listeners.
 * Kind 2 calls p0 on the calendar's h field. Kind 3, or any other value, calls p0 on a
 * RecyclerView.
 */
package com.bellavia;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendar;

import java.util.ArrayList;
import java.util.List;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final int argument;
    public final Object target;

    public DispatchRunnable(List callbacks, int argument, Throwable unused) {
        this.kind = 1;
        MenuTabsKt.checkNotNull(callbacks, "initCallbacks cannot be null");
        // The list is copied, so changes made later to the caller's list do not change who gets
        // notified.
        this.target = new ArrayList(callbacks);
        this.argument = argument;
    }

    public DispatchRunnable(Object target, int argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public DispatchRunnable(RecyclerView recyclerView, int position) {
        this.kind = 3;
        this.argument = position;
        this.target = recyclerView;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AppUtils appUtils = (AppUtils) ((ConnectionState) target).actions;
                // When actions is null, kind 0 does nothing.
                if (appUtils != null) {
                    appUtils.setCurrentStep(argument);
                }
                break;
            case 1:
                ArrayList arrayList = (ArrayList) target;
                int listSize = arrayList.size();
                // An argument of 1 calls onOtherEvent on every listener; any other argument calls
                // onEvent. Both run in list order.
                if (argument != 1) {
                    for (int i = 0; i < listSize; i++) {
                        ((Listener) arrayList.get(i)).onEvent();
                    }
                } else {
                    for (int i = 0; i < listSize; i++) {
                        ((Listener) arrayList.get(i)).onOtherEvent();
                    }
                }
                break;
            case 2:
                ((MaterialCalendar) target).h.p0(argument);
                break;
            default:
                ((RecyclerView) target).p0(argument);
                break;
        }
    }
}
