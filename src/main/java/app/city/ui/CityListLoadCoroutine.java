/*
 * Suspend lambda that, when the activity's dragState differs from the given index, pairs each city
 * in the adapter's current list with its position. It then launches SwapCitiesCoroutine in the
 * activity's lifecycle scope with those pairs. The body itself never suspends and returns Unit.
 * The launched work runs separately and is cancelled together with that scope.
 */
package app.city.ui;

import androidx.lifecycle.LifecycleOwnerKt;

import app.city.City;
import app.ui.citymanager.CityAdapter;

import com.lorlerio.dailyalert.ui.menu.city.CityManagerActivity;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** 索引变化时收集城市及其位置并启动更新协程 */
public final class CityListLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final CityManagerActivity activity;
  /**
   * Compared with activity.dragState. When the two are equal, the run does nothing.
   */
  public final int cityIndex;

  /**
   * @param activity    城市管理Activity
   * @param cityIndex   城市索引
   * @param completion  协程续篇
   */
  public CityListLoadCoroutine(CityManagerActivity activity, int cityIndex, Continuation completion) {
    super(2, completion);
    this.activity = activity;
    this.cityIndex = cityIndex;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    // Copies the activity and index into a fresh instance. The value argument is ignored.
    return new CityListLoadCoroutine(this.activity, this.cityIndex, completion);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    return ((CityListLoadCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object value) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(value);
    CityManagerActivity activity = this.activity;
    // For example, dragState 2 with cityIndex 2 launches nothing and returns Unit straight away.
    if (activity.dragState != this.cityIndex) {
      Iterable value2 = (Iterable) activity.getCityAdapter().getCurrentList();
      // Presizes the list to the source size, or to 10 when the current list is not a Collection.
      ArrayList list = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(value2, 10));
      int i2 = 0;
      for (Object obj : value2) {
        int next = i2 + 1;
        // Guards the int index against overflow past Integer.MAX_VALUE items. throwIndexOverflow
        // throws, so the following throw is never reached.
        if (i2 < 0) {
          kotlin.collections.CollectionsKt.throwIndexOverflow();
          throw null;
        }
        // Each element must be a CityItem. For example, items A, B, C become (A.city, 0), (B.city,
        // 1), (C.city, 2), so each position is the index in the current list.
        City city = ((CityItem) obj).city;
        list.add(new Pair(city, new Integer(i2)));
        i2 = next;
      }
      // The empty context and default start mean the coroutine uses the lifecycle scope's context
      // and is scheduled at once.
      kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SwapCitiesCoroutine(activity, list, null));
    }
    return Unit.INSTANCE;
  }
}
