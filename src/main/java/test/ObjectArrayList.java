/*
 * A growable list backed by an Object array, where size counts the live slots at the front of
 * elements and later slots are spare capacity. Each mutator first calls ensureIsMutable and then
 * increments modCount after changing the array. get, set and remove validate with checkIndex
 * against size, not the array length. EMPTY is one shared instance whose isMutable is cleared in
 * the static block.
 */
package test;

import java.util.Arrays;
import java.util.RandomAccess;

/** Implementation of {@link List} based on an object array. */
public final class ObjectArrayList extends AbstractList2 implements RandomAccess {
  public Object[] elements;
  public int size;

  /**
   * Zero-size and zero-capacity; the static block below clears its isMutable once the class loads.
   */
  public static final ObjectArrayList EMPTY = new ObjectArrayList(0, new Object[0]);

  static {
    EMPTY.isMutable = false;
  }

  /** Returns an empty immutable {@link ObjectArrayList} instance. */
  public static ObjectArrayList empty() {
    return EMPTY;
  }

  public ObjectArrayList(int size, Object[] elements) {
    this.elements = elements;
    this.size = size;
  }

  @Override
  public boolean add(Object value) {
    ensureIsMutable();

    // Grows only when full; e.g. size 4 becomes capacity 7 (4*3/2+1), and the +1 lets an empty
    // array grow to length 1.
    if (size == elements.length) {
      // Resize to 1.5x the size
      int length = ((size * 3) / 2) + 1;
      Object[] newArray = Arrays.copyOf(elements, length);

      elements = newArray;
    }

    elements[size++] = value;
    modCount++;
    return true;
  }

  @Override
  public Object get(int index) {
    checkIndex(index);
    return elements[index];
  }

  public final void checkIndex(int index) {
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException(
          StringUtils.surroundBuilder((index), "Index:", ", Size:").append(size)
              .toString());
    }
  }

  @Override
  public ReadOnlyIndexedList from(int index) {
    // Requires index >= size, so the new capacity never cuts off live elements; copyOf pads extra
    // slots with null, e.g. size 3 and index 5 give an array of length 5 holding 3 elements.
    if (index < size) {
      throw new IllegalArgumentException();
    }
    return new ObjectArrayList(size, Arrays.copyOf(elements, index));
  }

  @Override
  public Object remove(int index) {
    ensureIsMutable();
    checkIndex(index);
    Object value = elements[index];

    // Number of elements after index, e.g. size 5 and index 1 shift 3 elements left by one slot.
    int toMove = size - index - 1;
    if (toMove > 0) {
      System.arraycopy(elements, index + 1, elements, index, toMove);
    }
    size--;
    modCount++;
    return value;
  }

  @Override
  public Object set(int index, Object element) {
    ensureIsMutable();
    checkIndex(index);
    Object previousValue = elements[index];
    elements[index] = element;
    modCount++;
    return previousValue;
  }

  @Override
  public int size() {
    return size;
  }

  @Override
  public void add(int index, Object element) {
    ensureIsMutable();

    // Unlike checkIndex, index == size is allowed here and appends at the end.
    if (index < 0 || index > size) {
      throw new IndexOutOfBoundsException(
          StringUtils.surroundBuilder((index), "Index:", ", Size:").append(size)
              .toString());
    }

    // With spare room the tail shifts right in place; otherwise a new array of size*3/2+1 is
    // built, copying the prefix and the shifted tail in one pass.
    if (size < elements.length) {
      System.arraycopy(elements, index, elements, index + 1, size - index);
    } else {
      // Resize to 1.5x the size
      int length = ((size * 3) / 2) + 1;
      Object[] newArray = new Object[length];

      // Copy the first part directly
      System.arraycopy(elements, 0, newArray, 0, index);

      // Copy the rest shifted
      System.arraycopy(elements, index, newArray, index + 1, size - index);
      elements = newArray;
    }

    elements[index] = element;
    size++;
    modCount++;
  }
}
