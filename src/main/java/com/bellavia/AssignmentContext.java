/*
 * A parse-tree node for one grammar rule. Accepting a visitor calls visitAssignment only when the
 * visitor is a LiquidVisitor, and otherwise falls back to a generic walk of the children; listener
 * enter and exit hooks do nothing.
 */
package com.bellavia;

import liqp.org.antlr.v4.runtime.ParserRuleContext;
import liqp.org.antlr.v4.runtime.tree.ParseTreeListener;
import liqp.org.antlr.v4.runtime.tree.ParseTreeVisitor;

public final class AssignmentContext extends ParserRuleContext {

   @Override
   public final Object accept(ParseTreeVisitor visitor) {
      // Any other visitor type never gets a rule-specific callback for this node, only visits to
      // its children.
      if (visitor instanceof LiquidVisitor) {
         var common = (LiquidVisitor) visitor;
         return common.visitAssignment(this);
      } else {
         return visitor.visitChildren(this);
      }
   }

   @Override
   public final void enterRule(ParseTreeListener listener) {
   }

   @Override
   public final void exitRule(ParseTreeListener listener) {
   }

   @Override
   public final int getRuleIndex() {
      return 37;
   }

   public AssignmentContext(ParserRuleContext parent, int invokingStateNumber) {
      super(parent, invokingStateNumber);
   }
}
