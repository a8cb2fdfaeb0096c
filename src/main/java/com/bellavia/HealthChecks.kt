package com.bellavia

/**
 * The health call of each repository ServiceHealthProbe probes that has none of its own: its
 * service's health endpoint through the repository's executeSuspend, so the outcome is an ApiResult.
 */

suspend fun OrderRepository3.checkHealth(): ApiResult<*> = executeSuspend { api.getHealth() }

suspend fun RestaurantRepository.checkHealth(): ApiResult<*> = executeSuspend { restaurantApi.value.getHealth() }

suspend fun CharityRepository.checkHealth(): ApiResult<*> = executeSuspend { dataSource.getHealth() }

suspend fun ModelHolder.checkHealth(): ApiResult<*> = executeSuspend { model.getHealth() }

suspend fun Metrics.checkHealth(): ApiResult<*> = executeSuspend { deliveryService.checkHealth() }

suspend fun Keystore.checkHealth(): ApiResult<*> = executeSuspend { api.getHealth() }

suspend fun LoyaltyManager.checkHealth(): ApiResult<*> = executeSuspend { api.getHealth() }

suspend fun PaymentCardsLoader.checkHealth(): ApiResult<*> = executeSuspend { dispatcher.getHealth() }

suspend fun ProfileRepository.checkHealth(): ApiResult<*> = executeSuspend { profileApi.value.getHealth() }

suspend fun AuthApiClient.checkHealth(): ApiResult<*> = executeSuspend { authApi.value.getHealth() }

suspend fun ViewStateHolder2.checkHealth(): ApiResult<*> = executeSuspend { state.getHealth() }
