/*
 * Parse-tree node, a LookupBase variant, whose listener hooks do nothing. Its accept routes
 * LiquidVisitor instances to visitLookup_Str and any other visitor to visitChildren. Because
 * enterRule and exitRule are empty, listener-based walks see no event for this node.
 */
package com.bellavia;

import liqp.org.antlr.v4.runtime.tree.ParseTreeListener;
import liqp.org.antlr.v4.runtime.tree.ParseTreeVisitor;

public final class LookupStrContext extends LookupBase {
    @Override // liqp.org.antlr.v4.runtime.ParserRuleContext, liqp.org.antlr.v4.runtime.tree.RuleNode
    public final void enterRule(ParseTreeListener parseTreeListener) {
    }

    @Override // liqp.org.antlr.v4.runtime.ParserRuleContext, liqp.org.antlr.v4.runtime.tree.RuleNode
    public final void exitRule(ParseTreeListener parseTreeListener) {
    }

    @Override // liqp.org.antlr.v4.runtime.ParserRuleContext, liqp.org.antlr.v4.runtime.tree.RuleNode, liqp.org.antlr.v4.runtime.RuleContext, liqp.org.antlr.v4.runtime.tree.ParseTree
    public final Object accept(ParseTreeVisitor parseTreeVisitor) {
        if (parseTreeVisitor instanceof LiquidVisitor) {
            return ((LiquidVisitor) parseTreeVisitor).visitLookup_Str(this);
        }
        return parseTreeVisitor.visitChildren(this);
    }
}
