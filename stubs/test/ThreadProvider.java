// Stand-in for kotlinx.coroutines' EventLoopImplPlatform (gives the thread its events run on).
package test;

public abstract class ThreadProvider {

    public abstract Thread getThread();
}
