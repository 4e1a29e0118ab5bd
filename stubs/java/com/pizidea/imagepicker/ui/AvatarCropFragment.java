// Stand-in for the AndroidImagePicker library (not served): shows the picture named by the argument
// key_pic_path under a square frame the user fills by moving and pinching it, and cuts that square out.
package com.pizidea.imagepicker.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import com.pizidea.imagepicker.AndroidImagePicker;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Builds its crop view in code, with no layout resource, unlike the library's fragment, which
 * inflates its own layout.
 */
public class AvatarCropFragment extends Fragment {

    /** Largest side a picture is decoded at. */
    private static final int MAX_DECODE_SIZE = 1600;

    private CropView cropView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cropView = new CropView(getActivity(), decode(getArguments().getString(AndroidImagePicker.KEY_PIC_PATH)));
        return cropView;
    }

    /** The square under the frame, as an expectSize x expectSize picture (null when nothing could be read). */
    public Bitmap getCropBitmap(int expectSize) {
        return cropView.crop(expectSize);
    }

    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        read(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_DECODE_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return read(path, options);
    }

    /** Decodes the file through a plain stream (null when it cannot be read). */
    private static Bitmap read(String path, BitmapFactory.Options options) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    private static class CropView extends View {

        private final Bitmap bitmap;
        private final Matrix matrix = new Matrix();
        private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private final Paint shadePaint = new Paint();
        private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF frame = new RectF();
        private final ScaleGestureDetector scaleDetector;
        private final GestureDetector gestureDetector;

        CropView(Context context, Bitmap bitmap) {
            super(context);
            this.bitmap = bitmap;
            shadePaint.setColor(0x99000000);
            framePaint.setColor(Color.WHITE);
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                            detector.getFocusX(), detector.getFocusY());
                    keepFrameCovered();
                    return true;
                }
            });
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    matrix.postTranslate(-distanceX, -distanceY);
                    keepFrameCovered();
                    return true;
                }
            });
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            float side = Math.min(w, h) * 0.8f;
            frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
            if (bitmap != null) {
                float scale = side / Math.min(bitmap.getWidth(), bitmap.getHeight());
                matrix.setScale(scale, scale);
                matrix.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
            }
        }

        /** Zooms out no further, and moves no further, than leaves the frame filled by the picture. */
        private void keepFrameCovered() {
            RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(shown);
            float grow = Math.max(frame.width() / shown.width(), frame.height() / shown.height());
            if (grow > 1) {
                matrix.postScale(grow, grow, frame.centerX(), frame.centerY());
                shown.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                matrix.mapRect(shown);
            }
            float dx = 0;
            float dy = 0;
            if (shown.left > frame.left) dx = frame.left - shown.left;
            if (shown.right < frame.right) dx = frame.right - shown.right;
            if (shown.top > frame.top) dy = frame.top - shown.top;
            if (shown.bottom < frame.bottom) dy = frame.bottom - shown.bottom;
            matrix.postTranslate(dx, dy);
            invalidate();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (bitmap == null) {
                return false;
            }
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, matrix, bitmapPaint);
            }
            canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
            canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
            canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
            canvas.drawRect(frame, framePaint);
        }

        Bitmap crop(int expectSize) {
            if (bitmap == null) {
                return null;
            }
            if (frame.isEmpty()) {
                // Not laid out yet: the frame is the picture's middle square.
                onSizeChanged(bitmap.getWidth(), bitmap.getHeight(), 0, 0);
            }
            Bitmap result = Bitmap.createBitmap(expectSize, expectSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.scale(expectSize / frame.width(), expectSize / frame.height());
            canvas.translate(-frame.left, -frame.top);
            canvas.drawBitmap(bitmap, matrix, bitmapPaint);
            return result;
        }
    }
}
