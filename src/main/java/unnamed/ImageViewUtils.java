/*
 * Detaches an ImageView's drawable and, if it holds a bitmap not yet recycled, frees that bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 释放ImageView的图片
 */
public class ImageViewUtils {

	public static void releaseImage(ImageView imageView) {
		Drawable drawable = imageView.getDrawable();
		// Cleared before recycling so the view never draws a recycled bitmap.
		imageView.setImageDrawable(null);
		if (drawable instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
		}
	}
}
