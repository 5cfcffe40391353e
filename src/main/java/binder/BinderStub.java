/*
 * Base for the receiving side of a binder interface. The constructor registers the object under
 * its descriptor, and onTransact routes incoming calls to handleTransaction. Subclasses override
 * handleTransaction, which returns false for codes it does not handle.
 */
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
    protected BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    protected boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the user range are offered to the system handler first
        if (code > 16777215) {
            return super.onTransact(code, data, reply, flags) || handleTransaction(code, data, reply, flags);
        }

        // Throws if the caller's interface token does not match; RemoteProxy.newRequestParcel
        // writes that token.
        data.enforceInterface(getInterfaceDescriptor());
        return handleTransaction(code, data, reply, flags);
    }
}
