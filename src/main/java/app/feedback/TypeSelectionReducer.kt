/*
 * Adds or removes one type from the selected set; set semantics absorb duplicates, and canSubmit
 * is recomputed from whether the content is non-blank.
 */
package app.feedback

class TypeSelectionReducer(
    private val selected: Boolean,
    private val type: FeedbackType,
    private val viewModel: FeedbackViewModel
) : (FeedbackViewState) -> FeedbackViewState {

    override fun invoke(input: FeedbackViewState): FeedbackViewState {
        val types = if (selected) {
            input.selectedTypes + type
        } else {
            input.selectedTypes - type
        }

        return input.copy(selectedTypes = types, canSubmit = input.content.isNotBlank())
    }
}
