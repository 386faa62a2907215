/*
 * Counts down 60 seconds on its own thread. Each loop adds 1000 ms to mCountdown and sleeps for a
 * second, stopping once the total reaches 60000 or isRunning is cleared. execute reports the whole
 * seconds left (for example, 60000 − 3000 gives 57), but only while setMainPageResumed(true) is in
 * effect. onFinished then runs on the timer thread.
 */
package com.net;

import java.util.concurrent.atomic.AtomicInteger;

public class SmsCountDownTimer extends Thread {

	private boolean isRunning = true;
	private boolean isStarted = false;

	int HEART_TIME = 1000;
	int MAX_TIME = 60 * 1000;

	OnSmsCountDownListener onSmsCountDownListener;

	private boolean isMainResumed = false;

	AtomicInteger mCountdown = new AtomicInteger(0);

	private void execute(){
		long rem = MAX_TIME - mCountdown.get();
		int leftSecond = (int)(rem / 1000);
		if (leftSecond < 0) {
			isRunning = false;
			leftSecond = 0;
		}
		if (onSmsCountDownListener != null) {
			onSmsCountDownListener.onCountDown(leftSecond);
		}
	}

	/**
	 * Interrupting wakes the sleep early. The loop then sees isRunning false and exits, so
	 * onFinished is still called.
	 */
	public void doDestruct(){
		isRunning = false;
		isMainResumed = false;
		isStarted = false;
		this.interrupt();
	}

	@Override
	public void run() {
		super.run();
		while (isRunning) {
			mCountdown.addAndGet(HEART_TIME);
			try {
				Thread.sleep(HEART_TIME);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			if (mCountdown.get() >= MAX_TIME)
				break;

			if (!isRunning)
				break;

			if (!isMainResumed) {
				continue;
			}

			execute();
		}

		if (onSmsCountDownListener != null) {
			onSmsCountDownListener.onFinished();
		}
    }

	public void setMainPageResumed(boolean b){
		isMainResumed = b;
	}

	public void setOnSmsCountDownListener(OnSmsCountDownListener onSmsCountDownListener) {
		this.onSmsCountDownListener = onSmsCountDownListener;
    }

	/**
	 * Repeated calls return without effect while isStarted is set. The first call reports the
	 * remaining time and onStarted on the caller's thread.
	 */
	@Override
	public synchronized void start() {
		if (isStarted)
			return;
		isStarted = true;
		super.start();
		execute();
		if (onSmsCountDownListener != null) {
			onSmsCountDownListener.onStarted();
		}
	}

	public interface OnSmsCountDownListener {
		void onStarted();
		void onCountDown(int leftSecond);
		void onFinished();
	}



}
