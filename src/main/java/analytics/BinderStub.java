/*
 * Binder base that registers itself as the local interface for a descriptor and routes every
 * incoming transaction to dispatchTransaction.
 */
package analytics;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
    public BinderStub(String interfaceDescriptor) {
        attachInterface(this, interfaceDescriptor);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Codes above IBinder.LAST_CALL_TRANSACTION (16777215) are system transactions: Binder's
        // own handling runs first, and dispatch is reached only when that returns false.
        if (code > 16777215) {
            return super.onTransact(code, data, reply, flags)
                    || dispatchTransaction(code, data, reply);
        } else {
            // Reads the caller's interface token and throws SecurityException on mismatch, so only
            // calls for this descriptor reach dispatch.
            data.enforceInterface(getInterfaceDescriptor());
            return dispatchTransaction(code, data, reply);
        }
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply)
            throws RemoteException {
        throw null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
