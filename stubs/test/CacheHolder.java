// Stand-in for the unknown UI library's cache owner that test.ImageDownloadTask (kind 3) checks is present.
package test;

public class CacheHolder {
}
