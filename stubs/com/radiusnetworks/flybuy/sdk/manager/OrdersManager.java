// Stand-in for the FlyBuy SDK's orders manager (no registry here serves the SDK; the FlyBuy server
// can't be had): create makes the order from the options it is given for that site, keeps it and
// hands it to the callback; getAll gives the orders kept. Called members only.
package com.radiusnetworks.flybuy.sdk.manager;

import com.radiusnetworks.flybuy.sdk.data.room.domain.Order;
import com.radiusnetworks.flybuy.sdk.data.room.domain.Site;
import com.radiusnetworks.flybuy.sdk.manager.builder.OrderOptions;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class OrdersManager {
    private final List<Order> orders = new ArrayList<>();

    public synchronized List<Order> getAll() {
        return new ArrayList<>(orders);
    }

    public void create(String sitePartnerIdentifier, OrderOptions options, Function2 callback) {
        Order order = new Order(options.getPartnerIdentifier(), new Site(sitePartnerIdentifier), "created",
                options.getPickupWindow(), "created");
        synchronized (this) {
            orders.add(order);
        }
        if (callback != null) {
            callback.invoke(order, null);
        }
    }
}
