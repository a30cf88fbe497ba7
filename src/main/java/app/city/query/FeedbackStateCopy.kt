package app.city.query

import app.feedback.FeedbackViewState

/** A copy of the feedback state that is sending ([isSending]) or not; sending shows as loading. */
fun FeedbackViewState.copy(isSending: Boolean): FeedbackViewState = copy(isLoading = isSending)
