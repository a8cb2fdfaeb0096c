/*
 * A parse-tree node for the output rule that holds its expression and filter children. A
 * TemplateParserVisitor is sent to visitOutput, and any other visitor just walks the children.
 */
package com.bellavia;

import liqp.org.antlr.v4.runtime.ParserRuleContext;
import liqp.org.antlr.v4.runtime.tree.ParseTreeListener;
import liqp.org.antlr.v4.runtime.tree.ParseTreeVisitor;

public final class OutputContext extends ParserRuleContext {
    public ExpressionContext expression;
    public NotOutEndContext filter;

    public OutputContext(ParserRuleContext parserRuleContext, int i) {
        super(parserRuleContext, i);
    }

    @Override
    public final Object accept(ParseTreeVisitor parseTreeVisitor) {
        if (parseTreeVisitor instanceof TemplateParserVisitor) {
            return ((TemplateParserVisitor) parseTreeVisitor).visitOutput(this);
        }
        return parseTreeVisitor.visitChildren(this);
    }

    /**
     * Empty listener hooks, so a listener walk gets no enter or exit events for this node.
     */
    @Override
    public final void enterRule(ParseTreeListener parseTreeListener) {
    }

    @Override
    public final void exitRule(ParseTreeListener parseTreeListener) {
    }

    /**
     * Rule index 32 must match this rule's position in the parser's rule table, since ANTLR looks
     * up rule names by this index.
     */
    @Override
    public final int getRuleIndex() {
        return 32;
    }
}
