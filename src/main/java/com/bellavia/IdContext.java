/*
 * Parse-tree node for the "id" rule of an ANTLR-generated Liquid grammar. It passes visitors to
 * visitId and does nothing for listeners.
 */
package com.bellavia;

import liqp.org.antlr.v4.runtime.ParserRuleContext;
import liqp.org.antlr.v4.runtime.tree.ParseTreeListener;
import liqp.org.antlr.v4.runtime.tree.ParseTreeVisitor;

public final class IdContext extends ParserRuleContext {
    public IdContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    /**
     * The listener hooks are empty, so a tree walk with a listener does nothing on entering or
     * leaving this node.
     */
    @Override
    public final void enterRule(ParseTreeListener listener) {
    }

    @Override
    public final void exitRule(ParseTreeListener listener) {
    }

    @Override
    public final Object accept(ParseTreeVisitor visitor) {
        // A LiquidVisitor gets the rule-specific callback; any other visitor only walks the
        // children.
        if (visitor instanceof LiquidVisitor) {
            return ((LiquidVisitor) visitor).visitId(this);
        }
        return visitor.visitChildren(this);
    }

    @Override
    public final int getRuleIndex() {
        // ANTLR uses this index to identify the rule, so it must match the parser's numbering for
        // this rule.
        return 41;
    }
}
