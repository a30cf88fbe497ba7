/*
 * Reducer that writes one text field into the state. Kind 0 sets the email and keeps canSubmit
 * based on the existing content. Any other kind sets the content and its length, and sets
 * canSubmit by whether the new value is non-blank.
 */
package app.feedback

class TextFieldUpdater(
    private val value: String,
    private val viewModel: FeedbackViewModel,
    private val kind: Int
) : (FeedbackViewState) -> FeedbackViewState {

    override fun invoke(input: FeedbackViewState): FeedbackViewState {
        return when (kind) {
            0 -> {
                input.copy(
                    email = value,
                    canSubmit = input.content.isNotBlank()
                )
            }
            else -> {
                input.copy(
                    content = value,
                    contentLength = value.length,
                    canSubmit = value.isNotBlank()
                )
            }
        }
    }
}
