/*
 * Strategy carrying new feedback content text, which FeedbackViewModel truncates to 400
 * characters.
 */
package app.feedback

data class ContentChanged(val content: String) : Strategy
