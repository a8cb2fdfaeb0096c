/*
 * Static helpers that read Order and ActiveOrder objects. They map ready times to badge drawables
 * and check fulfillment times. They also count meals, test for delivery, discounts and minimum
 * order, read the service fee, filter today's orders and format fulfillment dates. Every date
 * string here goes through DateUtil with the pattern yyyy-MM-dd'T'HH:mm:ss, and most helpers treat
 * a null order as zero, false or null.
 */
package com.bellavia.ordering.util;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.order.ActiveOrder;
import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.model.order.OrderMeal;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class OrderUtil {
    public static final String TAG = OrderUtil.class.getSimpleName();

    public static final String NO_OFFER_NAME = "none";
    private static final double HOUR_IN_MILLISECONDS = 3600.0;

    /**
     * Only the first ready time is used. DateUtil's offset from now is turned into minutes and
     * bucketed in five-minute steps, so 12 minutes selects the ten-to-fifteen badge. A DateUtil
     * result of -1 or less, 30 minutes or more, or a null or empty array gives -1.
     */
    public static int getReadableReadyTime(String[] availableReadyTimes) {
        if (availableReadyTimes != null && availableReadyTimes.length > 0) {
            long subtractionResult = DateUtil.subtractFromCurrentTime(availableReadyTimes[0], "yyyy-MM-dd'T'HH:mm:ss");
            if (subtractionResult > -1) {
                int readyTimeMinutes = DateUtil.convertMilliSecondsToMinutes(subtractionResult);
                if (readyTimeMinutes >= 0 && readyTimeMinutes < 5)
                    return R.drawable.img_cta_badge_ready_asap;
                else if (readyTimeMinutes >= 5 && readyTimeMinutes < 10)
                    return R.drawable.img_cta_badge_ready_five_ten;
                else if (readyTimeMinutes >= 10 && readyTimeMinutes < 15)
                    return R.drawable.img_cta_badge_ready_ten_fifteen;
                else if (readyTimeMinutes >= 15 && readyTimeMinutes < 20)
                    return R.drawable.img_cta_badge_ready_fifteen_twenty;
                else if (readyTimeMinutes >= 20 && readyTimeMinutes < 25)
                    return R.drawable.img_cta_badge_ready_twenty_twenty_five;
                else if (readyTimeMinutes >= 25 && readyTimeMinutes < 30)
                    return R.drawable.img_cta_badge_ready_twenty_five_thirty;
            }
        }

        return -1;
    }

    public static boolean isValidFulfillmentTime(String fulfillmentTime) {
        if (StringUtils.isEmpty(fulfillmentTime)) return false;

        Date orderFulfillmentTime = DateUtil.parseDateFromString(fulfillmentTime, "yyyy-MM-dd'T'HH:mm:ss");
        Date now = new Date();
        long differenceInMillis = now.getTime() - orderFulfillmentTime.getTime();

        double differenceInSeconds = TimeUnit.MILLISECONDS.toSeconds(differenceInMillis);
        // The difference is in seconds and compared with 3600. The time is therefore accepted when
        // it lies in the future or at most one hour in the past.
        return differenceInSeconds <= HOUR_IN_MILLISECONDS;
    }

    public static int getMealCount(Order order) {
        int mealCount = 0;
        if (order != null) {
            // Starts from the list length and subtracts one per upsell meal, so three meals
            // including one upsell give 2.
            mealCount = CollectionUtils.length(order.getMeals());

            if (!CollectionUtils.isEmpty(order.getMeals())) {
                for (OrderMeal meal : order.getMeals()) {
                    if (UpsellUtil.Companion.isUpsellMeal(meal)) mealCount--;
                }
            }
        }

        return mealCount;
    }

    public static boolean hasDiscounts(Order order) {
        return order != null && !CollectionUtils.isEmpty(order.getDiscounts());
    }

    public static String getFormattedFulfillmentDate(String date, boolean timeOnly) {
        return DateUtil.formatDate("yyyy-MM-dd'T'HH:mm:ss", date,
                timeOnly ? "h:mm a" : "MMMM dd, yyyy-h:mm-a");
    }

    public static boolean isDeliveryOrder(Order savedOrder) {
        return savedOrder != null && savedOrder.getDelivery() != null;
    }

    public static boolean meetsMinOrder(Order order, double minimumOrder) {
        // Compares only the meals' extended price; a null order never meets the minimum, even a
        // minimum of zero.
        return order != null && order.getOrderMealsExtendedPrice() >= minimumOrder;
    }

    public static double getServiceFee(Order order) {
        double serviceFee = 0F;
        if (order != null && order.getTaxesAndFees() != null) {
            // A missing order or taxes-and-fees object leaves the fee at 0.
            serviceFee = order.getTaxesAndFees().realmGet$deliveryServiceFee();
        }

        return serviceFee;
    }

    public static List<Order> getTodayOrders(List<Order> list) {
        // Keeps non-null orders whose local order date parses to today, and drops null entries.
        return CollectionUtils.filter(list, order -> (order != null &&
                DateUtil.isToday(DateUtil.parseDateFromString(order.getOrderDateTimeLocal(),
                "yyyy-MM-dd'T'HH:mm:ss")))
        );
    }

    public static String getOrderFulfillmentDate(ActiveOrder activeOrder, boolean timeOnly) {
        if (activeOrder == null || activeOrder.getOrder() == null
                || StringUtils.isEmpty(activeOrder.getFulfillmentTime())) return null;

        // Returns either the time alone as h:mm a or the full date in the MMMM dd, yyyy-h:mm-a
        // pattern.
        return getFormattedFulfillmentDate(activeOrder.getFulfillmentTime(), timeOnly);
    }
}
