/*
 * A linear membership check using equals, where a null or empty array returns false.
 */
package com.zenvovia.proxy.util;

public class ArraysUtil {

	public static boolean contain(Object[] options, Object search) {
		if (options == null || options.length == 0) {
			return false;
		}
		for (Object option : options) {
			// Elements must be non-null, since equals is called on each element.
			if (option.equals(search)) {
				return true;
			}
		}
		return false;
	}

}
