/*
 * A two-argument suspend lambda that stops radar playback on RadarMapActivity. It completes
 * without suspending and uses neither argument in its body. When playback is on, it clears the
 * playing flag, shows the play icon, cancels the playback timer's job, marks the timer as not
 * running and drops the activity's reference to it.
 */
package app.radar;

import androidx.appcompat.widget.AppCompatImageView;

import app.concurrent.LifecycleJob;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import app.util2.ProgressTimer;

import com.lorlerio.dailyalert.ui.radar.RadarMapActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StopPlaybackAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RadarMapActivity activity;

    public StopPlaybackAction(RadarMapActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each run gets a fresh instance bound to the same activity. The incoming value is not
        // kept.
        return new StopPlaybackAction(this.activity, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The first argument must be a Number. It is unboxed to an int, reboxed and passed to
        // create, which ignores it.
        return ((StopPlaybackAction) this.create(Integer.valueOf(((Number) value).intValue()), (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        RadarMapActivity activity = this.activity;
        // When playback is already off nothing changes, so a repeated stop is a no-op.
        if (activity.playing) {
            activity.playing = false;
            ((AppCompatImageView) activity.getBinding().playbackControls.playButton).setImageResource(com.weather.forecast.dailyalert.R.drawable.ic_play);

            // The timer and its job may each be null, so each is checked before its job is
            // cancelled and it is marked stopped.
            ProgressTimer timer = activity.playbackController;
            if (timer != null) {
                LifecycleJob job = timer.job;
                if (job != null) {
                    job.cancel(null);
                }

                timer.running = false;
            }

            // The field is cleared even when it was already null, so no reference to a stopped
            // timer remains.
            activity.playbackController = null;
        }

        return Unit.INSTANCE;
    }
}
