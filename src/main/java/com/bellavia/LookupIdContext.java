/*
 * LookupNode variant that TemplateVisitor handles in visitLookup_Id; any other visitor walks its
 * children, and the listener enter and exit hooks do nothing.
 */
package com.bellavia;

import liqp.org.antlr.v4.runtime.tree.ParseTreeListener;
import liqp.org.antlr.v4.runtime.tree.ParseTreeVisitor;

public final class LookupIdContext extends LookupNode {
   @Override
   public Object accept(ParseTreeVisitor visitor) {
      if (visitor instanceof TemplateVisitor) {
         return ((TemplateVisitor)visitor).visitLookup_Id(this);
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
