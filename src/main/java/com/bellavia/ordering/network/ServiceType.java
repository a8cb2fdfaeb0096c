package com.bellavia.ordering.network;

/**
 * The backend services the legacy network code calls; RetrofitFactory picks each one's base URL.
 * The content service (announcements) and the card-tokenising gateway (Payeezy) have hosts of their
 * own; the others are the ordering services.
 */
public enum ServiceType {
    ANNOUNCEMENTS_API,
    AUTH_API,
    CUSTOMER_API,
    DELIVERY_API,
    DELIVERY_UNAUTH_API,
    DEPRECATION_API,
    EPOPS_API,
    LOYALTY_API,
    MENU_API,
    MENU_INNOVATION_API,
    MENU_INNOVATION_METADATA_API,
    OFFERS_API,
    ORDER_API,
    PAYEEZY_API,
    PAYMENT_API,
    RESTAURANT_API,
    SPUT_API,
    STATUS_API
}
