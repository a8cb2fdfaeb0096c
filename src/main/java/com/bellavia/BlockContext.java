/*
 * A parse-tree node for grammar rule index 1 of a Liquid template parser built on ANTLR.
 */
package com.bellavia;

import liqp.org.antlr.v4.runtime.ParserRuleContext;
import liqp.org.antlr.v4.runtime.tree.ParseTreeListener;
import liqp.org.antlr.v4.runtime.tree.ParseTreeVisitor;

public final class BlockContext extends ParserRuleContext {
  public BlockContext(
    ParserRuleContext parserRuleContext,
    int i
  ) {
    super(parserRuleContext, i);
  }

  /**
   * Dispatches to visitBlock only when the visitor is a LiquidVisitor; any other visitor just
   * walks this node's children.
   */
  @Override
  public final Object accept(ParseTreeVisitor parseTreeVisitor) {
    if (parseTreeVisitor instanceof LiquidVisitor) {
      return ((LiquidVisitor) parseTreeVisitor).visitBlock(this);
    }
    return parseTreeVisitor.visitChildren(this);
  }

  /**
   * Both listener callbacks are empty, so listener-based tree walks get no event for this node.
   */
  @Override
  public final void enterRule(ParseTreeListener parseTreeListener) {}

  @Override
  public final void exitRule(ParseTreeListener parseTreeListener) {}

  @Override
  public final int getRuleIndex() {
    return 1;
  }
}
