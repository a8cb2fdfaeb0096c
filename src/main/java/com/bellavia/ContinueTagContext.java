/*
 * Parse-tree node for the rule with index 4. It hands LiquidVisitor instances to visitContinue_tag
 * and lets any other visitor descend into its children.
 */
package com.bellavia;

import liqp.org.antlr.v4.runtime.ParserRuleContext;
import liqp.org.antlr.v4.runtime.tree.ParseTreeListener;
import liqp.org.antlr.v4.runtime.tree.ParseTreeVisitor;

public final class ContinueTagContext extends ParserRuleContext {
   @Override
   public final int getRuleIndex() {
      return 4;
   }

   /**
    * Both listener hooks are empty, so a listener walking the tree gets no callback for this rule.
    */
   @Override
   public final void enterRule(ParseTreeListener listener) {
   }

   @Override
   public final void exitRule(ParseTreeListener listener) {
   }

   @Override
   public final Object accept(ParseTreeVisitor visitor) {
      Object result;
      if (visitor instanceof LiquidVisitor) {
         result = ((LiquidVisitor)visitor).visitContinue_tag(this);
      } else {
         result = visitor.visitChildren(this);
      }

      return result;
   }

   public ContinueTagContext(ParserRuleContext parent, int invokingState) {
      super(parent, invokingState);
   }
}
