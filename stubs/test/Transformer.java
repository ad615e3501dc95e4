// Stand-in for Kotlin's Function1 ((T) -> R).
package test;

public interface Transformer {

    Object invoke(Object value);
}
