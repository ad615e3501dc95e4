// Stand-in for Gson's UnsafeAllocator: creates an instance of a class without calling a constructor.
package test;

public abstract class InstanceAllocator {
    public abstract Object newInstance(Class cls) throws Exception;
}
