// Stand-in for AndroidX DataStore's State base class (UnInitialized / Data / ReadException / Final).
package test;

public abstract class ResultState {
}
