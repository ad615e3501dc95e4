package test;

import java.util.Iterator;

public final class LinkedNodeIterator extends ListIteratorBase implements Iterator {
  public final LinkedNodeList list;
  public Node2 current;
  /**
   * True before the first next(), and again when a removal leaves no current node; iteration then
   * restarts from the head mStart.
   */
  public boolean first;

  /** Constructs a new iterator for the given linked list. */
  public LinkedNodeIterator(LinkedNodeList list) {
    this.list = list;
    this.first = true;
  }

  /** Steps back to the previous node when the current one is removed. */
  @Override
  public final void supportRemove(Node2 node) {
    if (node == this.current) {
      // After moving to mPrevious, the next call to next() follows its mNext link.
      this.current = this.current.mPrevious;
      this.first = this.current == null;
    }
  }

  @Override
  public boolean hasNext() {
    if (this.first) {
      return this.list.mStart != null;
    }
    return this.current != null && this.current.mNext != null;
  }

  @Override
  public Object next() {
    if (this.first) {
      this.first = false;
      this.current = list.mStart;
    } else {
      // Past the end this returns null instead of throwing NoSuchElementException.
      this.current = this.current != null ? this.current.mNext : null;
    }
    return this.current;
  }
}
