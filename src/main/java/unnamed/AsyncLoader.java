/*
 * Each execute wraps the loader's callable in a FutureTask, pushes it on a shared RingBuffer, and
 * asks a three-thread pool to run whatever is newest, so when requests pile up the latest one runs
 * first. Results come back through deliverResult, which posts onPostExecute to the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 类似AsyncTask的加载器：runInBackground(params)在AsyncTaskThreadFactory的线程池中运行，
 * onPostExecute(result)在主线程中运行；等待的任务放在RingBuffer中，最新的先运行
 */
abstract class AsyncLoader {
	private static final RingBuffer waiting = new RingBuffer();
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	private static final Executor executor = Executors.newFixedThreadPool(3, new AsyncTaskThreadFactory());
	/**
	 * Each execute submits one of these, so there are as many runs as queued tasks, though not in
	 * matching order; the pop uses the same lock as the push.
	 */
	private static final Runnable runNewest = new Runnable() {
		@Override
		public void run() {
			Runnable task;
			synchronized (waiting) {
				task = (Runnable) waiting.pollLast();
			}
			if (task != null) task.run();
		}
	};

	final AtomicBoolean taskInvoked = new AtomicBoolean();
	/**
	 * Made once per loader, so each execute replaces the params this callable will read.
	 */
	private final LoadTaskCallable task = new LoadTaskCallable(this);

	protected abstract Object runInBackground(Object[] params);

	protected abstract void onPostExecute(Object result);

	public void execute(Object... params) {
		task.params = params;
		synchronized (waiting) {
			waiting.addLast(new FutureTask(task));
		}
		executor.execute(runNewest);
	}

	/**
	 * Returns the result unchanged so it can also be the FutureTask's value, while onPostExecute
	 * runs later on the main thread.
	 */
	static Object deliverResult(final AsyncLoader loader, final Object result) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				loader.onPostExecute(result);
			}
		});
		return result;
	}
}
