/*
 * Base for startup runners: Spring Boot calls run after startup, and run ignores the arguments and
 * hands off to the subclass's ext.
 */
package com.lc.ibps.cloud.bootstrap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.CommandLineRunner;

public abstract class AbstractBasicCommandLineRunner implements CommandLineRunner {

	protected final Logger logger = LoggerFactory.getLogger(getClass());

	@Override
	public void run(String... args) {
		ext();
	}

	protected abstract void ext();
}
