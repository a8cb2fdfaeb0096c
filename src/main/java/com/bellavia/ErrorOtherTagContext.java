/*
 * Parse-tree node for the Liquid grammar rule with index 6. Its listener callbacks do nothing, so
 * walks with a ParseTreeListener pass over it. accept dispatches to visitError_other_tag when the
 * visitor is a LiquidVisitor, and otherwise just visits the node's children.
 */
package com.bellavia;

import liqp.org.antlr.v4.runtime.ParserRuleContext;
import liqp.org.antlr.v4.runtime.tree.ParseTreeListener;
import liqp.org.antlr.v4.runtime.tree.ParseTreeVisitor;

public final class ErrorOtherTagContext extends ParserRuleContext {
    @Override // liqp.org.antlr.v4.runtime.ParserRuleContext, liqp.org.antlr.v4.runtime.tree.RuleNode
    public final void enterRule(ParseTreeListener parseTreeListener) {
    }

    @Override // liqp.org.antlr.v4.runtime.ParserRuleContext, liqp.org.antlr.v4.runtime.tree.RuleNode
    public final void exitRule(ParseTreeListener parseTreeListener) {
    }

    @Override // liqp.org.antlr.v4.runtime.RuleContext
    public final int getRuleIndex() {
        // Index that identifies this rule to the ANTLR runtime.
        return 6;
    }

    @Override // liqp.org.antlr.v4.runtime.ParserRuleContext, liqp.org.antlr.v4.runtime.tree.RuleNode, liqp.org.antlr.v4.runtime.RuleContext, liqp.org.antlr.v4.runtime.tree.ParseTree
    public final Object accept(ParseTreeVisitor parseTreeVisitor) {
        if (parseTreeVisitor instanceof LiquidVisitor) {
            return ((LiquidVisitor) parseTreeVisitor).visitError_other_tag(this);
        }
        return parseTreeVisitor.visitChildren(this);
    }

    /**
     * Links the node under its parent context with the given invoking state number, as ANTLR
     * contexts are built.
     */
    public ErrorOtherTagContext(ParserRuleContext parserRuleContext, int i) {
        super(parserRuleContext, i);
    }
}
