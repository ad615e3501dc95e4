/*
 * Refuses to read a Class value: every read throws UnsupportedOperationException with a message
 * that includes a help link from RunStatusService.linkFor.
 */
package test;

public final class ClassTypeAdapter extends ValueAdapter {

    @Override
    public final Object read(ValueContext in) {
      throw new UnsupportedOperationException("Attempted to deserialize a java.lang.Class. Forgot to "
          + "register a type adapter?\nSee "
          + RunStatusService.linkFor("java-lang-class-unsupported"));
    }
}
