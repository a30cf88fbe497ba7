/*
 * Bottom-sheet rating dialog that binds its layout with AppScoreBinder, wires close, submit and
 * five star listeners, and keeps the chosen rating so the submit listener can hand it to
 * onConfirm. selectRating is the one place that updates both the stars and the result icon.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import app.viewbinding.fragmentViewBinding
import app.ui.BaseBottomSheetDialogFragment
import com.weather.forecast.dailyalert.R

class AppScoreDialog : BaseBottomSheetDialogFragment(R.layout.dialog_app_score) {
    companion object

    val binding by fragmentViewBinding(AppScoreBinder)
    /**
     * Lazy, so the binding is first read in onViewCreated. A star's list position plus one is the
     * rating it stands for.
     */
    private val starViews by lazy {
        listOf(binding.star1, binding.star2, binding.star3, binding.star4, binding.star5)
    }

    var rating = 0
    var onConfirm: ((Int) -> Unit)? = null

    fun selectRating(value: Int) {
        rating = value
        // With value 3, indexes 0 to 2 are filled and 3 to 4 are outlined. Values above 5 fill all
        // five.
        starViews.forEachIndexed { index, star ->
            if (index < value) {
                star.setImageResource(R.drawable.ic_score_star_fill)
            } else {
                star.setImageResource(R.drawable.ic_score_star_outline)
            }
        }
        // Picks the icon by bands: 5 or more gives result3, 3 to 4 gives result2, and anything
        // lower, including 0, gives result1.
        val result = when {
            value >= 5 -> R.drawable.icon_score_result3
            value >= 3 -> R.drawable.icon_score_result2
            else -> R.drawable.icon_score_result1
        }
        binding.ivIcon.setImageResource(result)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.ivClose.setOnClickListener(ScoreDialogButtonListener(this, 0))
        binding.btnSubmit.setOnClickListener(ScoreDialogButtonListener(this, 1))
        starViews.forEachIndexed { index, star ->
            star.setOnClickListener(ScoreStarClickListener(this, index))
        }
        // Starts with every star filled, so rating is 5 and onConfirm would receive 5 if submit is
        // pressed without touching a star.
        selectRating(starViews.size)
    }

}
