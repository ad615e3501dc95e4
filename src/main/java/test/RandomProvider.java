/*
 * Supplies the Random held by a RandomHolder, failing through Checks.expressionNotNull when the
 * holder returns null.
 */
package test;

import java.util.Random;

public final class RandomProvider extends RandomSourceBase {
   public final RandomHolder randomHolder = new RandomHolder(1);

   @Override
   public final Random getRandom() {
      Object random = this.randomHolder.get();
      Checks.expressionNotNull("get(...)", random);
      return (Random)random;
   }
}
