/*
 * A binder interface that receives a ResultData and may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteResultListener extends IInterface {
    void onResult(ResultData result) throws RemoteException;
}
