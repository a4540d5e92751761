package com.sec.msc.android.common.os;

import android.os.Handler;
import android.os.Message;
import android.os.Process;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Queue <해당 Task에 대한 Queue>
 * 
 * 큐 안에서 Task에 대한 Queue를 가짐 
 */
public abstract class ThreadPoolTask<Params, Result> {
	private static final int MESSAGE_POST_RESULT = 0x1;

	/**
	 * Holds tasks the executor rejected, at most 50. The executor itself never reads this queue.
	 */
	private static final BlockingQueue<Runnable> sWorkQueue = new LinkedBlockingQueue<Runnable>(50);
	private static final ThreadFactory sThreadFactory = new ThreadFactory() {
		private final AtomicInteger mCount = new AtomicInteger(1);

		@Override
		public Thread newThread(final Runnable r) {
			return new Thread(r, "ThreadPoolTask #" + mCount.getAndIncrement());
		}
	};
	/**
	 * sWorkQueue 를 이용하기기 위해 SynchronousQueue에서 TossToQueuePolicy를 추가해서
	 * Task에 대한 Queue 형태로 이용하기 위함
	 *  
	 */
	private static final ThreadPoolExecutor sExecutor =
			new ThreadPoolExecutor(0, 5, 10, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), sThreadFactory,
					new TossToQueuePolicy()) {
				// Runs on the worker thread after each task. A SynchronousQueue holds nothing, so
				// waiting work is only started here: one task is taken from sWorkQueue per
				// finished task. If no thread can take it, the policy puts it back at the tail.
				@Override
				protected void afterExecute(final Runnable r, final Throwable t) {
					final Runnable work = sWorkQueue.poll();
					if (work != null) {
						execute(work);
					}
					super.afterExecute(r, t);
				}
			};

	/**
	 * UI 응답을 위한 Handler
	 * 
	 */
	private static final InternalHandler sHandler = new InternalHandler();

	/**
	 * Task로 이루어진 Thread
	 * 자신을 호출한 Thread의 Priority보다 Priority가 낮음
	 */
	private final WorkerRunnable<Params, Result> mWorker = new WorkerRunnable<Params, Result>() {
		@Override
		public Result call() throws Exception {
			// THREAD_PRIORITY_BACKGROUND (10) Priority로 실행
			Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
			// Runs on a pool thread at background priority, not on the thread that called
			// execute().
			return doInBackground(mParams);
		}
	};

	/**
	 * Thread Task를 가지는 Future
	 * Thread 결과 후에 View를 제어
	 */
	private final FutureTask<Result> mFuture = new FutureTask<Result>(mWorker) {
		@Override
		protected void done() {
			// If doInBackground fails or returns null, result stays null and onPostExecute is
			// never called.
			Result result = null;
			try {
				result = get();
			} catch (final InterruptedException ignore) {
			} catch (final ExecutionException ignore) {
			}
			if (result != null) {
				final Message message = sHandler.obtainMessage(MESSAGE_POST_RESULT,
						new ThreadPoolTaskResult<Result>(ThreadPoolTask.this, result));
				message.sendToTarget();
			}
		}
	};

	/**
	 * Implement this method to do something after doInBackground method finishes.
	 * Runs on UI thread.
	 */
	protected void onPostExecute(final Result result) {}

	/**
	 * Abstract method containing your background task.
	 * Runs on non-UI thread.
	 */
	protected abstract Result doInBackground(Params... params);

	/**
	 * mFuture is one FutureTask per instance, and a FutureTask runs only once. A second execute()
	 * on the same instance does not run doInBackground again.
	 */
	public final ThreadPoolTask<Params, Result> execute(final Params... params) {
		mWorker.mParams = params;
		sExecutor.execute(mFuture);
		return this;
	}

	/**
	 * Drops only tasks still waiting in sWorkQueue. Running tasks finish, and the dropped ones
	 * never reach onPostExecute.
	 */
	public static void clearQueue() {
		sWorkQueue.clear();
	}

	private static abstract class WorkerRunnable<Params, Result> implements Callable<Result> {
		Params[] mParams;
	}

	/**
	 * Class for PROCESS RESULT
	 * Send result between ThreadPoolTask AND InternalHandler for UI 
	 */
	@SuppressWarnings("rawtypes")
	private static class ThreadPoolTaskResult<Data> {
		final ThreadPoolTask mTask;
		final Data mData;

		ThreadPoolTaskResult(final ThreadPoolTask task, final Data data) {
			mTask = task;
			mData = data;
		}
	}

	/**
	 * Handler for UI THREAD
	 */
	private static class InternalHandler extends Handler {

		@SuppressWarnings("rawtypes")
		@Override
		public void handleMessage(final Message msg) {
			final ThreadPoolTaskResult result = (ThreadPoolTaskResult) msg.obj;
			switch (msg.what) {
				case MESSAGE_POST_RESULT:
					result.mTask.onPostExecute(result.mData);
					break;
			}
		}
	}

	/**
	 * Policy for new Executor on Queue
	 */
	private static class TossToQueuePolicy implements RejectedExecutionHandler {
		@Override
		public void rejectedExecution(final Runnable r, final ThreadPoolExecutor executor) {
			// Once 50 tasks are waiting, execute() throws RejectedExecutionException to its
			// caller.
			final boolean ok = sWorkQueue.offer(r);
			if (!ok) {
				throw new RejectedExecutionException();
			}
		}
	}
}
