/*
 * Holds the views of an audio-player strip that several layouts share, and records in variant
 * which layout built it. bind finds the play button, seek bar, two time labels and the now label
 * under an existing root. It throws with the first missing id, or else returns variant 0 with a
 * ConstraintLayout root. The other constructors fill the same five slots with other view types for
 * variants 1 and 2, and the general constructor stores whatever variant it is given, so callers
 * must keep to the getters whose casts fit their variant.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.weather.forecast.dailyalert.R;
import com.lorlerio.dailyalert.widgets.chart.DailyChartView;

import androidx.viewbinding.ViewBinding;
public final class AudioPlayerBinding implements ViewBinding {
    // Which of the layouts sharing this class the binding was made for; it decides the root's type.
    public final int variant;

    @NonNull
    public final ViewGroup rootView;

    @NonNull
    public final View ivPlay;

    @NonNull
    public final View seekbarPlayer;

    @NonNull
    public final AppCompatTextView tvEndTime;

    @NonNull
    public final View tvNow;

    @NonNull
    public final AppCompatTextView tvStartTime;

    /**
     * The variant is stored as passed, so the root given here must suit getRoot's cast: a
     * LinearLayout for 1 to 3, a ConstraintLayout otherwise. Argument order differs from the other
     * constructors and is checked only by type.
     */
    public AudioPlayerBinding(ViewGroup rootView, AppCompatImageView ivPlay, AppCompatTextView tvEndTime,
            AppCompatTextView tvStartTime, AppCompatTextView seekbarPlayer, AppCompatTextView tvNow, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.ivPlay = ivPlay;
        this.tvEndTime = tvEndTime;
        this.tvStartTime = tvStartTime;
        this.seekbarPlayer = seekbarPlayer;
        this.tvNow = tvNow;
    }

    /**
     * Each cast returns the same object; its only effect is to enforce the root type for that
     * variant.
     */
    // Names the screens read. seekBar is the player's SeekBar (variant 0); the other variants hold
    // another view there and are read through seekbarPlayer.
    public final ImageView getPlayButton() { return (ImageView) ivPlay; }
    /**
     * Only variant 0 stores a SeekBar here. In variant 1 the slot holds an AppCompatTextView,
     * which is not a SeekBar, so the cast throws ClassCastException.
     */
    public final SeekBar getSeekBar() { return (SeekBar) seekbarPlayer; }
    public final AppCompatTextView getEndTime() { return tvEndTime; }
    public final AppCompatTextView getStartTime() { return tvStartTime; }
    /**
     * getNowText casts but getColorView does not. The variant 1 constructor accepts any View for
     * tvNow, and getColorView reaches it when it is not a TextView.
     */
    public final TextView getNowText() { return (TextView) tvNow; }
    public final View getColorView() { return tvNow; }
    // The player as a whole (its background and tag).
    public final View getLayoutPlayer() { return rootView; }

    @Override
    @NonNull
    public final View getRoot() {
        // Example: the constructor taking a DailyChartView records variant 2, so its root is cast
        // to LinearLayout. A variant of 5 falls to default and needs a ConstraintLayout.
        switch (variant) {
            case 0:
                return (ConstraintLayout) rootView;
            case 1:
                return (LinearLayout) rootView;
            case 2:
                return (LinearLayout) rootView;
            case 3:
                return (LinearLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    @NonNull
    public static AudioPlayerBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null and the block is
        // left, id still names the missing view. The lookups run in a fixed order, and the first
        // gap is the one reported.
        int id;
        missingId:
        {
            id = R.id.iv_play;
            AppCompatImageView ivPlay = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) break missingId;

            id = R.id.seekbar_player;
            SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) break missingId;

            id = R.id.tv_end_time;
            AppCompatTextView tvEndTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEndTime == null) break missingId;

            id = R.id.tv_now;
            TextView tvNow = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNow == null) break missingId;

            id = R.id.tv_start_time;
            AppCompatTextView tvStartTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) break missingId;

            // Reached only when all five views were found. The ConstraintLayout cast ties bind to
            // the variant 0 layout, and the argument types select the variant 0 constructor below.
            return new AudioPlayerBinding((ConstraintLayout) rootView, ivPlay, seekBar, tvEndTime, tvNow,
                                          tvStartTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

    public AudioPlayerBinding(LinearLayout rootView, AppCompatTextView tvEndTime, AppCompatTextView tvStartTime,
            AppCompatTextView ivPlay, AppCompatTextView seekbarPlayer, View tvNow) {
        variant = 1;
        this.rootView = rootView;
        this.tvEndTime = tvEndTime;
        this.tvStartTime = tvStartTime;
        this.ivPlay = ivPlay;
        this.seekbarPlayer = seekbarPlayer;
        this.tvNow = tvNow;
    }

    public AudioPlayerBinding(LinearLayout rootView, DailyChartView seekbarPlayer, AppCompatImageView ivPlay,
            AppCompatTextView tvEndTime, AppCompatTextView tvStartTime, AppCompatTextView tvNow) {
        variant = 2;
        this.rootView = rootView;
        this.seekbarPlayer = seekbarPlayer;
        this.ivPlay = ivPlay;
        this.tvEndTime = tvEndTime;
        this.tvStartTime = tvStartTime;
        this.tvNow = tvNow;
    }

    public AudioPlayerBinding(ConstraintLayout rootView, AppCompatImageView ivPlay, SeekBar seekbarPlayer,
            AppCompatTextView tvEndTime, TextView tvNow, AppCompatTextView tvStartTime) {
        variant = 0;
        this.rootView = rootView;
        this.ivPlay = ivPlay;
        this.seekbarPlayer = seekbarPlayer;
        this.tvEndTime = tvEndTime;
        this.tvNow = tvNow;
        this.tvStartTime = tvStartTime;
    }
}
