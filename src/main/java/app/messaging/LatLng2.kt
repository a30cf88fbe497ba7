package app.messaging

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

/** Connection that binds the messaging service to keep it running; [connected] tells whether it is bound now. */
class LatLng2 : ServiceConnection {
    @Volatile
    var connected = false
        private set

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        connected = true
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        connected = false
    }
}
