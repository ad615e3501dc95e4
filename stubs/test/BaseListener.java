// Stand-in for firebase-encoders' encoder marker interface (ObjectEncoder / ValueEncoder base).
package test;

public interface BaseListener {
}
