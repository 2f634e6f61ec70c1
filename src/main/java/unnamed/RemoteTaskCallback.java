/*
 * Binder interface whose single run call may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteTaskCallback extends IInterface {

    void run() throws RemoteException;
}
