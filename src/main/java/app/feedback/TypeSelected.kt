/*
 * Strategy for one FeedbackType: isSelected true adds it, and false removes it.
 */
package app.feedback

data class TypeSelected(val type: FeedbackType, val isSelected: Boolean) : Strategy
