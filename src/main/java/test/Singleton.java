package test;

import java.io.Serializable;

// A shared instance that can be serialized
public final class Singleton implements Serializable {
    /**
     * Only this constant is created here; deserializing can still produce further instances.
     */
    public static final Singleton INSTANCE = new Singleton();
}
