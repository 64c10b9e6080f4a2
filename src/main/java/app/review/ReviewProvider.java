/*
 * Defines a two-call Binder interface for launching a review and sending a result, plus a
 * client-side proxy that marshals each call into a Parcel for a remote binder. Both proxy methods
 * write the interface token first, then their arguments in a fixed order. They then make a
 * blocking transaction, code 1 for launchReview and 2 for sendResult, and rethrow any exception
 * reported in the reply. The receiving side must read the fields in this same order.
 */
package app.review;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import rf.c_2$a;
import rf.f_2$a;

public interface ReviewProvider extends IInterface {
    void launchReview(final String name, final f_2$a callback) throws RemoteException;

    void sendResult(final Bundle resultBundle, final String name, final c_2$a callback) throws RemoteException;

    public abstract static class ReviewProviderStub extends Binder implements ReviewProvider {
        public static final int INDEX;

        static {
            INDEX = 0;
        }

        public final static class ReviewProviderProxy implements ReviewProvider {
            private final IBinder remote;

            public ReviewProviderProxy(final IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }

            @Override
            public final void launchReview(final String reviewId, final f_2$a callback) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("ru.vk.store.provider.review.ReviewProvider");
                    data.writeString(reviewId);
                    // writeStrongInterface writes the callback's binder, so the remote process can
                    // call back into it.
                    data.writeStrongInterface(callback);
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void sendResult(final Bundle resultBundle, final String name, final c_2$a callback) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("ru.vk.store.provider.review.ReviewProvider");
                    // A 1 or 0 flag precedes the bundle so the reader can tell a present bundle
                    // from a null one; for null only the 0 is written.
                    if (resultBundle != null) {
                        data.writeInt(1);
                        resultBundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(name);
                    data.writeStrongInterface(callback);
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
