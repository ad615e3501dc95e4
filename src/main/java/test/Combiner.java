/*
 * Two-argument combining function whose variant picks the behaviour. Variant 0 joins elements into
 * a comma-separated String, and variants 1 and 2 add an Element to a ContextChain through plus.
 * JOINER and MAPPER are shared instances for variants 0 and 1.
 */
package test;

public final class Combiner extends CollectorBase implements Accumulator {
   public final int variant;
   public static final Combiner JOINER;
   public static final Combiner MAPPER;

   static {
      JOINER = new Combiner(2, 0);
      MAPPER = new Combiner(2, 1);
   }

   @Override
   public final Object apply(Object first, Object second) {
      switch(this.variant) {
         case 0: {
            String acc = (String)first;
            Element element = (Element)second;
            Checks.parameterNotNull("acc", acc);
            Checks.parameterNotNull("element", element);
            // An empty accumulator yields only the element's text, so folding x and then y from ""
            // gives "x" and then "x, y", with no leading separator.
            return acc.length() == 0 ? element.toString() : acc + ", " + element;
         }
         case 1:
            return ((ContextChain)first).plus((Element)second);
         default:
            return ((ContextChain)first).plus((Element)second);
      }
   }

   public Combiner(int arity, int variant) {
      super(arity);
      this.variant = variant;
   }

   /**
    * Neither argument is stored; this constructor always builds variant 2 with arity 2.
    */
   public Combiner(ValueHolder holder, boolean flag) {
      super(2);
      this.variant = 2;
   }
}
