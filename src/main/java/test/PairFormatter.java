/*
 * Joins a set of KeyValue pairs into one key/value string and keeps it beside a session holder.
 */
package test;

import java.util.Iterator;
import java.util.Set;

public final class PairFormatter {
   public final TypedHolder session;
   public final String joined;

   public static String joinPairs(Set keyValueTreatments) {
      StringBuilder builder = new StringBuilder();
      Iterator iterator = keyValueTreatments.iterator();
      while (iterator.hasNext()) {
         KeyValue pair = (KeyValue)iterator.next();
         builder.append(pair.key);
         builder.append('/');
         builder.append(pair.value);
         // A space goes only between pairs, so {a→1, b→2} gives "a/1 b/2" in the set's iteration
         // order, and an empty set gives an empty string.
         if (iterator.hasNext()) {
            builder.append(' ');
         }
      }

      return builder.toString();
   }

   public PairFormatter(Set keyValueTreatments, TypedHolder session) {
      this.joined = joinPairs(keyValueTreatments);
      this.session = session;
   }
}
