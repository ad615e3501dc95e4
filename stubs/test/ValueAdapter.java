// Stand-in for Gson's TypeAdapter under the name test.ClassTypeAdapter extends; see ValueFactory.
package test;

public abstract class ValueAdapter extends ValueFactory {
}
