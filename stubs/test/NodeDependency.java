// Stand-in for ConstraintLayout solver's analyzer Dependency: something a dependency node can update.
package test;

public interface NodeDependency {
}
