/*
 * Exposes a single shared INSTANCE of a class with no instance members.
 */
package test;

import java.util.LinkedHashMap;

public final class EmptyHolder {
   public static final EmptyHolder INSTANCE = new EmptyHolder();

   static {
      new LinkedHashMap<>();
   }
}
