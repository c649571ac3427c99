/*
 * File helpers: one reads a whole stream into a UTF-8 string, the other deletes a directory's
 * contents recursively while keeping the directory itself.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

	/** 读出流中的全部文本（UTF-8），读取失败时返回null */
	public static String readStream(InputStream in) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		try {
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		try {
			// A read error and an unsupported encoding both come back to the caller as null.
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	/** 删除目录下的所有文件 */
	public static void clearDirectory(String path) {
		File[] files = new File(path).listFiles();
		// listFiles gives null when the path does not exist or is not a directory, so there is
		// nothing to do.
		if (files == null)
			return;
		for (File file : files) {
			if (file.isDirectory())
				clearDirectory(file.getPath());
			file.delete();
		}
	}
}
