/*
 * Colors every case-insensitive occurrence of a keyword in a text with one app color and returns a
 * styled copy.
 */
package app.citysearch

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.weather.forecast.dailyalert.R
import java.util.regex.Pattern
import kotlin.text.Regex
import kotlin.text.RegexOption

// 着色工具类
object KeywordHighlighter {
  fun highlight(text: String, keyword: String): CharSequence {
    val color = ContextCompat.getColor(com.lorlerio.dailyalert.App.appContext, R.color.c7_2)
    // An empty keyword returns the plain text, but the color is resolved before this check.
    if (keyword.isEmpty()) return text
    return SpannableString(text).apply {
      // Pattern.quote makes the keyword match literally, so characters such as '.' or '(' are not
      // read as regex syntax. Span ends are exclusive, so a match covering 2..4 is styled over [2,
      // 5).
      Regex(
          Pattern.quote(keyword),
          RegexOption.IGNORE_CASE
          ).findAll(text).forEach { match ->
        setSpan(
            ForegroundColorSpan(
                color
            ),
            match.range.first,
            match.range.last + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
      }
    }
  }

}
