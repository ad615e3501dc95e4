/*
 * Callback contract: onResult receives an int flag and Serializable data; onCancel takes none.
 */
package test;

import java.io.Serializable;

public interface ResultCallback2 {
    void onCancel();

    void onResult(int flag, Serializable data);
}
