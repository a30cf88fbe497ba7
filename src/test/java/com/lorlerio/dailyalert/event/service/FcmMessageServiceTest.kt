package com.lorlerio.dailyalert.event.service

import app.settings.AppSettings
import com.lorlerio.dailyalert.AppHost
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FcmMessageServiceTest {
    /** N7: a new FCM token is uploaded to the server and remembered once it is accepted. */
    @Test
    fun newTokenIsUploadedAndStored() {
        AppHost.startServer()
        val service = Robolectric.buildService(FcmMessageService::class.java).create().get()
        service.onNewToken("token-1")
        AppHost.waitFor { AppSettings.accountToken.takeIf { it == "token-1" } }
    }
}
