package app.feedback

import app.base.ViewState

/**
 * Immutable screen state; canSubmit is true only while content is non-blank.
 */
data class FeedbackViewState(
    val content: String,
    val contentLength: Int,
    val email: String,
    val selectedTypes: Set<FeedbackType>,
    val isLoading: Boolean,
    val canSubmit: Boolean
) : ViewState
