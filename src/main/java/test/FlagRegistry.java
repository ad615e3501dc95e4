/*
 * Holds the shared flag registry: one static instance wraps a FlagStore in a LazyHolder. Every
 * isFlagN method goes through INSTANCE.get() and reads the matching flag from that store.
 */
package test;

public final class FlagRegistry implements ValueSupplier {
  public static final FlagRegistry INSTANCE = new FlagRegistry();
  public final LazyHolder store;

  public FlagRegistry() {
    this.store = new LazyHolder(new FlagStore());
  }

  /**
   * Calls get() once and discards the result, so store.value is read before any flag query.
   */
  public static void initialize() {
    INSTANCE.get();
  }

  @Override
  public Object get() {
    // The held value is cast to FlagSource here, and callers cast it again to FlagStore, so it
    // must be both or a ClassCastException follows.
    return (FlagSource) store.value;
  }

  public static boolean isFlag1() {
    FlagStore store = (FlagStore) INSTANCE.get();
    // Unboxes the flag's Boolean, so a null flag value throws NullPointerException instead of
    // returning false.
    return (Boolean) store.flag1.get();
  }

  public static boolean isFlag2() {
    FlagStore store = (FlagStore) INSTANCE.get();
    return (Boolean) store.flag2.get();
  }

  public static boolean isFlag3() {
    FlagStore store = (FlagStore) INSTANCE.get();
    return (Boolean) store.flag3.get();
  }

  public static boolean isFlag4() {
    FlagStore store = (FlagStore) INSTANCE.get();
    return (Boolean) store.flag4.get();
  }

  public static boolean isFlag5() {
    FlagStore store = (FlagStore) INSTANCE.get();
    return (Boolean) store.flag5.get();
  }

  public static boolean isFlag6() {
    FlagStore store = (FlagStore) INSTANCE.get();
    return (Boolean) store.flag6.get();
  }

  public static boolean isFlag7() {
    FlagStore store = (FlagStore) INSTANCE.get();
    return (Boolean) store.flag7.get();
  }

  public static boolean isFlag8() {
    FlagStore store = (FlagStore) INSTANCE.get();
    return (Boolean) store.flag8.get();
  }

  public static boolean isFlag9() {
    FlagStore store = (FlagStore) INSTANCE.get();
    return (Boolean) store.flag9.get();
  }

  public static boolean isFlag10() {
    FlagStore store = (FlagStore) INSTANCE.get();
    return (Boolean) store.flag10.get();
  }
}
