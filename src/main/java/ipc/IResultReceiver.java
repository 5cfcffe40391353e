/*
 * Binder interface for one call that carries an int code and an optional Bundle between processes.
 * Stub is the receiving side: onTransact checks the descriptor and unpacks the arguments into
 * onResult. asInterface returns the local object within the same process, or otherwise a Proxy
 * around the remote binder.
 */
package ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * IPC interface that supports delivering results back to a
 * sender.
 */
public interface IResultReceiver extends IInterface {
    /**
     * Both sides must build the same descriptor, because enforceInterface rejects any call
     * transaction whose descriptor differs.
     */
    String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    class ParcelHelper {
        /**
         * Reads the int presence flag written before a nullable parcelable; zero yields null, and
         * any other value makes the creator read the object.
         */
        private static <T> T readNullable(Parcel parcel, Parcelable.Creator<T> creator) {
            int flag = parcel.readInt();
            if (flag != 0) {
                return creator.createFromParcel(parcel);
            }
            return null;
        }
    }

    public static abstract class Stub extends Binder implements IResultReceiver {

        public Stub() {
            // Registers this object under the descriptor so that queryLocalInterface finds it
            // within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IResultReceiver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // Same process, so the object is returned directly with no parceling.
            if ((iin != null) && (iin instanceof IResultReceiver)) {
                return ((IResultReceiver) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            // Only the call range is checked; INTERFACE_TRANSACTION lies outside it and is
            // answered with the descriptor before the switch.
            if ((code >= Binder.FIRST_CALL_TRANSACTION) && (code <= Binder.LAST_CALL_TRANSACTION)) {
                data.enforceInterface(descriptor);
            }
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);
                return true;
            }
            switch (code) {
                // Arguments are read in the order the sender wrote them: the int code, then the
                // flagged Bundle. Nothing is written to the reply.
                case Binder.FIRST_CALL_TRANSACTION: {
                    int _arg0;
                    _arg0 = data.readInt();
                    Bundle _arg1;
                    _arg1 = ParcelHelper.readNullable(data, Bundle.CREATOR);
                    this.onResult(_arg0, _arg1);
                    return true;
                }
                default: {
                    // Other codes go to Binder, which handles its own system transactions.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IResultReceiver {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            // A proxy is only ever used for its binder.
            @Override
            public void onResult(int resultCode, Bundle resultData) {
                throw new UnsupportedOperationException();
            }
        }
    }

    void onResult(int resultCode, Bundle resultData);
}
