// Stand-in for the unknown UI library's cache owner that test.ThreeArgumentTask (kind 3) checks is present.
package test;

public class CacheHolder {
}
