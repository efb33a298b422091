/*
 * Small replacement for cn.gavinliu.android.lib.shapedimageview.ShapedImageView, which no
 * registry here serves: an ImageView that draws its picture clipped to a circle.
 */
package cn.gavinliu.android.lib.shapedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ShapedImageView extends ImageView {

    private final Path circle = new Path();

    public ShapedImageView(Context context) {
        super(context);
    }

    public ShapedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        circle.reset();
        // Always clips to a circle and applies no shape attributes, whereas the library also
        // offers rounded rectangles.
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restore();
    }
}
