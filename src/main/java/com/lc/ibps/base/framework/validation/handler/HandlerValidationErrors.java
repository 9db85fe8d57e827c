/*
 * A list of error messages; an empty list means validation passed.
 */
package com.lc.ibps.base.framework.validation.handler;

import java.util.ArrayList;

public class HandlerValidationErrors extends ArrayList<String> {

	public boolean hasError() {
		return !isEmpty();
	}
}
