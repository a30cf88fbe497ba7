/*
 * Star click handler that turns the zero-based star index into a rating, so index 0 gives 1, then
 * enables the submit button.
 */
package app.dialog

import android.view.View

class ScoreStarClickListener(private val dialog: AppScoreDialog, private val index: Int) :
    (View) -> Unit {
    override fun invoke(view: View) {
        val rating = index + 1
        dialog.selectRating(rating)
        dialog.binding.btnSubmit.isEnabled = true
    }
}
