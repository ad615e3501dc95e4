// Stand-in for AndroidX customview's PoolingContainerListenerHolder: the listeners kept on a view.
package test;

import java.util.ArrayList;

public final class ContainerListenerImpl {
    public final ArrayList listeners = new ArrayList();
}
