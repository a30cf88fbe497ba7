/*
 * Suspend lambda that fills a NotificationBuilder for a weather-type warning. create copies
 * context, pair, condition and flag into a new instance and keeps the builder in scope; invoke
 * runs invokeSuspend once with Unit. The body does not suspend. It formats the title from the
 * pair, takes the text from resources, puts a drawable id in the color field and builds a tap
 * action from the condition's push type.
 */
package app.weather.alert;

import android.content.Context;

import com.weather.forecast.dailyalert.R;

import app.alert.NotificationBuilder;
import app.alert.NotificationHelper;
import app.dialog.AppHelpers;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Fills in the warning notification for a weather type.
public final class TypePushUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public final Context context;
    public final Pair pair;
    public final WeatherTypeCondition condition;
    public final boolean flag;

    public TypePushUpdater(Context context, Pair pair, WeatherTypeCondition condition, boolean flag, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.pair = pair;
        this.condition = condition;
        this.flag = flag;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        WeatherTypeCondition condition = this.condition;
        boolean flag = this.flag;
        TypePushUpdater s = new TypePushUpdater(context, this.pair, condition, flag, continuation);
        s.scope = obj;
        return s;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument of any type other than NotificationBuilder throws ClassCastException at
        // this cast.
        TypePushUpdater impl = (TypePushUpdater) create((NotificationBuilder) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        return impl.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        NotificationBuilder builder = (NotificationBuilder) this.scope;
        // getFirst fills the first format argument and getSecond the second; if the format string
        // expects more than two arguments, formatting throws MissingFormatArgumentException.
        builder.title = context.getString(R.string.wetter_push_type, pair.getFirst(), pair.getSecond());
        builder.text = context.getString(R.string.wetter_push_click);
        builder.color = new Integer(R.drawable.ic_push_warn);
        WeatherTypeCondition condition = this.condition;
        // Both the request code and the intent source are read from the condition's push type, and
        // flag is forwarded to the main intent.
        builder.action = NotificationHelper.newPendingAction(builder, condition.getPushType().requestCode(), AppHelpers.mainIntent(condition.getPushType().source(), this.flag, null, null));
        return Unit.INSTANCE;
    }
}
