/*
 * Base for the calling side of a binder interface: newRequestParcel starts a request with the
 * interface token, subclasses write the arguments, and transact sends the request and returns the
 * reply.
 */
package binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected RemoteProxy(IBinder remote, String descriptor) {
        this.binder = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    /**
     * Consumes data, which the finally block recycles in every case. The caller owns the returned
     * reply and must recycle it. readException rethrows any exception the remote side wrote into
     * the reply.
     */
    protected final Parcel transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            binder.transact(code, data, reply, 0);

            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();

            throw e;
        } finally {
            data.recycle();
        }

        return reply;
    }

    protected final Parcel newRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }
}
