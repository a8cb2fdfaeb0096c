/*
 * Parse-tree node for the lookup form of a term in the template grammar. accept() calls
 * visitTerm_lookup when the visitor is a TemplateVisitor and otherwise visits the children. The
 * listener enter and exit hooks are overridden to do nothing.
 */
package com.bellavia;

import liqp.org.antlr.v4.runtime.tree.ParseTreeListener;
import liqp.org.antlr.v4.runtime.tree.ParseTreeVisitor;

public final class TermLookupContext extends TermContext {
    @Override // liqp.org.antlr.v4.runtime.RuleContext
    public final Object accept(ParseTreeVisitor parseTreeVisitor) {
        if (parseTreeVisitor instanceof TemplateVisitor) {
            return ((TemplateVisitor) parseTreeVisitor).visitTerm_lookup(this);
        }
        return parseTreeVisitor.visitChildren(this);
    }

    @Override // com.bellavia.TermContext, liqp.org.antlr.v4.runtime.RuleContext
    public final void enterRule(ParseTreeListener parseTreeListener) {
    }

    @Override // com.bellavia.TermContext, liqp.org.antlr.v4.runtime.RuleContext
    public final void exitRule(ParseTreeListener parseTreeListener) {
    }
}
