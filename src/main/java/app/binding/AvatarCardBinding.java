package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Plain holder. The constructor makes no lookups or null checks, so each field is exactly what the
 * caller passed.
 */
public final class AvatarCardBinding implements ViewBinding {
    public final ShapeableImageView avatar;

    public final ConstraintLayout root;

    public final FrameLayout frame;

    public final AppCompatTextView label;

    public final LinearLayout content;

    public AvatarCardBinding(
            ConstraintLayout root, ShapeableImageView avatar, LinearLayout content, FrameLayout frame, AppCompatTextView label) {
        this.root = root;
        this.avatar = avatar;
        this.content = content;
        this.frame = frame;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
