/*
 * Immutable snapshot of the feedback form; tags, isSubmitEnabled and isSubmitting are read-only
 * aliases for selectedTypes, canSubmit and isLoading.
 */
package app.feedback

import app.viewmodel.ViewState

data class FeedbackViewState(
    val content: String,
    val contentLength: Int,
    val email: String,
    val selectedTypes: Set<FeedbackType>,
    val isLoading: Boolean,
    val canSubmit: Boolean
) : ViewState {
    val tags: Set<FeedbackType> get() = selectedTypes
    val isSubmitEnabled: Boolean get() = canSubmit
    val isSubmitting: Boolean get() = isLoading
}
