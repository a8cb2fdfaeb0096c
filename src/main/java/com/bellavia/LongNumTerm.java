/*
 * Parse-tree node for one TermNode alternative, dispatched to TemplateVisitor.visitTerm_LongNum;
 * other visitors walk its children, and the listener hooks do nothing.
 */
package com.bellavia;

import liqp.org.antlr.v4.runtime.tree.ParseTreeListener;
import liqp.org.antlr.v4.runtime.tree.ParseTreeVisitor;

public final class LongNumTerm extends TermNode {
   @Override
   public Object accept(ParseTreeVisitor visitor) {
      if (visitor instanceof TemplateVisitor) {
         return ((TemplateVisitor)visitor).visitTerm_LongNum(this);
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
}
