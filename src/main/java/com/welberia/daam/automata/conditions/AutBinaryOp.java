/*
 * Combines two sub-conditions on the same entity: '&' gives logical AND and '/' gives logical OR,
 * and each operand is evaluated with the entity passed to eval.
 */
package com.welberia.daam.automata.conditions;

import com.welberia.daam.automata.IEntity;

/**
 * Execute une opération binaire sur deux conditions.
 */
public class AutBinaryOp implements ICondition {
    // Opérateur
    char operator;

    // Opérandes gauche et droite
    ICondition operandLeft;
    ICondition operandRight;

    /** Constructeur. */
    public AutBinaryOp(char operator, ICondition left, ICondition right) {
        this.operator = operator;
        this.operandLeft = left;
        this.operandRight = right;
    }

    public void setOperator(char operator) {
        this.operator = operator;
    }

    public void setOperandLeft(ICondition operandLeft) {
        this.operandLeft = operandLeft;
    }

    public void setOperandRight(ICondition operandRight) {
        this.operandRight = operandRight;
    }

    @Override
    public boolean eval(IEntity entity) throws IllegalStateException {
        switch (operator) {
            case '&':
                // Java's && skips the right operand when the left is false, and || below skips it
                // when the left is true, so the right condition runs only when it decides the
                // result.
                if (operandLeft.eval(entity) && operandRight.eval(entity)) return true;
                else return false;
            case '/':
                if (operandLeft.eval(entity) || operandRight.eval(entity)) return true;
                else return false;
            // The operator is checked only at evaluation, so an invalid character given to the
            // constructor or setOperator fails here, not earlier.
            default:
                throw new IllegalStateException("Invalid binary operator");
        }
    }
}
