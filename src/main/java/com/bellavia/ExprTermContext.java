/*
 * Parse-tree node for the expression-term rule of the liqp template grammar. accept routes a
 * TemplateParserVisitor to visitExpr_term and any other visitor to visitChildren, while the enter
 * and exit hooks notify no listener.
 */
package com.bellavia;

import liqp.org.antlr.v4.runtime.tree.ParseTreeListener;
import liqp.org.antlr.v4.runtime.tree.ParseTreeVisitor;

public final class ExprTermContext extends ExpressionContext {
    @Override
    public final Object accept(final ParseTreeVisitor parseTreeVisitor) {
        if (parseTreeVisitor instanceof TemplateParserVisitor) {
            return ((TemplateParserVisitor)parseTreeVisitor).visitExpr_term(this);
        }
        return parseTreeVisitor.visitChildren(this);
    }

    @Override
    public final void enterRule(final ParseTreeListener parseTreeListener) {
    }

    @Override
    public final void exitRule(final ParseTreeListener parseTreeListener) {
    }
}
