package binder;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * The service an id is read from.
 */
public interface BinderIdSource {
    String readId(IBinder binder) throws RemoteException;
}
