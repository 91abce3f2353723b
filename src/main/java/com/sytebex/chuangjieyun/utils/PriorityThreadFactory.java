/*
 * Creates threads named prefix-N, counting N from 0 per factory, and each thread applies an
 * Android thread priority to itself before running its task.
 */
package com.sytebex.chuangjieyun.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class PriorityThreadFactory implements ThreadFactory {

  private final String namePrefix;
  private final int priority;

  private final AtomicInteger threadCount = new AtomicInteger();

  public PriorityThreadFactory(String namePrefix, int priority) {
    this.namePrefix = namePrefix;
    this.priority = priority;
  }

  @Override
  public Thread newThread(Runnable runnable) {
    return new Thread(runnable, namePrefix + '-' + threadCount.getAndIncrement()) {
      @Override
      public void run() {
        // Set inside run because setThreadPriority affects the calling thread.
        android.os.Process.setThreadPriority(priority);
        super.run();
      }
    };
  }
}
