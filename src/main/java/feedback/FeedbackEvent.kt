package feedback

import app.viewmodel.ViewIntent

/** What the feedback screen asks its view model to do (text changes, type picks, submit). */
interface FeedbackEvent : ViewIntent

/** One-off results the feedback screen shows. */
interface FeedbackEffect {
    object FeedbackSubmitted : FeedbackEffect
    data class ShowErrorMessage(val message: String) : FeedbackEffect
}
