// Stand-in for Play's IGetInstallReferrerService binder interface.
package test;

import android.os.IInterface;

public interface ReferrerService extends IInterface {
}
