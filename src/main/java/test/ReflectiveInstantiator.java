/*
 * Creates objects by reflectively invoking a stored method on a stored receiver, passing the
 * requested class as the only argument, after ConstructorChecks approves the class.
 */
package test;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveInstantiator extends InstanceAllocator {
    public final Method allocateMethod;
    public final Object target;

    public ReflectiveInstantiator(Method allocateMethod, Object target) {
        this.allocateMethod = allocateMethod;
        this.target = target;
    }

    @Override
    public final Object newInstance(Class cls) throws IllegalAccessException, InvocationTargetException {
        String problem = ConstructorChecks.checkInstantiable(cls);
        // A null result means no problem was found; a non-null string explains why the class can't
        // be created and ends up in the AssertionError message.
        if (problem == null) {
            // Access and invocation failures propagate as the declared checked exceptions.
            return this.allocateMethod.invoke(this.target, new Object[]{cls});
        }

        throw new AssertionError("UnsafeAllocator is used for non-instantiable type: ".concat(problem));
    }
}
