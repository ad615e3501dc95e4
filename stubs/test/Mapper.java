// Stand-in for the mapping function of a library's mapped iterator (Guava Iterators.transform / Kotlin map).
package test;

public interface Mapper {

    Object map(Object value);
}
