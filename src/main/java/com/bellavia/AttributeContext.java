/*
 * A parse-tree node for one grammar rule that ignores listeners and sends visitors to a dedicated
 * visit method.
 */
package com.bellavia;

import liqp.org.antlr.v4.runtime.ParserRuleContext;
import liqp.org.antlr.v4.runtime.tree.ParseTreeListener;
import liqp.org.antlr.v4.runtime.tree.ParseTreeVisitor;

public final class AttributeContext extends ParserRuleContext {
    public AttributeContext(ParserRuleContext parent, int invokingStateNumber) {
        super(parent, invokingStateNumber);
    }

    @Override
    public final void enterRule(ParseTreeListener listener) {}

    @Override
    public final void exitRule(ParseTreeListener listener) {}

    @Override
    public final Object accept(ParseTreeVisitor visitor) {
        // A LiquidVisitor gets visitAttribute(this). Any other visitor just walks this node's
        // children, so generic visitors still reach nested nodes.
        return visitor instanceof LiquidVisitor ? ((LiquidVisitor)visitor).visitAttribute(this) : visitor.visitChildren(this);
    }

    @Override
    public final int getRuleIndex() {
        // Fixed rule index 25, which the runtime uses to identify which grammar rule this node
        // came from.
        return 25;
    }
}
