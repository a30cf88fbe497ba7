package app.feedback

import android.content.Context
import app.util2.StoreUtils

/** The effects of the feedback screen, under the name ShowErrorMessage implements. */
typealias AlertSource = feedback.FeedbackEffect

/** The SIM country (upper case), or "" without a SIM. */
fun StoreUtils.getSimCountry(context: Context): String = getSimCountryCode(context) ?: ""
