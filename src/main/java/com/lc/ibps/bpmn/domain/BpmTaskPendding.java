/*
 * Rebuilds the pending-task table from the task table by clearing it and then copying each task's
 * ID_ and ASSIGNEE_ columns.
 */
package com.lc.ibps.bpmn.domain;

import org.springframework.jdbc.core.JdbcTemplate;

public class BpmTaskPendding {

	private final JdbcTemplate jdbcTemplate;

	public BpmTaskPendding(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	public void syncTaskPendding() {
		jdbcTemplate.update("DELETE FROM IBPS_BPM_TASK_PENDDING");
		jdbcTemplate.update("INSERT INTO IBPS_BPM_TASK_PENDDING SELECT ID_, ASSIGNEE_ FROM IBPS_BPM_TASKS");
	}
}
