/*
 * Loads remote images into ImageViews. displayImage tags the view with its URL. A task then takes
 * the bytes from a 4 MB LruCache or downloads them, decodes a new bitmap, and sets it only if the
 * view still carries that URL. decodeBitmap separately decodes a local resource with power-of-two
 * subsampling.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在后台线程(AsyncLoader)中从网络加载图片并显示到ImageView；缓存下载的字节而不是位图，
 * 每个ImageView有自己的位图，所以ImageViewUtils.releaseImage可以回收它
 */
public class ImageLoader {
	private final LruCache<String, byte[]> cache = new LruCache<String, byte[]>(4 * 1024 * 1024) {
		@Override
		protected int sizeOf(String url, byte[] data) {
			// Entries are sized in bytes, so the cache holds at most 4 * 1024 * 1024 = 4194304
			// bytes before it evicts the least recently used URLs.
			return data.length;
		}
	};

	public void displayImage(final String url, final ImageView imageView) {
		// 标签记录复用的ImageView当前应显示的图片
		imageView.setTag(url);
		new AsyncLoader() {
			@Override
			protected Object runInBackground(Object[] params) {
				try {
					byte[] data = cache.get(url);
					if (data == null) {
						data = download(url);
						// Only downloads that succeed are cached. An IOException skips the put and
						// yields a null result, so nothing is shown.
						cache.put(url, data);
					}
					return BitmapFactory.decodeStream(new ByteArrayInputStream(data));
				} catch (IOException e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(Object result) {
				// A view reused for another URL before this load finished carries a different tag,
				// so the stale bitmap is dropped. A null result from a failed download or
				// undecodable data is also ignored.
				if (result != null && url.equals(imageView.getTag())) imageView.setImageBitmap((Bitmap) result);
			}
		}.execute();
	}

	private static byte[] download(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Connect timeout is 10 s and read timeout 20 s, so a stalled server fails with an
		// IOException instead of holding the loader.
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

	/** 解码资源图片，按2的幂缩小，但不小于width x height */
	public static Bitmap decodeBitmap(Resources res, int resId, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);
		int sampleSize = 1;
		// The sample size doubles while one more halving would still leave both sides at or above
		// the target. E.g. 2000x1500 to 400x300 stops at 4, giving 500x375. A width or height of 0
		// or less keeps sampleSize at 1.
		while (width > 0 && height > 0 && options.outWidth / (sampleSize * 2) >= width
				&& options.outHeight / (sampleSize * 2) >= height) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeResource(res, resId, options);
	}
}
