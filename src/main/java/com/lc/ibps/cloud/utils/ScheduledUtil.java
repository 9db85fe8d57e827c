package com.lc.ibps.cloud.utils;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public class ScheduledUtil {

	public static void createAndRunningScheduledThreadPoolExecutor(int corePoolSize, String name, long initialDelay, long period, TimeUnit unit, Function<Void, Void> execution) {
		new ScheduledThreadPoolExecutor(corePoolSize, r -> new Thread(r, name)).scheduleAtFixedRate(() -> execution.apply(null), initialDelay, period, unit);
	}
}
