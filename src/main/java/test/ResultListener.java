/*
 * Callback contract for an operation that may report named results, completion, failure or a
 * single result object.
 */
package test;

import android.os.Bundle;

public interface ResultListener {
    void onResult(String source, String name, Bundle bundle);

    void onComplete();

    void onError(Exception error);

    void onSuccess(Object result);
}
