// Stand-in for the FlyBuy SDK's orders manager (no registry here serves the SDK; the FlyBuy server
// can't be had): create makes the order from the options it is given for that site, keeps it and
// hands it to the callback; getAll gives the orders kept, openLiveData the open ones (published
// when an order is made and when an activity starts). An order-update push asks the FlyBuy server
// again (OrdersOperation). Called members only.
package com.radiusnetworks.flybuy.sdk.manager;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.radiusnetworks.flybuy.sdk.data.room.domain.DomainKt;
import com.radiusnetworks.flybuy.sdk.data.room.domain.Order;
import com.radiusnetworks.flybuy.sdk.data.room.domain.Site;
import com.radiusnetworks.flybuy.sdk.manager.builder.OrderOptions;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class OrdersManager {
    private final List<Order> orders = new ArrayList<>();
    private final MutableLiveData<List<Order>> openLiveData = new MutableLiveData<>(new ArrayList<>());
    private final OrdersOperation ordersOperation;
    private volatile boolean activityStarted;

    /** The orders manager of one FlyBuy instance (FlyBuyInstance), for its app authorization id. */
    public OrdersManager(Context context, String appAuthId) {
        this.ordersOperation = new OrdersOperation(appAuthId);
    }

    public MutableLiveData<List<Order>> getOpenLiveData() {
        return openLiveData;
    }

    public OrdersOperation getOrdersOperation() {
        return ordersOperation;
    }

    public boolean isActivityStarted() {
        return activityStarted;
    }

    public void onActivityStarted() {
        activityStarted = true;
        publishOpen();
    }

    public void onActivityStopped() {
        activityStarted = false;
    }

    private void publishOpen() {
        List<Order> open = new ArrayList<>();
        for (Order order : getAll()) {
            if (DomainKt.open(order)) {
                open.add(order);
            }
        }
        openLiveData.postValue(open);
    }

    public synchronized List<Order> getAll() {
        return new ArrayList<>(orders);
    }

    public void create(String sitePartnerIdentifier, OrderOptions options, Function2 callback) {
        Order order;
        synchronized (this) {
            order = new Order(options.getPartnerIdentifier(), new Site(sitePartnerIdentifier), "created",
                    options.getPickupWindow(), "created", orders.size() + 1);
            orders.add(order);
        }
        publishOpen();
        if (callback != null) {
            callback.invoke(order, null);
        }
    }
}
