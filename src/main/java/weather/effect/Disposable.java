package weather.effect;

/** 表示需要显式释放的资源 */
public interface Disposable {
    /** 释放此实例持有的所有资源 */
    void dispose();
}
