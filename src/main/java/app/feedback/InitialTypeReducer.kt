/*
 * Replaces the selection with the single FeedbackType whose id matches typeId, or with OTHER when
 * no type matches.
 */
package app.feedback

class InitialTypeReducer(
    private val typeId: Int
) : (FeedbackViewState) -> FeedbackViewState {

    override fun invoke(state: FeedbackViewState): FeedbackViewState {
        val type = FeedbackType.values().find { it.id == typeId }
            ?: FeedbackType.OTHER

        return state.copy(selectedTypes = setOf(type))
    }
}
