package com.incors.plaf.alloy;

/**
 * Reads system properties, also where a security manager forbids it (a sandbox).
 */
class SystemProperties {
	/**
	 * Whether the system property key equals value; false where the property can't be read.
	 */
	static boolean propertyEquals(String key, String value) {
		try {
			return value.equals(System.getProperty(key));
		} catch (SecurityException e) {
			return false;
		}
	}
}
