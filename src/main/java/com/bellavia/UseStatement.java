/*
 * Statement node for the use keyword, holding a label and four expression operands.
 */
package com.bellavia;

public final class UseStatement extends StatementNode {
    public ExpressionNode first;
    public String label;
    public ExpressionNode second;
    public ExpressionNode third;
    public ExpressionNode fourth;

    @Override
    public final String keyword() {
        return "use";
    }
}
