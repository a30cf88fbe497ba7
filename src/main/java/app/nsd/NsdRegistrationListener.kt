/*
 * Reports mReport through NsdLog when registration fails or the service is registered under a name
 * other than mServiceName; unregistration results are ignored.
 */
package app.nsd

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

class NsdRegistrationListener(@JvmField val mServiceName: String, @JvmField val mReport: String?) : NsdManager.RegistrationListener {
    override fun onRegistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
        NsdLog.report(mReport)
    }

    override fun onUnregistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
    }

    override fun onServiceRegistered(serviceInfo: NsdServiceInfo) {
        // NsdManager may rename a service to resolve a name conflict.
        if (mServiceName != serviceInfo.serviceName) {
            NsdLog.report(mReport)
        }
    }

    override fun onServiceUnregistered(serviceInfo: NsdServiceInfo) {
    }
}
