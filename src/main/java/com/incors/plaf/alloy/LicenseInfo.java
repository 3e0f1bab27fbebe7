package com.incors.plaf.alloy;

import java.util.GregorianCalendar;

/**
 * The licence data that AlloyButtonIcon.installDefaults() checks. The application registers its
 * licence here; by default none is registered, and the check falls back to Swing's basic button
 * and scroll bar UIs.
 */
public class LicenseInfo {
	public static String licenseCode = "none";
	public static String licenseeName = "none";
	/** The end of a time-limited licence; null for a full licence. */
	public static GregorianCalendar expirationDate = null;
	public static int licenseHash = 0;

	/**
	 * A licence with an expiration date is an evaluation licence.
	 */
	public static boolean isEvaluation() {
		return expirationDate != null;
	}
}
