/*
 * Checks two behaviors: that starting the application with pending sync turned on copies a task
 * into the pending table, and that the validator refuses a key that is already claimed.
 */
package com.lc.ibps;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.framework.validation.handler.impl.*;

import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.*;

class BusinessApplicationTest {

	@Test
	void syncsPendingTasks() throws Exception {
		BusinessApplication.main(new String[] {"--server.port=0", "--auto.sync.task.pending.open=true"});
		JdbcTemplate jdbcTemplate = AppUtil.getBean(JdbcTemplate.class);
		jdbcTemplate.update("INSERT INTO IBPS_BPM_TASKS VALUES ('t1', 'u1')");
		// Waits over a minute so the pending table can be filled from the task row.
		Thread.sleep(65000);
		assertEquals("u1", jdbcTemplate.queryForObject("SELECT USER_ID_ FROM IBPS_BPM_TASK_PENDDING", String.class));
	}

	@Test
	void refusesHeldKeyUntilReleased() {
		UniqueHandlerValidator validator = new UniqueHandlerValidator();
		validator.setValidation(UniqueHandlerValidation.createUniqueHandlerValidation("k", "a"));
		validator.validate("j");
		assertFalse(validator.validate("k").hasError());
		// Releases both "j" and "k", so "k" can be claimed again.
		validator.processAfterInvoke();
		validator.setValidation(UniqueHandlerValidation.createUniqueHandlerValidation("k", "b"));
		assertFalse(validator.validate("k").hasError());
		// The same thread asking for the same key is still refused.
		assertTrue(validator.validate("k").hasError());
	}
}
