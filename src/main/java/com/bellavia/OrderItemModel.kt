package com.bellavia

/**
 * The view model that ViewModelFactory4's case 15 builds from the order history pipeline.
 */
class OrderItemModel(
    val orderHistoryPipeline: OrderHistoryPipeline,
) : BaseViewModel()
