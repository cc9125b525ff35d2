/*
 * An overlay built by Builder and attached by show. It covers the whole decor view, paints the
 * background colour everywhere except a circle around the target, and places the custom view
 * against the target's left and bottom edges. The target, custom view and colour must be set
 * before show, and the target must already be laid out so its window position and size are real.
 * hide detaches both the custom view and the overlay.
 */
package com.quavivan.sheng.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Spotlight overlay added to the activity's decor view: the background colour with a circular hole
 * over the target, and the custom view placed beside it. A tap goes to the click callback.
 */
public class GuideView extends RelativeLayout implements View.OnClickListener {

    public enum Direction { LEFT_BOTTOM }

    public enum MyShape { CIRCULAR }

    public interface OnClickCallback {
        void onClickedGuideView();
    }

    private final Activity activity;
    private View targetView;
    private View customGuideView;
    private int bgColor;
    private OnClickCallback callback;
    /**
     * Reused across draws; only its colour is set on each draw.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private GuideView(Context context) {
        super(context);
        activity = (Activity) context;
        // A ViewGroup skips onDraw by default; clearing this flag lets the cut-out background be
        // painted.
        setWillNotDraw(false);
        // Registering a listener makes the overlay clickable, so touches on it are consumed and do
        // not reach the views beneath.
        setOnClickListener(this);
    }

    public void show() {
        int[] loc = new int[2];
        targetView.getLocationInWindow(loc);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // LEFT_BOTTOM: the custom view ends at the target's left edge, below the target.
        params.addRule(ALIGN_PARENT_RIGHT);
        // rightMargin is the distance from the target's left edge to the screen's right edge. A
        // target at x 700 on a 1080 px screen gives 380, so the custom view's right side stops at
        // x 700.
        params.rightMargin = activity.getResources().getDisplayMetrics().widthPixels - loc[0];
        // Places the custom view just below the target. A target at y 400 with height 100 puts its
        // top at 500.
        params.topMargin = loc[1] + targetView.getHeight();
        // The custom view is added here rather than in the builder. Because hide calls
        // removeAllViews, a later show can add it again without it still having a parent.
        addView(customGuideView, params);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        removeAllViews();
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] loc = new int[2];
        int[] own = new int[2];
        targetView.getLocationInWindow(loc);
        getLocationInWindow(own);
        Path path = new Path();
        // EVEN_ODD turns the circle inside the full rectangle into a hole, so only the area
        // outside it is filled.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        // The centre converts the target's window position into overlay coordinates. The radius is
        // half the longer side plus 10 px, so an 80x40 target gives 50.
        path.addCircle(loc[0] - own[0] + targetView.getWidth() / 2f, loc[1] - own[1] + targetView.getHeight() / 2f,
                Math.max(targetView.getWidth(), targetView.getHeight()) / 2f + 10, Path.Direction.CW);
        paint.setColor(bgColor);
        canvas.drawPath(path, paint);
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onClickedGuideView();
        }
    }

    /**
     * Writes straight into the single GuideView created with it, so build returns that same
     * instance every time.
     */
    public static class Builder {
        private final GuideView guideView;

        private Builder(Context context) {
            guideView = new GuideView(context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View view) {
            guideView.targetView = view;
            return this;
        }

        public Builder setCustomGuideView(View view) {
            guideView.customGuideView = view;
            return this;
        }

        public Builder setDirection(Direction direction) {
            return this;
        }

        public Builder setShape(MyShape shape) {
            return this;
        }

        public Builder setBgColor(int color) {
            guideView.bgColor = color;
            return this;
        }

        public Builder setOnClickCallback(OnClickCallback callback) {
            guideView.callback = callback;
            return this;
        }

        public GuideView build() {
            return guideView;
        }
    }
}
