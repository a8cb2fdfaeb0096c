/*
 * A parse-tree node for the id alternative of the capture tag rule. Its listener callbacks do
 * nothing, and a visitor reaches the Liquid-specific visit method when it supports one.
 */
package com.bellavia;

import liqp.org.antlr.v4.runtime.tree.ParseTreeListener;
import liqp.org.antlr.v4.runtime.tree.ParseTreeVisitor;

public final class CaptureTagIdContext extends CaptureTagContext {
    @Override
    public final void enterRule(ParseTreeListener parseTreeListener) {
    }

    @Override
    public final void exitRule(ParseTreeListener parseTreeListener) {
    }

    @Override
    public final Object accept(ParseTreeVisitor parseTreeVisitor) {
        if (parseTreeVisitor instanceof LiquidVisitor) {
            return ((LiquidVisitor) parseTreeVisitor).visitCapture_tag_Id(this);
        }
        // Any other visitor just walks the children generically.
        return parseTreeVisitor.visitChildren(this);
    }
}
