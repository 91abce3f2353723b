/*
 * Contract for a task that can be started, polled, cancelled and asked for its result.
 */
package com.sytebex.chuangjieyun.utils;

public interface Loadable<T> {

	public void start();

	public boolean isRunning();

	public boolean isCancelled();

	public T getResult();

	public void cancel();

}
