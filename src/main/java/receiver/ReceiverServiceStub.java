/*
 * Converts an IBinder into a ReceiverService. A null binder gives null, and a local object that
 * implements ReceiverService is returned as is. Anything else is wrapped in a ReceiverServiceProxy
 * that talks over the binder.
 */
package receiver;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class ReceiverServiceStub extends Binder implements ReceiverService {
    public static final int defaultCode;

    static {
        defaultCode = 0;
    }

    public static ReceiverService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
        if (iin == null || !(iin instanceof ReceiverService)) {
            ReceiverService proxy = new ReceiverServiceProxy();
            ((ReceiverServiceProxy) proxy).binder = obj;
            return proxy;
        }
        return (ReceiverService) iin;
    }
}
