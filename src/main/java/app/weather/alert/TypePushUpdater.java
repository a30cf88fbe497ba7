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
public final class TypePushUpdater extends q6.i_2 implements Function2 {

    public Object scope;
    public final Context context;
    public final Pair pair;
    public final WeatherTypeCondition condition;
    public final boolean flag;

    public TypePushUpdater(Context context, Pair pair, WeatherTypeCondition condition, boolean flag, o6.a_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.pair = pair;
        this.condition = condition;
        this.flag = flag;
    }

    @Override
    public final o6.a_2 create(Object obj, o6.a_2 continuation) {
        WeatherTypeCondition condition = this.condition;
        boolean flag = this.flag;
        // Each call gets a fresh instance, so the builder stored in scope is never shared between
        // runs.
        TypePushUpdater s = new TypePushUpdater(context, this.pair, condition, flag, continuation);
        s.scope = obj;
        return s;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The receiver must be a NotificationBuilder; any other type fails this cast.
        TypePushUpdater impl = (TypePushUpdater) create((NotificationBuilder) obj, (o6.a_2) obj2);
        Unit unit = Unit.a;
        return impl.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        p6.a_2 suspended = p6.a_2.COROUTINE_SUSPENDED;
        k6.q_2.b(obj);
        NotificationBuilder builder = (NotificationBuilder) this.scope;
        // The two pair values fill the format arguments of wetter_push_type, in that order.
        builder.title = com.bumptech.glide.c_2.G(context, R.string.wetter_push_type, pair.n, pair.u);
        builder.text = com.bumptech.glide.c_2.G(context, R.string.wetter_push_click);
        // Despite the field name, color receives a drawable resource id.
        builder.color = new Integer(R.drawable.ic_push_warn);
        WeatherTypeCondition condition = this.condition;
        // The request code comes from the condition type, so pushes of one type share it.
        builder.action = NotificationHelper.newPendingAction(builder, condition.type.requestCode(), AppHelpers.createMainIntent(condition.type.source(), this.flag, null, null, 12));
        return Unit.a;
    }
}
