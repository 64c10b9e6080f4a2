/*
 * Receives the outcome of a launched review flow as incoming Binder calls and routes it to
 * callbacks held by the enclosing c_2 object. Transaction 1 invokes the d callback. Transaction 2
 * reads an error code and a message, maps them to an error object and passes that to the e
 * callback. Both then pass the connection's a field and the connection to nf.c_2.b and write an
 * empty successful reply, while other codes fall through to Binder's default handling.
 */
package app.review;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import kotlin.jvm.functions.Function1;

import app.review.c_2;
import rf.c_2$a;

import ru.rustore.sdk.review.errors.RuStoreInvalidReviewInfo;
import ru.rustore.sdk.review.errors.RuStoreRequestLimitReached;
import ru.rustore.sdk.review.errors.RuStoreReviewExists;

public abstract class LaunchReviewFlowCallbackStub extends Binder implements IInterface {
    public LaunchReviewFlowCallbackStub() {
        attachInterface(this, "ru.vk.store.provider.review.LaunchReviewFlowCallback");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        // Every call code in this range must start with the matching interface token, or
        // enforceInterface throws; the descriptor query code lies outside the range and is
        // answered without the check.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface("ru.vk.store.provider.review.LaunchReviewFlowCallback");
        }

        // Interface descriptor query
        if (code == 1598968902) {
            reply.writeString("ru.vk.store.provider.review.LaunchReviewFlowCallback");
            return true;
        } else {
            c_2 connection;
            if (code == 1) {
                // The cast requires every instance to be a c_2$a, whose this$0 leads to the owning
                // c_2 and its callbacks.
                final c_2$a callback = (c_2$a) this;
                callback.this$0.d.invoke();
                connection = callback.this$0;
                nf.c_2.b(connection.a, connection);
                reply.writeNoException();
                return true;
            } else if (code == 2) {
                final int errorCode = data.readInt();
                String message = data.readString();
                final c_2$a callback = (c_2$a) this;
                final Function1 onError = callback.this$0.e;

                lf.c_2 error = null;
                // Unknown codes, as well as 1002 and 1003, take the default branch and become an
                // lf.c_2 carrying the message. For example, code 1002 with a null message yields
                // an lf.c_2 with an empty string, while 3001 yields RuStoreRequestLimitReached and
                // ignores the message.
                switch (errorCode) {
                    case 1001:
                        error = new lf.g_2();
                        break;
                    case 1002:
                    case 1003:
                    default:
                        if (message == null) {
                            message = "";
                        }
                        error = new lf.c_2(message);
                        break;
                    case 1004:
                        error = new lf.f_2();
                        break;
                    case 1005:
                        error = new lf.a_2();
                        break;
                    case 3001:
                        error = new RuStoreRequestLimitReached();
                        break;
                    case 3002:
                        error = new RuStoreReviewExists();
                        break;
                    case 3003:
                        error = new RuStoreInvalidReviewInfo();
                }
                onError.invoke(error);

                connection = callback.this$0;
                nf.c_2.b(connection.a, connection);
                reply.writeNoException();
                return true;
            } else {
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
