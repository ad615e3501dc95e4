// Stand-in for the marker interface Firebase Analytics' generated flag classes implement.
package test;

public interface ConfigProvider2 {
}
