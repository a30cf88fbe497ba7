package com.lorlerio.dailyalert.ui.menu.feedback

import app.click.FeedbackTypeAdapter
import app.di.CallbackDispatcher
import app.feedback.FeedbackType

/** The type tags of [activity]; a tap goes to its submitChanges as (type, new selection). */
fun FeedbackTypeAdapter(activity: FeedbackActivity) = FeedbackTypeAdapter(CallbackDispatcher(activity, 3))

/** Shows [tags] as the selected types. */
fun FeedbackTypeAdapter.setTags(tags: Set<FeedbackType>) {
    selectedTypes = tags
    notifyDataSetChanged()
}
