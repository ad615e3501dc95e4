// Stand-in for Play services' IAccountAccessor binder interface.
package test;

import android.os.IInterface;

public interface IAccountAccessor extends IInterface {
}
