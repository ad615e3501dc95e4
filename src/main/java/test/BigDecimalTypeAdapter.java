/*
 * Reads a decimal from a token stream. A null token is consumed and yields null. Any other token
 * is read as a string and parsed into a BigDecimal. A parse error is rethrown as WrappedFailure,
 * carrying the bad text and the stream path.
 */
package test;

import java.math.BigDecimal;

public final class BigDecimalTypeAdapter extends ValueFactory {
  @Override
  public final Object read(ValueContext in)  {
    // token kind 9 is a JSON null
    if (in.peek() == 9) {
      in.nextNull();
      return null;
    }
    String nextString = in.nextString();
    try {
      return RatingDialogFactory.parseBigDecimal(nextString);
    } catch (NumberFormatException e) {
      throw new WrappedFailure("Failed parsing '" + nextString + "' as BigDecimal; at path " + in.getPath(true), e);
    }
  }
}
