/*
 * Each call starts a new pool and runs the task on it at a fixed rate, with every thread given the
 * same name.
 */
package com.lc.ibps.cloud.utils;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public class ScheduledUtil {

	public static void createAndRunningScheduledThreadPoolExecutor(int corePoolSize, String name, long initialDelay, long period, TimeUnit unit, Function<Void, Void> execution) {
		new ScheduledThreadPoolExecutor(corePoolSize, r -> new Thread(r, name)).scheduleAtFixedRate(() -> {
			// An exception that escaped here would stop later runs.
			try {
				execution.apply(null);
			} catch (Exception e) {
				org.slf4j.LoggerFactory.getLogger(name).warn(e.getMessage(), e);
			}
		}, initialDelay, period, unit);
	}
}
