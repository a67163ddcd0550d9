/*
 * Negates one sub-condition: eval passes the entity to the operand and inverts its result when the
 * operator is '!'.
 */
package com.welberia.daam.automata.conditions;

import com.welberia.daam.automata.IEntity;

/**
 * Execute une opération unaire sur une opérande.
 */
public class AutUnaryOp implements ICondition {
    char operator;
    ICondition operand;

    /** Constructeur. */
    public AutUnaryOp(char operator, ICondition operand) {
        this.operator = operator;
        this.operand = operand;
    }

    public void setOperator(char operator) {
        this.operator = operator;
    }

    public void setOperand(ICondition operand) {
        this.operand = operand;
    }

    @Override
    public boolean eval(IEntity entity) {
        switch (operator) {
            case '!':
                return !operand.eval(entity);
            // Any other operator character, including one set later through setOperator, fails
            // only when eval is called.
            default:
                throw new IllegalStateException("Invalid unary operator");
        }
    }
}
