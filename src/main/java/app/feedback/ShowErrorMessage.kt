/*
 * Carries error message text as an AlertSource for display.
 */
package app.feedback

data class ShowErrorMessage(val message: String) : AlertSource
