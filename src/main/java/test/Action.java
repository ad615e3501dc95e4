/*
 * Callback contract with one no-argument method, onComplete, that returns nothing.
 */
package test;

public interface Action {
   void onComplete();
}
