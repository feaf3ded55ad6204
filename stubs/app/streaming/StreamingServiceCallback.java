// Stand-in: client side of the separate video-analyst app's live streaming service (its AIDL contract), written from the callers.
package app.streaming;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface StreamingServiceCallback extends IInterface {
    String DESCRIPTOR = "app.streaming.StreamingServiceCallback";

    /** Starts a live stream of the match; answers the stream's video id. */
    String startStreaming(int matchId, int userId, String userName, String accessToken, String title, String description) throws RemoteException;

    abstract class StreamingStub extends Binder implements StreamingServiceCallback {
        static final int TRANSACTION_startStreaming = IBinder.FIRST_CALL_TRANSACTION;

        public StreamingStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static StreamingServiceCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof StreamingServiceCallback) {
                return (StreamingServiceCallback) local;
            }
            return new Proxy(binder);
        }

        public static StreamingServiceCallback fromBinder(IBinder binder) {
            return asInterface(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_startStreaming) {
                data.enforceInterface(DESCRIPTOR);
                String result = startStreaming(data.readInt(), data.readInt(), data.readString(), data.readString(), data.readString(), data.readString());
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        static class Proxy implements StreamingServiceCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String startStreaming(int matchId, int userId, String userName, String accessToken, String title, String description) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(matchId);
                    data.writeInt(userId);
                    data.writeString(userName);
                    data.writeString(accessToken);
                    data.writeString(title);
                    data.writeString(description);
                    remote.transact(TRANSACTION_startStreaming, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
