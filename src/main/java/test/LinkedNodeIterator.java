package test;

import java.util.Iterator;

public final class LinkedNodeIterator extends ListIteratorBase implements Iterator {
  public final LinkedNodeList list;
  public Node2 current;
  /**
   * True before the first next(), and again when a removal leaves no current node; iteration then
   * restarts from the head j.
   */
  public boolean first;

  /** Constructs a new iterator for the given linked list. */
  public LinkedNodeIterator(LinkedNodeList list) {
    this.list = list;
    this.first = true;
  }

  /** Steps back to the previous node when the current one is removed. */
  @Override
  public final void a(Node2 node) {
    if (node == this.current) {
      // After moving to m, the next call to next() follows m's l link.
      this.current = this.current.m;
      this.first = this.current == null;
    }
  }

  @Override
  public boolean hasNext() {
    if (this.first) {
      return this.list.j != null;
    }
    return this.current != null && this.current.l != null;
  }

  @Override
  public Object next() {
    if (this.first) {
      this.first = false;
      this.current = list.j;
    } else {
      // Past the end this returns null instead of throwing NoSuchElementException.
      this.current = this.current != null ? this.current.l : null;
    }
    return this.current;
  }
}
