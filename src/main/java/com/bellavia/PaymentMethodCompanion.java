package com.bellavia;

/**
 * PaymentMethodType's companion. No members; nothing calls one.
 */
public final class PaymentMethodCompanion {
}
