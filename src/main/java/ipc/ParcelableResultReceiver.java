/*
 * Result receiver that can be sent across processes as a binder. The first write to a parcel
 * creates a ReceiverStub and sends its binder. Results that arrive on that stub run
 * onReceiveResult on this instance, posted to the handler when one is set. A copy read from a
 * parcel wraps the received binder instead of creating a stub.
 */
package ipc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable receiver of results that are sent back through an
 * {@link IResultReceiver} binder.
 */
@SuppressLint("BanParcelableUsage")
public class ParcelableResultReceiver implements Parcelable {
    IResultReceiver callback;
    final Handler handler;
    final boolean isMainThread;

    /**
     * The copy has no handler, and it keeps the received binder, so writing it again passes the
     * same binder on.
     */
    ParcelableResultReceiver(Parcel parcel) {
        handler = null;
        isMainThread = false;
        callback = IResultReceiver.Stub.asInterface(parcel.readStrongBinder());
    }



    /**
     * Runs on the thread that delivered the binder call unless a handler is set.
     */
    class ReceiverStub extends IResultReceiver.Stub {
        @Override
        public void onResult(int resultCode, Bundle resultData) {
            Handler handler = ParcelableResultReceiver.this.handler;
            if (handler != null ) {
                handler.post(new MainThreadRunnable(resultCode, resultData));
            } else {
                ParcelableResultReceiver.this.onReceiveResult(resultCode, resultData);
            }
        }
    }

    // To be overridden
    protected void onReceiveResult(int resultCode, Bundle resultData) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The lock makes concurrent writes share one lazily created stub, so all parcels carry the
        // same binder.
        synchronized (this) {
            if (callback == null) {
                callback = new ReceiverStub();
            }
            out.writeStrongBinder(callback.asBinder());
        }
    }

    /**
     * Carries one result over to the handler's thread.
     */
    class MainThreadRunnable implements Runnable {
         final Bundle resultData;
         final int resultCode;

        MainThreadRunnable(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void run() {
            ParcelableResultReceiver.this.onReceiveResult(resultCode, resultData);
        }
    }

    public static final Creator<ParcelableResultReceiver> CREATOR
            = new Creator<ParcelableResultReceiver>() {
        @Override
        public ParcelableResultReceiver createFromParcel(Parcel in) {
            return new ParcelableResultReceiver(in);
        }

        @Override
        public ParcelableResultReceiver[] newArray(int size) {
            return new ParcelableResultReceiver[size];
        }
    };
}
