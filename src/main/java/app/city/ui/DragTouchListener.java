/*
 * Touch listener for a floating view that can be dragged inside the activity's root view and snaps
 * to the nearer side edge on release. Every event first goes to the gesture detector. The last
 * pointer position and the dragging flag live on the activity, so they are shared with other code
 * there. It returns true only while no drag is in progress.
 */
package app.city.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lorlerio.dailyalert.ui.menu.city.CityManagerActivity;

/**
 * 拖动事件监听器，松手后吸附到左右边缘
 */
public final class DragTouchListener implements View.OnTouchListener {

    public final GestureDetector gestureDetector;
    public final CityManagerActivity activity;
    /** 与左右边缘的间距 */
    public final float touchSlop;

    public DragTouchListener(GestureDetector gestureDetector, CityManagerActivity activity, float touchSlop) {
        this.gestureDetector = gestureDetector;
        this.activity = activity;
        this.touchSlop = touchSlop;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        CityManagerActivity.Companion companion = CityManagerActivity.Companion;
        this.gestureDetector.onTouchEvent(event);
        int actionMasked = event.getActionMasked();
        CityManagerActivity activity = this.activity;
        // Down (0) records the pointer position and clears the drag flag, so each gesture starts
        // as a possible tap.
        if (actionMasked == 0) {
            activity.startX = event.getRawX();
            activity.startY = event.getRawY();
            activity.isDragging = false;
        } else if (actionMasked == 1 || actionMasked == 3) {
            if (activity.isDragging) {
                int width = activity.getBinding10().rootView.getWidth() / 2;
                float x = view.getX() + (view.getWidth() / 2);
                float f = this.touchSlop;
                if (!(x < width)) {
                    f = (float) ((activity.getBinding10().rootView.getWidth() - view.getWidth()) - f);
                }
                // Animates x over 300 ms and keeps the current y.
                view.animate().x(f).y(view.getY()).setDuration(300L).start();
            }
            activity.isDragging = false;
        } else if (actionMasked == 2) {
            float rawX = event.getRawX() - activity.startX;
            float rawY = event.getRawY() - activity.startY;
            if (!activity.isDragging && (Math.abs(rawX) > 6.0f || Math.abs(rawY) > 6.0f)) {
                activity.isDragging = true;
            }
            if (activity.isDragging) {
                float x2 = view.getX() + rawX;
                float y = view.getY() + rawY;
                float width2 = activity.getBinding10().rootView.getWidth() - view.getWidth();
                float f2 = this.touchSlop;
                // Clamps x to the range touchSlop to rootWidth - viewWidth - touchSlop. For
                // example, with root 1000, view 100 and slop 20, x 950 becomes 880 and x 5 becomes
                // 20.
                float fMin = Math.max(f2, Math.min(x2, width2 - f2));
                float height = (float) activity.getBinding10().rootView.getHeight();
                view.setX(fMin);
                // y is clamped to the range 0 to rootHeight - viewHeight, with no edge gap.
                view.setY(Math.max(0.0f, Math.min(y, height - ((float) view.getHeight()))));
                // The start point is reset on every move, so each delta is measured from the
                // previous event, not from the down point.
                activity.startX = event.getRawX();
                activity.startY = event.getRawY();
            }
        }
        // For example, a tap with no drag returns true, while an event that ends or continues a
        // drag returns false.
        return !activity.isDragging;
    }
}
