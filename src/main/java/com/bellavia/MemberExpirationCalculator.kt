package com.bellavia

/**
 * AppModule's ExpirationCalculator (a lazy single over the member id store). The other
 * ExpirationCalculator role, ServiceFactory3's (menu, config), is a different class, so this one
 * has its own name; no caller calls a member of it yet.
 */
class MemberExpirationCalculator(
    val memberIdStore: MemberIdStore,
)
