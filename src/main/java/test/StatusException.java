package test;

import com.google.android.gms.common.api.Status;

/** An exception form of result. */
public final class StatusException extends ResultException {
  /**
   * Only forwards the Status; it adds no state of its own.
   */
  public StatusException(Status status) {
    super(status);
  }
}
