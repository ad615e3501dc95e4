/*
 * The static block fills the table once, when the class is loaded, giving each listed operator a
 * number from 1 to 7.
 */
package test;

/**
 * Maps each bitwise operator to its case number in switch statements.
 */
public abstract class OperatorSwitchMap {
    /**
     * Sized from values(), so every ordinal is in range; a constant given no number keeps the
     * default 0, which no case uses.
     */
    public static final int[] OPERATOR_INDEX = new int[BitwiseOperator.values().length];

    static {
        // Each store has its own try, so a constant missing at run time raises NoSuchFieldError
        // and leaves only its own slot at 0; the rest are still filled.
        try {
            OPERATOR_INDEX[BitwiseOperator.BITWISE_AND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATOR_INDEX[BitwiseOperator.BITWISE_LEFT_SHIFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATOR_INDEX[BitwiseOperator.BITWISE_NOT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATOR_INDEX[BitwiseOperator.BITWISE_OR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATOR_INDEX[BitwiseOperator.BITWISE_RIGHT_SHIFT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATOR_INDEX[BitwiseOperator.BITWISE_UNSIGNED_RIGHT_SHIFT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATOR_INDEX[BitwiseOperator.BITWISE_XOR.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
