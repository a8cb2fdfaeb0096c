/*
 * Parse tree node for a logical expression, holding the left and right operand expressions and the
 * operator token. A LiquidVisitor gets visitExpr_logic; any other visitor just visits the
 * children.
 */
package com.bellavia;

import liqp.org.antlr.v4.runtime.Token;
import liqp.org.antlr.v4.runtime.tree.ParseTreeListener;
import liqp.org.antlr.v4.runtime.tree.ParseTreeVisitor;

public final class LogicExpression extends ExpressionContext {
    public ExpressionContext left;
    public Token operator;
    public ExpressionContext right;

    @Override
    public final Object accept(ParseTreeVisitor parseTreeVisitor) {
        if (parseTreeVisitor instanceof LiquidVisitor) {
            return ((LiquidVisitor) parseTreeVisitor).visitExpr_logic(this);
        }
        return parseTreeVisitor.visitChildren(this);
    }

    /**
     * Listener callbacks do nothing for this node.
     */
    @Override  // liqp.org.antlr.v4.runtime.ParserRuleContext
    public final void enterRule(ParseTreeListener parseTreeListener) {
    }

    @Override  // liqp.org.antlr.v4.runtime.ParserRuleContext
    public final void exitRule(ParseTreeListener parseTreeListener) {
    }
}
