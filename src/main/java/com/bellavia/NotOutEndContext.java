/*
 * Parse-tree node for rule index 33. A qq8 visitor gets visitNot_out_end, and any other visitor
 * just walks the node's children.
 */
package com.bellavia;

import liqp.org.antlr.v4.runtime.ParserRuleContext;
import liqp.org.antlr.v4.runtime.tree.ParseTreeListener;
import liqp.org.antlr.v4.runtime.tree.ParseTreeVisitor;

public final class NotOutEndContext extends ParserRuleContext {
   /**
    * Both listener hooks are empty, so listener-based walks pass over this node without any
    * callbacks.
    */
   @Override
   public final void enterRule(ParseTreeListener listener) {
   }

   @Override
   public final void exitRule(ParseTreeListener listener) {
   }

   @Override
   public final int getRuleIndex() {
      return 33;
   }

   @Override
   public final Object accept(ParseTreeVisitor visitor) {
      if (visitor instanceof qq8) {
         return ((qq8)visitor).visitNot_out_end(this);
      } else {
         return visitor.visitChildren(this);
      }
   }

   public NotOutEndContext(ParserRuleContext parent, int invokingState) {
      super(parent, invokingState);
   }
}
