package binder;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * Reads an id through a binder.
 */
public interface BinderIdReader {
    String readId(IBinder binder) throws RemoteException;
}
