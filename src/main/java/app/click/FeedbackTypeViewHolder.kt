/*
 * Keeps a row's binding and its adapter, which each row's click handler receives.
 */
package app.click

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.LoadingBinding

class FeedbackTypeViewHolder(

        val adapter: FeedbackTypeAdapter,
        val binding: LoadingBinding)

    : RecyclerView.ViewHolder(binding.rootView as FrameLayout)
