// Stand-in for Gson's TypeAdapter under the name test.UuidTypeAdapter extends (and the reader type test.Codec
// creates); see ValueFactory.
package test;

public abstract class ValueReader extends ValueFactory {
}
