package com.bellavia

/**
 * The Retrofit interface of the order service that the network module registers as OrderService
 * (NetworkClientDefinitions kind 17, on the services host; its definitions name it OrderService by
 * an import alias, as com.bellavia.OrderService is the meals use case AppModule registers). Its
 * calls are declared as their callers need them.
 */
interface OrderServiceApi
