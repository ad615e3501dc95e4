package test;

import java.io.Serializable;

// 可序列化的共享实例
public final class Singleton implements Serializable {
    /**
     * Only this constant is created here; deserializing can still produce further instances.
     */
    public static final Singleton INSTANCE = new Singleton();
}
