/*
 * Callback that is handed an Outcome together with an int index.
 */
package test;

public interface ResultCallback {
   void onResult(Outcome outcome, int index);
}
