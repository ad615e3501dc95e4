/*
 * Base for read-only random-access lists. Subclasses supply size() and get(i), and searching,
 * copying, equality and hashing are built from those two calls. Every mutator here throws
 * UnsupportedOperationException. Iteration goes through ImmutableListIterator, and subList returns
 * a SubListView, the list itself or the shared empty list.
 */
package test;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableListBase extends ImmutableCollectionBase implements List, RandomAccess {
   /**
    * Shared by every empty list, so listIterator allocates nothing for them.
    */
   public static final ImmutableListIterator EMPTY_ITERATOR;

   @Override
   public int indexOf(Object object) {
      int notFound = -1;
      // A null argument returns -1 without scanning, so null is never found.
      if (object != null) {
         int size = this.size();
         for (int i = 0; i < size; i++) {
            if (object.equals(this.get(i))) {
               return i;
            }
         }

         return notFound;
      }

      return notFound;
   }

   @Override
   public ListIterator listIterator() {
      return this.listIterator(0);
   }

   @Override
   public Iterator iterator() {
      return this.listIterator(0);
   }

   @Override
   public int lastIndexOf(Object object) {
      int notFound = -1;
      if (object != null) {
         // Scanning from the end makes the first hit the last occurrence: for [a, b, a],
         // lastIndexOf(a) is 2 while indexOf(a) is 0.
         for (int i = this.size() - 1; i >= 0; i--) {
            if (object.equals(this.get(i))) {
               return i;
            }
         }

         return notFound;
      }

      return notFound;
   }

   @Override
   public boolean contains(Object object) {
      return this.indexOf(object) >= 0;
   }

   @Override
   public int copyInto(Object[] dst) {
      // Writes the elements to dst starting at index 0 and returns their count; dst needs at least
      // size() slots, or the store throws ArrayIndexOutOfBoundsException.
      int size = this.size();
      for (int i = 0; i < size; i++) {
         dst[i] = this.get(i);
      }

      return size;
   }

   @Override
   public final boolean addAll(int index, Collection collection) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final ImmutableListIterator listIterator(int index) {
      // The index is checked against size before the empty shortcut is taken.
      Helpers.checkPositionIndex(index, this.size());
      if (this.isEmpty()) {
         return EMPTY_ITERATOR;
      } else {
         return new ImmutableListIterator(this, index);
      }
   }

   @Override
   public final Object remove(int index) {
      throw new UnsupportedOperationException();
   }

   @Override
   public ImmutableListBase subList(int fromIndex, int toIndex) {
      Helpers.checkPositionIndexes(fromIndex, toIndex, this.size());
      int length = toIndex - fromIndex;
      // For a list of size 5: subList(0, 5) returns this list, subList(2, 2) returns the shared
      // empty list, and subList(1, 3) returns a two-element view starting at index 1.
      if (length == this.size()) {
         return this;
      } else if (length == 0) {
         return ArrayImmutableList.EMPTY;
      } else {
         return new SubListView(this, fromIndex, length);
      }
   }

   public static ArrayImmutableList fromArray(int size, Object[] contents) {
      // Size 0 yields the shared empty list whatever contents holds.
      return size == 0 ? ArrayImmutableList.EMPTY : new ArrayImmutableList(size, contents);
   }

   @Override
   public final void add(int index, Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final Object set(int index, Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean equals(Object object) {
      boolean result = true;
      // Equal to any List of the same size whose elements match in order. Random-access lists are
      // compared index by index with RunStatusService.equal: breaking out of label52 keeps result
      // true, and a mismatch ends the loop and returns false. Other lists are compared through
      // their iterators.
      if (object != this) {
         label52: {
            if (object instanceof List) {
               List list = (List)object;
               int size = this.size();
               if (size == list.size()) {
                  if (list instanceof RandomAccess) {
                     int i = 0;

                     while(true) {
                        if (i >= size) {
                           break label52;
                        }

                        if (!RunStatusService.equal(this.get(i), list.get(i))) {
                           break;
                        }

                        ++i;
                     }

                     return false;
                  } else {
                     return AppUtils.iteratorsEqual(this.iterator(), list.iterator());
                  }
               }
            }

            result = false;
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      int hashCode = 1;
      int i = 0;

      for(int size = this.size(); i < size; ++i) {
         // Uses the 31-based running formula of java.util.List's hashCode, with int overflow
         // wrapping; ~~ is a double bitwise negation and changes nothing. For [x] the result is 31
         // + x.hashCode().
         hashCode = ~~(this.get(i).hashCode() + hashCode * 31);
      }

      return hashCode;
   }

   static {
      EMPTY_ITERATOR = new ImmutableListIterator(ArrayImmutableList.EMPTY, 0);
   }
}
