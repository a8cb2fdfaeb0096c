package com.bellavia

/**
 * DependencyFactory2 case 9's OrderRepository (not ordering.repository.OrderRepository nor AppModule's
 * MemberOrderRepository): built from the loyalty-enrolment check and the loyalty repository; its
 * holders call no member of it.
 */
class LoyaltyOrderRepository(
    val enrolmentCheck: IsEnrolledInLoyaltyUseCase,
    val loyaltyRepository: LoyaltyManager
)
