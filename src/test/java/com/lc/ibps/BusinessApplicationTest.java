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
		Thread.sleep(65000);
		assertEquals("u1", jdbcTemplate.queryForObject("SELECT USER_ID_ FROM IBPS_BPM_TASK_PENDDING", String.class));
	}

	@Test
	void refusesKeyHeldByAnother() {
		UniqueHandlerValidator validator = new UniqueHandlerValidator();
		validator.setValidation(UniqueHandlerValidation.createUniqueHandlerValidation("k", "a"));
		assertFalse(validator.validate("k").hasError());
		validator.setValidation(UniqueHandlerValidation.createUniqueHandlerValidation("k", "b"));
		assertTrue(validator.validate("k").hasError());
	}
}
