package api.response

/** The version check answer of getAlertSetting (the same shape as the upgrade info). */
typealias AlertSettingResponse = update.VersionInfo2
