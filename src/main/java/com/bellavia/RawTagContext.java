/*
 * Parse-tree node for the "raw_tag" rule of an ANTLR-generated Liquid grammar. It passes visitors
 * to visitRaw_tag and does nothing for listeners.
 */
package com.bellavia;

import liqp.org.antlr.v4.runtime.ParserRuleContext;
import liqp.org.antlr.v4.runtime.tree.ParseTreeListener;
import liqp.org.antlr.v4.runtime.tree.ParseTreeVisitor;

public final class RawTagContext extends ParserRuleContext {
    public RawTagContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    /**
     * Both listener hooks are empty, so a listener walk passes over this node with no effect.
     */
    @Override
    public final void enterRule(ParseTreeListener listener) {
    }

    @Override
    public final void exitRule(ParseTreeListener listener) {
    }

    @Override
    public final Object accept(ParseTreeVisitor visitor) {
        // Only a LiquidVisitor reaches the raw-tag callback; other visitors just visit the child
        // nodes.
        if (visitor instanceof LiquidVisitor) {
            return ((LiquidVisitor) visitor).visitRaw_tag(this);
        }
        return visitor.visitChildren(this);
    }

    @Override
    public final int getRuleIndex() {
        // ANTLR identifies the rule by this index, so it has to match the parser's numbering for
        // this rule.
        return 9;
    }
}
