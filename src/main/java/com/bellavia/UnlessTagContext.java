/*
 * Parse-tree node for the unless tag rule. accept routes a TemplateParserVisitor to
 * visitUnless_tag and any other visitor to visitChildren; listener callbacks do nothing, and the
 * rule index is fixed at 15.
 */
package com.bellavia;

import liqp.org.antlr.v4.runtime.ParserRuleContext;
import liqp.org.antlr.v4.runtime.tree.ParseTreeListener;
import liqp.org.antlr.v4.runtime.tree.ParseTreeVisitor;

public final class UnlessTagContext extends ParserRuleContext {
    @Override
    public final Object accept(ParseTreeVisitor parseTreeVisitor) {
        if (parseTreeVisitor instanceof TemplateParserVisitor) {
            return ((TemplateParserVisitor) parseTreeVisitor).visitUnless_tag(this);
        }
        return parseTreeVisitor.visitChildren(this);
    }

    @Override
    public final void enterRule(ParseTreeListener parseTreeListener) {
    }

    @Override
    public final void exitRule(ParseTreeListener parseTreeListener) {
    }

    @Override
    public final int getRuleIndex() {
        return 15;
    }

    /**
     * The parent and the int go straight to ParserRuleContext, which takes them as the parent
     * context and invoking state number.
     */
    public UnlessTagContext(ParserRuleContext parentContext, int i) {
        super(parentContext, i);
    }
}
