/*
 * Base for expression nodes of kind CONSTANT: evaluation records the node with the evaluator and
 * returns the subclass's compute result. Boolean evaluation always gives false, and deferred
 * evaluation goes straight to the deferred evaluator.
 */
package com.bellavia;

public abstract class ConstantNode extends ExpressionNode {
    public ConstantNode(ExpressionNode expressionNode) {
        super(expressionNode);
    }

    public ConstantNode(Class<?> clazz) {
        super(clazz);
    }

    @Override
    public final ExpressionKind getKind() {
        return ExpressionKind.CONSTANT;
    }

    @Override
    public ScalarKind getScalarKind() {
        return ScalarKind.OtherScalar;
    }

    @Override
    public final Boolean evaluateAsBoolean(EvalScope evalScope) {
        return Boolean.FALSE;
    }

    @Override
    public Object evaluate(EvalContext ctx, Evaluator evaluator, Object obj) {
        // enter runs before compute, so the evaluator registers this node before any value is
        // produced; the third argument is not used.
        evaluator.enter(this);
        return compute(ctx, evaluator);
    }

    @Override
    public Object evaluateDeferred(EvalContext ctx, Evaluator evaluator, DeferredEvaluator deferredEvaluator) {
        return deferredEvaluator.evaluate(ctx, evaluator);
    }
}
