// Stand-in for the body of an OkHttp TaskRunner task (a Kotlin () -> Unit): runs once and returns its result.
package test;

public interface Executable {
    Object execute();
}
