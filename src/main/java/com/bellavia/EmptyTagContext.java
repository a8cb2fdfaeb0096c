/*
 * ANTLR parse-tree node for one grammar rule, routed to TemplateVisitor.visitEmpty_tag when
 * visited.
 */
package com.bellavia;

import liqp.org.antlr.v4.runtime.ParserRuleContext;
import liqp.org.antlr.v4.runtime.tree.ParseTreeListener;
import liqp.org.antlr.v4.runtime.tree.ParseTreeVisitor;

public final class EmptyTagContext extends ParserRuleContext {
   public EmptyTagContext(ParserRuleContext parent, int invokingState) {
      super(parent, invokingState);
   }

   @Override
   public Object accept(ParseTreeVisitor visitor) {
      // Any other visitor just walks the children, so generic visitors still reach nested nodes.
      if (visitor instanceof TemplateVisitor) {
         return ((TemplateVisitor)visitor).visitEmpty_tag(this);
      } else {
         return visitor.visitChildren(this);
      }
   }

   @Override
   public void enterRule(ParseTreeListener listener) {
   }

   @Override
   public void exitRule(ParseTreeListener listener) {
   }

   @Override
   public int getRuleIndex() {
      return 8;
   }
}
