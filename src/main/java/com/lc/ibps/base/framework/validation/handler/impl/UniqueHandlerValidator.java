/*
 * Lets threads claim string keys in a shared map and reports an error for a key that is already
 * claimed. Call setValidation first; processAfterInvoke then releases this thread's claims.
 */
package com.lc.ibps.base.framework.validation.handler.impl;

import com.lc.ibps.base.framework.validation.handler.HandlerValidationErrors;

import java.util.concurrent.ConcurrentHashMap;

public class UniqueHandlerValidator {

	private final ConcurrentHashMap<String, UniqueHandlerValidation> held = new ConcurrentHashMap<>();
	private final ThreadLocal<UniqueHandlerValidation> validation = new ThreadLocal<>();

	public void setValidation(UniqueHandlerValidation uniqueHandlerValidation) {
		validation.set(uniqueHandlerValidation);
	}

	public HandlerValidationErrors validate(String key) {
		HandlerValidationErrors errors = new HandlerValidationErrors();
		UniqueHandlerValidation holder = held.putIfAbsent(key, validation.get());
		if(null != holder) {
			// The message uses the holder's own key, so checking "j" while ("k","a") holds it
			// reports "k is held: a".
			errors.add(holder.key + " is held: " + holder.value);
		}
		return errors;
	}

	public void processAfterInvoke() {
		held.values().removeIf(v -> v == validation.get());
		validation.remove();
	}
}
