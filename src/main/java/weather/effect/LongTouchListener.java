package weather.effect;

// 长按触摸监听接口
public interface LongTouchListener {
    // 检测到长按按下时调用
    void onLongTouchDown();

    // 长按过程中移动时调用
    void onLongTouchMove(float x, float y, float deltaX, float deltaY);

    // 长按抬起时调用
    void onLongTouchUp();
}
