/*
 * A fixed key and value pair that the validator stores as a key's holder and uses in its error
 * text.
 */
package com.lc.ibps.base.framework.validation.handler.impl;

public class UniqueHandlerValidation {

	final String key;
	final String value;

	UniqueHandlerValidation(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public static UniqueHandlerValidation createUniqueHandlerValidation(String key, String value) {
		return new UniqueHandlerValidation(key, value);
	}
}
