/*
 * Starts the business service as a Spring Boot and Spring Cloud application, with datasource and
 * Mongo auto-configuration excluded and beans imported from an XML context, and optionally
 * schedules a recurring sync of pending tasks. In the ext hook, two environment properties decide
 * whether the job runs and how often. Each run first passes a uniqueness check under a fixed key,
 * then calls the sync. The guard is released in a finally block, and a single-thread scheduled
 * pool drives the function.
 */
package com.lc.ibps;

import com.ctrip.framework.apollo.spring.annotation.EnableApolloConfig;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.EnvUtil;
import com.lc.ibps.base.framework.validation.handler.HandlerValidationErrors;
import com.lc.ibps.base.framework.validation.handler.impl.UniqueHandlerValidation;
import com.lc.ibps.base.framework.validation.handler.impl.UniqueHandlerValidator;
import com.lc.ibps.bpmn.domain.BpmTaskPendding;
import com.lc.ibps.cloud.bootstrap.AbstractBasicCommandLineRunner;
import com.lc.ibps.cloud.bootstrap.IbpsApplication;
import com.lc.ibps.cloud.utils.ScheduledUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.data.mongo.MongoDataAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceTransactionManagerAutoConfiguration;
import org.springframework.boot.autoconfigure.mongo.MongoAutoConfiguration;
import org.springframework.boot.web.servlet.ServletComponentScan;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.netflix.hystrix.EnableHystrix;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.ImportResource;
import org.springframework.core.env.Environment;

@EnableDiscoveryClient
@EnableFeignClients
@EnableHystrix
@EnableApolloConfig
@SpringBootApplication
@ServletComponentScan
@EnableAutoConfiguration(exclude = {DataSourceAutoConfiguration.class, DataSourceTransactionManagerAutoConfiguration.class, MongoAutoConfiguration.class, MongoDataAutoConfiguration.class})
@ImportResource(locations = {"classpath:conf/ibps-context.xml"})
public class BusinessApplication extends AbstractBasicCommandLineRunner {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(BusinessApplication.class);

    @Autowired
	private Environment env;

    public static void main(String[] args) throws IOException {
    	try {
    		IbpsApplication.run(BusinessApplication.class, args);
    	} catch (Exception e) {
    		// Startup exceptions are logged and swallowed, so main returns normally rather than
    		// propagating the failure.
    		LOGGER.error(e.getMessage(), e);
		}
    }

	@Override
	protected void ext() {
		// 检查是否启动
		boolean isOpen = EnvUtil.getProperty(env, "auto.sync.task.pending.open", Boolean.class, false);
		// The property defaults to false, so no executor is created unless it is explicitly set to
		// true.
		if(isOpen) {
			// The default of 5 is read in minutes because the scheduler call below passes
			// TimeUnit.MINUTES.
			long period = EnvUtil.getProperty(env, "auto.sync.task.pending.interval", Long.class, 5l);
			final String key = "business.auto.sync.task.pending";
			
			final BpmTaskPendding bpmTaskPendding = AppUtil.getBean(BpmTaskPendding.class);
			// 防止重复执行
			final UniqueHandlerValidator uniqueHandlerValidator = AppUtil.getBean(UniqueHandlerValidator.class);
			
			Function<Void, Void> execution = new Function<Void, Void>() {
				@Override
				public Void apply(Void t) {
					try {
						// The validation is set again on every run, always with the same key and
						// the value "sync".
						uniqueHandlerValidator.setValidation(UniqueHandlerValidation.createUniqueHandlerValidation(key, "sync"));
				 		HandlerValidationErrors errors = uniqueHandlerValidator.validate(key);
				 		// When the check reports an error, this run skips the sync; the finally
				 		// block still calls processAfterInvoke.
				 		if(null != errors && errors.hasError()) {
				 			return null;
				 		}
				 		bpmTaskPendding.syncTaskPendding();
					} catch (Exception e) {
						// Failures are logged as warnings so no exception leaves the scheduled
						// function.
						logger.warn(e.getMessage(), e);
					} finally {
						uniqueHandlerValidator.processAfterInvoke();
					}
					return null;
				}
			};
			
			// Uses one thread named auto-sync-task-pending; with the default interval the period
			// argument is 5 minutes.
			ScheduledUtil.createAndRunningScheduledThreadPoolExecutor(1, "auto-sync-task-pending", 1L, period, TimeUnit.MINUTES, execution);
		}
	}
}
