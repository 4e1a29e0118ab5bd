/*
 * Displays a loaded image in an ImageView as a drawable with rounded corners, where a bit mask
 * picks which corners are rounded and the rest stay square. display wraps the bitmap in a
 * RoundedDrawable. Whenever its bounds change, that drawable stretches the bitmap to fit them
 * through a shader matrix. When drawing, it paints a rounded rectangle, then square patches over
 * the corners that should not be rounded.
 */
package com.peltania.peltania.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * 提供圆角bitmap展示功能
 *
 */
public class RoundedBitmapDisplayer2 implements BitmapDisplayer {
	
	protected int cornerFlags;
	protected int cornerRadius;

    public RoundedBitmapDisplayer2(int cornerRadius, int cornerFlags) {
        this.cornerRadius = cornerRadius;
        this.cornerFlags = cornerFlags;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        if (!(imageAware instanceof ImageViewAware)) {
            // Only ImageView targets are accepted; any other ImageAware throws.
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }        

        imageAware.setImageDrawable(new RoundedDrawable(bitmap, cornerRadius, cornerFlags));
    }

    public static class RoundedDrawable extends Drawable {
        protected final float radius;
        protected final BitmapShader shader;
        protected final RectF bitmapRect;
        protected final RectF bounds = new RectF();
        protected final Paint paint;
        private int cornerFlags;

        public RoundedDrawable(Bitmap bitmap, int radius, int cornerFlags) {
            this.radius = radius;
            this.cornerFlags = cornerFlags;

            // The shader lets the paint fill any shape with the image, and CLAMP repeats the edge
            // pixels if drawing runs past the bitmap.
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            bitmapRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());

            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(shader);
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawRoundRect(bounds, radius, radius, paint);
            //整个圆角矩形减去四个角，再减去代表四个角的圆之后，剩下四个矩形的集合就是需要的图片集合
            //角的标志位：1 左上，2 右上，4 左下，8 右下；未设置的角画成直角
            int newFlags = (cornerFlags) ^ 0xf;

            // XOR with 0xf inverts the four corner bits, so a set bit in newFlags marks a corner
            // to square off. For example, cornerFlags 3 rounds only the top corners: newFlags is
            // 12, so radius-sized squares cover the curves of both bottom corners.
            if ((newFlags & 1) != 0) {
            	canvas.drawRect(0, 0, radius, radius, paint);
            }
            if ((newFlags & 2) != 0) {
            	canvas.drawRect(bounds.right - radius, 0, bounds.right, radius, paint);
            }
            if ((newFlags & 4) != 0) {
            	canvas.drawRect(0, bounds.bottom - radius, radius, bounds.bottom, paint);
            }
            if ((newFlags & 8) != 0) {
            	canvas.drawRect(bounds.right - radius, bounds.bottom - radius, bounds.right, bounds.bottom, paint);
            }
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            // Bounds are stored with their origin at 0,0. FILL scales width and height
            // independently, so the image may be stretched to fit.
            this.bounds.set(0, 0, bounds.width(), bounds.height());

            // Resize the original bitmap to fit the new bound
            Matrix shaderMatrix = new Matrix();
            shaderMatrix.setRectToRect(bitmapRect, this.bounds, Matrix.ScaleToFit.FILL);
            shader.setLocalMatrix(shaderMatrix);
        }

        @Override
        public void setAlpha(int alpha) {
        	paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
        	paint.setColorFilter(cf);
        }

        @Override
        public int getOpacity() {
            // Translucent because the rounded corners leave transparent pixels.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
