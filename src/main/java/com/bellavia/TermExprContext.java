/*
 * Parse-tree node for a term expression. A qq8 visitor gets visitTerm_expr, other visitors walk
 * its children, and the listener enter and exit hooks do nothing.
 */
package com.bellavia;

import liqp.org.antlr.v4.runtime.tree.ParseTreeListener;
import liqp.org.antlr.v4.runtime.tree.ParseTreeVisitor;

public final class TermExprContext extends cq8 {
   @Override
   public final void enterRule(ParseTreeListener listener) {
   }

   @Override
   public final void exitRule(ParseTreeListener listener) {
   }

   @Override
   public final Object accept(ParseTreeVisitor visitor) {
      if (visitor instanceof qq8) {
         return ((qq8)visitor).visitTerm_expr(this);
      } else {
         return visitor.visitChildren(this);
      }
   }
}
