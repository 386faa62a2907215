/*
 * A polling countdown thread. run wakes about once a second, reports the remaining milliseconds to
 * an optional remain listener, and calls the timeout listener once the elapsed wall-clock time
 * reaches the limit. abort sets a flag and interrupts the sleep. Because the flag is checked right
 * after each sleep, an interrupted sleep ends the loop at once.
 */
package com.net.wasync.actions;

public class TimedownThread extends Thread {

	public interface OnTimeoutListener {

		public void onCountdownTimeout();
	}

	public interface OnTimeRemainListener {

		public void onCountdownRemains(long continueTime);
	}

	private boolean isTimeout = false;
	private long MAX_CONTINUE_TIME = 5 * 1000; // 5秒没应答就超时
	private long start = 0;
	private long ending = 0;

	private boolean isAborted = false;
	OnTimeoutListener listener;
	OnTimeRemainListener timeRemainListener;

	public TimedownThread(long timeoutMs, OnTimeoutListener listener) {
		this.MAX_CONTINUE_TIME = timeoutMs;
		this.listener = listener;
	}

	public static void abortThread(TimedownThread t) {
		if (t != null) {
			t.abort();
		}
	}

	/**
	 * Converts milliseconds to whole seconds, truncating and clamping negatives to zero: 4500
	 * gives 4, and -1500 gives 0 instead of -1.
	 */
	public static long getRemainSeconds(long remainTime) {
		long rm = remainTime / 1000;
		if (rm < 0) {
			rm = 0;
		}
		return rm;
	}

	public static TimedownThread newInstance(long timeoutMs, OnTimeoutListener listener) {

		return new TimedownThread(timeoutMs, listener);
	}

	public void abort() {
		this.isAborted = true;
		this.interrupt();
	}

	@Override
	public void run() {
		super.run();
		this.start = System.currentTimeMillis();
		if (timeRemainListener != null) {
			timeRemainListener.onCountdownRemains(MAX_CONTINUE_TIME);
		}
		while (true) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			if (isAborted) {
				return;
			}
			this.ending = System.currentTimeMillis();
			// With a 5000 ms limit, the wake-ups near 1000, 2000, 3000 and 4000 ms report roughly
			// 4000 down to 1000 ms left. The wake-up near 5000 ms breaks out and fires the
			// timeout.
			if ((ending - start) >= MAX_CONTINUE_TIME) {
				this.isTimeout = true;
				break;
			}
			if (timeRemainListener != null) {
				timeRemainListener.onCountdownRemains(MAX_CONTINUE_TIME - (ending - start));
			}
		}
		if (this.isTimeout && listener != null) {
			listener.onCountdownTimeout();
		}
	}

	public void setRemainListener(OnTimeRemainListener timeRemainListener) {
		this.timeRemainListener = timeRemainListener;
	}
}
