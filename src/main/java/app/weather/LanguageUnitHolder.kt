/*
 * Carries a ConfigHolder language unit as a GmsSource value.
 */
package app.weather

import app.settings.ConfigHolder

class LanguageUnitHolder(val languageUnit: ConfigHolder) : GmsSource
