/*
 * Reads a typed property from the given Spring environment, returning the default when the key is
 * absent.
 */
package com.lc.ibps.base.core.util;

import org.springframework.core.env.Environment;

public class EnvUtil {

	public static <T> T getProperty(Environment env, String key, Class<T> targetType, T defaultValue) {
		return env.getProperty(key, targetType, defaultValue);
	}
}
