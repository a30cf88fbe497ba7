package app.settings

import app.di.AppComponent2
import app.locator.ComponentLocator
import app.sync.AccountSyncer
import app.sync.VendorAppSync
import com.lorlerio.dailyalert.App
import update.VersionInfo2

/** The account-backed settings of the app (DI provider 35); the menu's view model gets it. */
class AccountSettings(@JvmField val accountRepo: AccountSyncer) {
    /**
     * The server's current upgrade info, asked for when the user checks for an update ([key] names
     * the asking entry); null when the request fails.
     */
    suspend fun getSetting(key: String): VersionInfo2? = runCatching {
        ((ComponentLocator.fromContext(App.appContext) as AppComponent2).appRepositoryProvider.get() as VendorAppSync)
            .loadVendorInfo(true)
    }.getOrNull()
}

/** The same settings under the name MainMenuViewModel uses. */
typealias AccountManager = AccountSettings
