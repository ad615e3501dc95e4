package test;

import android.database.Cursor;

/** An object which holds a {@link Cursor}. */
public final class CursorHolder {
  /**
   * Public and mutable; this holder never opens or closes the cursor.
   */
  public Cursor cursor;
}
