// Stand-in for the marker interface Firebase Analytics' generated flag classes implement (another name for ConfigProvider2).
package test;

public interface FlagHolder extends ConfigProvider2 {
}
