/*
 * Treats null and strings made only of whitespace, such as "  ", as empty.
 */
package com.peltania.peltania.utils;

public class StringUtils {
	public static boolean isEmpty(String string)
	{
		if (string == null)
		{
			return true;
		}
		else
		{
			return string.trim().length() == 0;
		}
	}
}
