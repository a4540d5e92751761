package com.sec.msc.android.common.os;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Queue <블로킹 큐 중심>
 *
 * @param <PREWORK> 선행하는 작업에 대한 결과 타입
 * @param <RESULT> 해당 작업에 대한 결과 타입
 */
public abstract class WorkCallable<PREWORK, RESULT> implements Callable<RESULT> {
	private static final String TAG = "WorkCallable";

	private static final int MESSAGE_POST_RESULT = 0x1;
	private static final int MESSAGE_POST_CANCEL = 0x2;

	/**
	 * At most 10 works wait here. With a core size of 0, the pool starts extra threads, up to 5,
	 * only when this queue is full. Beyond that, DiscardPolicy drops the work and cancels its Future.
	 */
	private static final BlockingQueue<Runnable> sWorkQueue = new LinkedBlockingQueue<Runnable>(10);
	private static final ThreadFactory sThreadFactory = new ThreadFactory() {
		private final AtomicInteger mCount = new AtomicInteger(1);

		@Override
		public Thread newThread(final Runnable r) {
			return new Thread(r, "WorkCallable #" + mCount.getAndIncrement());
		}
	};

	/**
	 * core pool 사이즈 0, 최대 5개 Thread로 sWorkQueue를 처리하는 Executor
	 */
	private static ThreadPoolExecutor sExecutor = null;
	private static Future<ThreadPoolExecutor> executorFuture = null;

	private static Callable<ThreadPoolExecutor> newExecutor = new Callable<ThreadPoolExecutor>() {
		@Override
		public ThreadPoolExecutor call() {
			final ThreadPoolExecutor pool =
					new ThreadPoolExecutor(0, 5, 10, TimeUnit.SECONDS, sWorkQueue, sThreadFactory, new DiscardPolicy()) {
						@Override
						protected void terminated() {
							super.terminated();
							// Clearing executorFuture makes the next execute() build a new pool
							// once a shutdown has completed.
							executorFuture = null;
						}
					};
			return pool;
		}
	};

	/**
	 * UI 응답을 위한 Handler
	 * 
	 */
	private static final InternalHandler sHandler = new InternalHandler();

	// 선행 작업 (없으면 null)
	private Future<PREWORK> preWork;

	private IWorkDoneLinster<RESULT> doneListner;
	private IWorkCancelLinster cancelListner;

	public WorkCallable() {
	}

	public WorkCallable(final Future<PREWORK> preWork) {
		this.preWork = preWork;
	}

	/**
	 * Work를 handle 하기위하여 sExecutor를 변경함..
	 */
	public Future<RESULT> execute() {
		// After shutdown() but before the pool has terminated, executorFuture is still set. The
		// old pool is reused and rejects the work, and DiscardPolicy drops it and cancels its Future.
		if (executorFuture == null) {
			sExecutor = null;
			sExecutor = newExecutor();
		}
		if (sExecutor == null) {
			throw new RuntimeException("New executor is failed.");
		}

		// A work dropped by DiscardPolicy has this Future cancelled. get() on it then throws
		// CancellationException, including in a later work chained on it.
		return sExecutor.submit(this);
	}

	/**
	 * Execuetor를 더이상 사용하지 않을 경우 해당 메소드를 통해 종료시킬수 있다.
	 */
	public static void shutdown() {
		if (sExecutor != null) {
			if (!sExecutor.isShutdown() && !sExecutor.isTerminating() && !sExecutor.isTerminated()) {
				sExecutor.shutdown();
			}
		}
	}

	/**
	 * Executor가 종료되었거나 종료 중인지 여부
	 */
	public static boolean isShutDown() {
		return sExecutor.isShutdown() || sExecutor.isTerminating() || sExecutor.isTerminated();
	}

	private static ThreadPoolExecutor newExecutor() {
		if (executorFuture == null) {
			final FutureTask<ThreadPoolExecutor> ft = new FutureTask<ThreadPoolExecutor>(newExecutor);
			if (executorFuture == null) {
				executorFuture = ft;
				// The FutureTask runs on the calling thread, so get() below returns at once.
				ft.run();
			}
		}
		try {
			return executorFuture.get();
		} catch (final InterruptedException e) {
			Log.e(TAG, "New Thread Pool Failed", e);
		} catch (final ExecutionException e) {
			Log.e(TAG, "New Thread Pool Failed", e);
		}
		return null;
	}

	/**
	 * 선행 작업이 있으면 그 결과를, 없으면 null을 work()에 넘겨 실행하고 결과를 Handler로 전달함
	 */
	@SuppressWarnings("unchecked")
	@Override
	public RESULT call() throws Exception {
		RESULT ret = null;
		// preWork.get() holds this pool thread until the preceding work ends. Its result, null
		// included, is passed to work().
		if (preWork != null) {
			try {
				ret = work(preWork.get());
			} catch (final CancelWorkException e) {
				sHandler.obtainMessage(MESSAGE_POST_CANCEL, new WorkCallableResult<RESULT>(this, null, e))
						.sendToTarget();
				throw e;
			} catch (final InterruptedException e) {
				Log.e(TAG, "InterruptedException", e);
				// Restores the interrupt flag before rethrowing.
				Thread.currentThread().interrupt();
				throw e;
			} catch (final ExecutionException e) {
				// A cancel or failure further up the chain arrives wrapped here. It is rethrown
				// without logging and without posting a cancel message, so only the work that
				// called cancelChainedWorks notifies its cancel listener.
				if (!(e.getCause() instanceof CancelWorkException) && !(e.getCause() instanceof ExecutionException)) {
					Log.e(TAG, "ExecutionException", e);
					e.printStackTrace();
				}
				throw e;
			} catch (final Exception e) {
				Log.e(TAG, "Exception", e);
				e.printStackTrace();
				throw e;
			}

		} else {
			try {
				ret = work(null);
			} catch (final CancelWorkException e) {
				sHandler
						.obtainMessage(MESSAGE_POST_CANCEL, new WorkCallableResult<RESULT>(this, null, e))
						.sendToTarget();
				throw e;
			} catch (final Exception e) {
				Log.e(TAG, "Exception", e);
				throw e;
			}
		}
		// Posted even when work() returned null, in which case the done listener gets null.
		sHandler.obtainMessage(MESSAGE_POST_RESULT, new WorkCallableResult<RESULT>(this, ret, null)).sendToTarget();
		return ret;
	}

	private void invokeListner(final RESULT result) {
		// Runs on the handler thread. It is skipped when no listener is set or the executor is
		// shut down or shutting down.
		if (doneListner != null && !isShutDown()) {
			doneListner.onWorkDone(result);
		}
	}

	/**
	 * Always throws. Call it from work() so that call() catches it and posts MESSAGE_POST_CANCEL.
	 */
	protected void cancelChainedWorks() throws CancelWorkException {
		throw new CancelWorkException();
	}

	protected void cancelChainedWorks(final String msg) throws CancelWorkException {
		throw new CancelWorkException(msg);
	}

	protected void cancelChainedWorks(final int errorCode) throws CancelWorkException {
		throw new CancelWorkException(errorCode);
	}

	protected void cancelChainedWorks(final int errorCode, final Object obj) throws CancelWorkException {
		throw new CancelWorkException(errorCode, obj);
	}

	protected void cancelChainedWorks(final Throwable e) throws CancelWorkException {
		Log.d(TAG, "cancelChainedWorks", e);
		throw new CancelWorkException(e);
	}

	protected void cancelChainedWorks(final String msg, final Throwable e) throws CancelWorkException {
		Log.d(TAG, "cancelChainedWorks", e);
		throw new CancelWorkException(msg, e);
	}

	private void throwException(final CancelWorkException error) {
		// Does not throw. It hands the error to the cancel listener on the handler thread, under
		// the same conditions as invokeListner.
		if (cancelListner != null && !isShutDown()) {
			cancelListner.onCanceled(error);
		}
	}

	public void setDoneListner(final IWorkDoneLinster<RESULT> doneListner) {
		this.doneListner = doneListner;
	}

	public void setCancelListner(final IWorkCancelLinster cancelListner) {
		this.cancelListner = cancelListner;
	}

	/**
	 * 실행할 Work 작업
	 * @param preResult 선행 Work 결과값이 넘어오며, 존재하지 않을 경우 null로 넘어옴 
	 */
	public abstract RESULT work(PREWORK preResult) throws CancelWorkException, Exception;

	/**
	 * Class for PROCESS RESULT
	 * Send result between here AND InternalHandler for UI 
	 */
	@SuppressWarnings("rawtypes")
	private static class WorkCallableResult<Data> {
		final WorkCallable mTask;
		final Data mData;
		final CancelWorkException mErr;

		WorkCallableResult(final WorkCallable task, final Data data, final CancelWorkException err) {
			mTask = task;
			mData = data;
			mErr = err;
		}
	}

	/**
	 * Handler for UI THREAD
	 */
	private static class InternalHandler extends Handler {

		@SuppressWarnings({ "rawtypes", "unchecked" })
		@Override
		public void handleMessage(final Message msg) {
			final WorkCallableResult result = (WorkCallableResult) msg.obj;
			switch (msg.what) {
				case MESSAGE_POST_RESULT:
					result.mTask.invokeListner(result.mData);
					break;
				case MESSAGE_POST_CANCEL:
					result.mTask.throwException(result.mErr);

			}
		}
	}

	/**
	 * Policy for new Executor on Queue
	 */
	private static class DiscardPolicy implements RejectedExecutionHandler {
		@Override
		public void rejectedExecution(final Runnable r, final ThreadPoolExecutor executor) {
			// 거부된 작업은 버림
			if (r instanceof Future) {
				((Future<?>) r).cancel(false);
			}
		}
	}

	public interface IWorkDoneLinster<Result> {
		public void onWorkDone(Result result);
	}

	/**
	 * Listener for Cancel work
	 *
	 */
	public interface IWorkCancelLinster {
		public void onCanceled(CancelWorkException error);
	}
}
