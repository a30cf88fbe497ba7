/*
 * Acts as a client-side Binder proxy. pass writes the interface token and a Bundle into a Parcel,
 * sends transaction code 1 over binder, and returns the int read from the reply.
 */
package receiver;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ReceiverServiceProxy implements ReceiverService {
    public IBinder binder;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }

    public final int pass(Bundle bundle) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
            // In the AIDL convention, the leading 1 marks a non-null Bundle, which follows it in
            // the parcel.
            _data.writeInt(1);
            bundle.writeToParcel(_data, 0);
            if (!this.binder.transact(1, _data, _reply, 0)) {
                int code2 = ReceiverServiceStub.defaultCode;
            }
            // readException rethrows any exception the remote side wrote, before the int result is
            // read; both parcels are recycled in finally.
            _reply.readException();
            int _result = _reply.readInt();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
