/*
 * Function whose behavior is chosen by kind. Kind 0 turns a Long into a Duration of that many
 * units of the delegate TemporalUnit. Every other kind passes a Jekyll include-params parse
 * context to the delegate NodeVisitor. An input that does not match the kind throws
 * ClassCastException.
 */
package com.bellavia;

import java.time.Duration;
import java.time.temporal.TemporalUnit;
import java.util.function.Function;

import liqp.parser.v4.NodeVisitor;
import liquid.parser.v4.LiquidParser;

public final class ConvertingFunction implements Function {
    public final int kind;
    public final Object delegate;

    public ConvertingFunction(Object object, int kind) {
        this.kind = kind;
        this.delegate = object;
    }

    @Override
    public final Object apply(Object input) {
        switch (kind) {
            case 0:
                return Duration.of(((Long) input).longValue(), (TemporalUnit) this.delegate);
            default:
                return ((NodeVisitor) this.delegate).visitJekyll_include_params((LiquidParser.Jekyll_include_paramsContext) input);
        }
    }
}
