package com.incors.plaf;

public class AlloyOptions {

	/**
	 * True only on Java before 1.4.
	 */
	public static final boolean legacyJvm = System.getProperty("java.specification.version", "")
			.compareTo("1.4") < 0;
}
