// Stand-in: client side of the separate video-analyst app's scoring/video-analyst service (its AIDL contract), written from the callers.
package app.streaming;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface StreamingServiceState extends IInterface {
    String DESCRIPTOR = "app.streaming.StreamingServiceState";

    /** Starts recording the scoring of the match for video analysis; answers the recording id. */
    String startScoring(int matchId, int userId, String userName, String accessToken, int videoAnalyst) throws RemoteException;

    abstract class ScoringStub extends Binder implements StreamingServiceState {
        static final int TRANSACTION_startScoring = IBinder.FIRST_CALL_TRANSACTION;

        public ScoringStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static StreamingServiceState asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof StreamingServiceState) {
                return (StreamingServiceState) local;
            }
            return new Proxy(binder);
        }

        public static StreamingServiceState fromBinder(IBinder binder) {
            return asInterface(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_startScoring) {
                data.enforceInterface(DESCRIPTOR);
                String result = startScoring(data.readInt(), data.readInt(), data.readString(), data.readString(), data.readInt());
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        static class Proxy implements StreamingServiceState {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String startScoring(int matchId, int userId, String userName, String accessToken, int videoAnalyst) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(matchId);
                    data.writeInt(userId);
                    data.writeString(userName);
                    data.writeString(accessToken);
                    data.writeInt(videoAnalyst);
                    remote.transact(TRANSACTION_startScoring, data, reply, 0);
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
