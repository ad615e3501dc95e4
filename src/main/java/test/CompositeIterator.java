/*
 * Adapts several sources to one Iterator, with the mode fixed by the constructor used. Mode 0
 * walks an Iterable, mode 1 maps each element of an iterator through a Mapper, mode 2 transforms
 * the items of a ListSource, and mode 3 walks a tree of Views. source is the iterator being read.
 * origin holds the Iterable, Mapper or ListSource, or in mode 3 the stack of suspended parent
 * iterators. Only mode 0 supports remove.
 */
package test;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;

public final class CompositeIterator implements Iterator {
   public final int mode;
   public Iterator source;
   public final Object origin;

   /**
    * No iterator is taken here: the first hasNext, next or remove call asks the Iterable for one,
    * so the Iterable is untouched until iteration starts.
    */
   public CompositeIterator(Iterable origin) {
      this.mode = 0;
      this.origin = origin;
   }

   public CompositeIterator(ListSource origin) {
      this.mode = 2;
      this.origin = origin;
      this.source = origin.items.iterator();
   }

   public CompositeIterator(Iterator source, Mapper origin) {
      this.mode = 1;
      this.source = source;
      this.origin = origin;
   }

   /**
    * origin becomes an empty list that holds parent iterators while a child group is being walked.
    */
   public CompositeIterator(ViewIterator source) {
      this.mode = 3;
      this.origin = new ArrayList();
      this.source = source;
   }

   @Override
   public final boolean hasNext() {
      switch(this.mode) {
         case 0:
            if (this.source == null) {
               this.source = ((Iterable)this.origin).iterator();
            }

            return this.source.hasNext();
         case 1:
            return this.source.hasNext();
         case 2:
            return this.source.hasNext();
         default:
            return this.source.hasNext();
      }
   }

   @Override
   public final Object next() {
      switch(this.mode) {
         case 0:
            if (this.source == null) {
               this.source = ((Iterable)this.origin).iterator();
            }

            return this.source.next();
         case 1:
            Iterator iterator = this.source;
            // Checking first lets mode 1 throw NoSuchElementException itself, so the Mapper is
            // only called with a real element.
            if (iterator.hasNext()) {
               return ((Mapper)this.origin).map(iterator.next());
            }

            throw new NoSuchElementException();
         case 2:
            return ((ListSource)this.origin).transformer.transform(this.source.next());
         default: {
            // depth-first walk over the view tree, keeping parent iterators on a stack
            Object next = this.source.next();
            // Each item from the view iterators is cast to View, so they must yield only Views.
            View view = (View)next;
            ViewIterator children = null;
            ViewGroup group;
            if (view instanceof ViewGroup) {
               group = (ViewGroup)view;
            } else {
               group = null;
            }

            if (group != null) {
               children = new ViewIterator(group);
            }

            ArrayList stack = (ArrayList)this.origin;
            // The walk descends only into a group with at least one child; an empty group is
            // handled like a leaf and falls through to the unwinding branch.
            if (children != null && children.hasNext()) {
               stack.add(this.source);
               this.source = children;
            } else {
               // After a leaf, each exhausted iterator is replaced by its parent until one has
               // more items or the stack is empty. Take a root that holds group A (with child B)
               // and then view C: next gives A and pushes the root iterator, next gives B and pops
               // back to the root, and next gives C.
               while (!this.source.hasNext() && !stack.isEmpty()) {
                  this.source = (Iterator)CollectionsKt.last(stack);
                  if (stack.isEmpty()) {
                     throw new NoSuchElementException("List is empty.");
                  }

                  stack.remove(CollectionsKt.getLastIndex(stack));
               }
            }

            // A view is returned before any of its children, which gives pre-order.
            return next;
         }
      }
   }

   @Override
   public final void remove() {
      switch(this.mode) {
         case 0:
            if (this.source == null) {
               this.source = ((Iterable)this.origin).iterator();
            }

            this.source.remove();
            break;
         case 1:
            throw new UnsupportedOperationException("remove not supported");
         case 2:
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
         default:
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      }

   }
}
