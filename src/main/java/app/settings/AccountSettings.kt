package app.settings

import app.sync.AccountSyncer

/** The account-backed settings of the app (DI provider 35); the menu's view model gets it. */
class AccountSettings(@JvmField val accountRepo: AccountSyncer)

/** The same settings under the name MainMenuViewModel uses. */
typealias AccountManager = AccountSettings
