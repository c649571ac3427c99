package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// Loads pictures from the net into image views off the main thread (AsyncLoader). The downloaded bytes are
// cached, not the bitmaps: each view gets its own bitmap, so ImageViewUtils.releaseImage may recycle it.
public class ImageLoader {
	private final LruCache<String, byte[]> cache = new LruCache<String, byte[]>(4 * 1024 * 1024) {
		@Override
		protected int sizeOf(String url, byte[] data) {
			return data.length;
		}
	};

	public void displayImage(final String url, final ImageView imageView) {
		// the tag tells a reused view which picture it shows now
		imageView.setTag(url);
		new AsyncLoader() {
			@Override
			protected Object runInBackground(Object[] params) {
				try {
					byte[] data = cache.get(url);
					if (data == null) {
						data = download(url);
						cache.put(url, data);
					}
					return BitmapFactory.decodeStream(new ByteArrayInputStream(data));
				} catch (IOException e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(Object result) {
				if (result != null && url.equals(imageView.getTag())) imageView.setImageBitmap((Bitmap) result);
			}
		}.execute();
	}

	private static byte[] download(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(20000);
		try {
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toByteArray();
		} finally {
			connection.disconnect();
		}
	}

	// decodes a resource picture, sampled down by powers of two while it stays at least width x height
	public static Bitmap decodeBitmap(Resources res, int resId, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);
		int sampleSize = 1;
		while (width > 0 && height > 0 && options.outWidth / (sampleSize * 2) >= width
				&& options.outHeight / (sampleSize * 2) >= height) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeResource(res, resId, options);
	}
}
