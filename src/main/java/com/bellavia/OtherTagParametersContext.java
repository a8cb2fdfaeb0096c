/*
 * Parse-tree node for the other_tag_parameters rule of the liqp template grammar, built with its
 * parent context and invoking state number. accept dispatches a TemplateParserVisitor to
 * visitOther_tag_parameters and any other visitor to visitChildren; the listener hooks do nothing.
 */
package com.bellavia;

import liqp.org.antlr.v4.runtime.ParserRuleContext;
import liqp.org.antlr.v4.runtime.tree.ParseTreeListener;
import liqp.org.antlr.v4.runtime.tree.ParseTreeVisitor;

public final class OtherTagParametersContext extends ParserRuleContext {
    public OtherTagParametersContext(final ParserRuleContext parent, final int invokingStateNumber) {
        super(parent, invokingStateNumber);
    }

    @Override
    public final Object accept(final ParseTreeVisitor parseTreeVisitor) {
        if (parseTreeVisitor instanceof TemplateParserVisitor) {
            return ((TemplateParserVisitor)parseTreeVisitor).visitOther_tag_parameters(this);
        }
        return parseTreeVisitor.visitChildren(this);
    }

    @Override
    public final void enterRule(final ParseTreeListener parseTreeListener) {
    }

    @Override
    public final void exitRule(final ParseTreeListener parseTreeListener) {
    }

    @Override
    public final int getRuleIndex() {
        // Has to stay equal to the parser's index for this rule.
        return 44;
    }
}
