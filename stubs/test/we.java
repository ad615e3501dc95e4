// Stand-in for Kotlin's Continuation under the obfuscated name the first commit uses for it ("we").
package test;

public interface we {
}
