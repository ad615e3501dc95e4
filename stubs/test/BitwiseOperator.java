// Stand-in for the unknown library's bitwise operator enum that test.OperatorSwitchMap numbers.
package test;

public enum BitwiseOperator {
    BITWISE_AND,
    BITWISE_LEFT_SHIFT,
    BITWISE_NOT,
    BITWISE_OR,
    BITWISE_RIGHT_SHIFT,
    BITWISE_UNSIGNED_RIGHT_SHIFT,
    BITWISE_XOR
}
