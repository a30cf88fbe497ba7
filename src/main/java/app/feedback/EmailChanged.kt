/*
 * Strategy carrying new email text, which FeedbackViewModel stores without truncation.
 */
package app.feedback

data class EmailChanged(val email: String) : Strategy
