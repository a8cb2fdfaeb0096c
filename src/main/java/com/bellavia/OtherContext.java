/*
 * Parse-tree node for one rule of the template grammar built on the liqp ANTLR runtime. accept()
 * calls visitOther when the visitor is a TemplateVisitor and otherwise just visits the children.
 * The listener enter and exit hooks do nothing, and getRuleIndex() always reports 48.
 */
package com.bellavia;

import liqp.org.antlr.v4.runtime.ParserRuleContext;
import liqp.org.antlr.v4.runtime.tree.ParseTreeListener;
import liqp.org.antlr.v4.runtime.tree.ParseTreeVisitor;

public final class OtherContext extends ParserRuleContext {
    @Override // liqp.org.antlr.v4.runtime.RuleContext
    public final Object accept(ParseTreeVisitor parseTreeVisitor) {
        if (parseTreeVisitor instanceof TemplateVisitor) {
            return ((TemplateVisitor) parseTreeVisitor).visitOther(this);
        }
        return parseTreeVisitor.visitChildren(this);
    }

    @Override // liqp.org.antlr.v4.runtime.RuleContext
    public final void enterRule(ParseTreeListener parseTreeListener) {
    }

    @Override // liqp.org.antlr.v4.runtime.RuleContext
    public final void exitRule(ParseTreeListener parseTreeListener) {
    }

    @Override // liqp.org.antlr.v4.runtime.RuleContext
    public final int getRuleIndex() {
        return 48;
    }

    public OtherContext(ParserRuleContext parserRuleContext, int i) {
        super(parserRuleContext, i);
    }
}
