// Stand-in for Guava's Supplier as Firebase Analytics' phenotype flag holders implement it.
package test;

public interface ValueSupplier {

    Object get();
}
