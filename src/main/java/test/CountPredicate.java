/*
 * True only when the wrapped ProtoValue is present and has a positive first or second count, or
 * has a nested value that is active.
 */
package test;

public final class CountPredicate extends FilterBase {
   public final ProtoValue filter;

   @Override
   public final boolean evaluate() {
      ProtoValue filter = this.filter;
      return filter.isPresent() && (filter.getFirstCount() > 0 || filter.getSecondCount() > 0 || filter.hasNested() && filter.getNested().isActive());
   }

   public CountPredicate(ProtoValue filter) {
      this.filter = filter;
   }
}
