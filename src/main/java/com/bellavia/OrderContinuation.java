/*
 * Continuation for OrderRepository.updateOrder, with fields for an Order, an int attempt, the
 * resume result and label. When resumed it saves the result, sets the sign bit of label and calls
 * updateOrder again with this object, passing null and 0 for the other arguments.
 */
package com.bellavia;

import com.bellavia.data.network.model.order.order.Order;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OrderContinuation extends ContinuationImpl {
    public Order order;
    public int attempt;
    public Object result;
    public int label;
    public final OrderRepository repository;

    public OrderContinuation(OrderRepository orderRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = orderRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return OrderRepository.updateOrder(this.repository, null, 0, this);
    }
}
