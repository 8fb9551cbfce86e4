/*
 * Maps each lowercase ASCII letter to its capital at display time only, so getText() still returns
 * what was typed. For example, "7890ab" shows as "7890AB".
 */
package com.pelronia.trafficquery.util;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows typed lowercase letters as capitals; the text itself is left as typed.
 */
public class A2bigA extends ReplacementTransformationMethod {
	/**
	 * The two arrays are matched by position, so they must keep the same length and order.
	 */
	private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
	private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

	@Override
	protected char[] getOriginal() {
		return LOWER;
	}

	@Override
	protected char[] getReplacement() {
		return UPPER;
	}
}
