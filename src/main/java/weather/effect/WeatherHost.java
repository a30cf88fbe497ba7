package weather.effect;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

/**
 * 天气特效视图的宿主，提供渲染所需的数据和行为
 * */
public interface WeatherHost {
    /** 获取 Android 上下文对象 */
    Context getContext();

    /** 获取当前是否为深色模式 */
    boolean getDarkMode();

    /** 获取设备像素密度 */
    int getDeviceDpi();

    /** 获取目标天气的附加信息 */
    @NotNull
    WeatherInfo getDstAdditionInfo();

    /** 获取目标天气类型 */
    int getDstWeatherType();

    /** 获取粒子缩放率 */
    float getParticleScale();

    /** 获取弹簧系统 */
    DefaultBatch getSpringSystem();

    /** 获取源天气的附加信息 */
    @NotNull
    WeatherInfo getSrcAdditionInfo();

    /** 获取源天气类型 */
    int getSrcWeatherType();

    /** 获取天气更新参数 */
    @NotNull
    WeatherUpdateParams getWeatherUpdateParams();

    /** 判断当前是否处于第二页 */
    boolean isInSecondPage();

    /** 连续渲染状态改变时回调 */
    void onContinuousRenderingChange(boolean isContinuousRendering);

    /** 延迟执行给定的 Runnable */
    boolean postDelayed(@NotNull Runnable action, long delayMillis);

    /** 预先请求渲染 */
    void preRequestRender(boolean request);

    /** 移除待执行的 Runnable */
    boolean removeCallbacks(@NotNull Runnable action);

    /** 重置时间 */
    void resetTime();

    /** 设置是否连续渲染 */
    void setContinuousRendering(boolean isContinuousRendering);

    /** 设置目标天气的附加信息 */
    void setDstAdditionInfo(@NotNull WeatherInfo dstAdditionInfo);

    /** 设置目标天气类型 */
    void setDstWeatherType(int dstWeatherType);

    /** 设置源天气的附加信息 */
    void setSrcAdditionInfo(@NotNull WeatherInfo srcAdditionInfo);

    /** 设置源天气类型 */
    void setSrcWeatherType(int srcWeatherType);

    /** 设置是否使用目标天气特效 */
    void setUseDstEffect(boolean useDstEffect);

    /** 获取天气更新的透明度 */
    float getWeatherUpdateAlpha();

    /** 获取是否使用目标天气特效 */
    boolean getUseDstEffect();

    /** 获取是否连续渲染 */
    boolean isContinuousRendering();

    /** 设置天气更新的透明度 */
    void setWeatherUpdateAlpha(float alpha);

    /** 开始周期变化动画 */
    void startPeriodChangeAnim();

    /** 交换天气特效创建器的索引 */
    void swapEffectHelperIndex();
}
