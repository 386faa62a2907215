/*
 * Static null-safe equality and hashing helpers with a private constructor, so no instance exists.
 * hash delegates to Arrays.hashCode, so hash(a, b) equals Arrays.hashCode(new Object[]{a, b}).
 */
package com.bean.baseobject;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.MoreObjects;

import java.util.Arrays;

@GwtCompatible public final class Objects {
	private Objects() {
	}

	public static boolean equal(Object a, Object b) {
		// The identity check comes first, so it also treats two nulls as equal.
		return a == b || (a != null && a.equals(b));
	}

	public static boolean equals(Object a, Object b) {
		return equal(a, b);
	}

	@Deprecated public static <T> T firstNonNull(T first,
			T second) {
		return MoreObjects.firstNonNull(first, second);
	}

	public static int hash(Object... objects) {
		return hashCode(objects);
	}

	public static int hashCode(Object... objects) {
		return Arrays.hashCode(objects);
	}
}
