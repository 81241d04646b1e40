package com.aldevik.spigot.xssentials.methods;

public class Convert {

	/**
	 * Attempt to parse a String into a long primitive.
	 * 
	 * @param input
	 *            The input to attempt parse.
	 * @return The parsed output or a default value if the original turns out to be
	 *         an unparsable type.
	 */
	public static long convertToLong(String input) {
		// 1000 is both the fallback and the value for "day", so unparsable input behaves like
		// "day".
		long output = 1000;
		try {
			output = Long.parseLong(input);
		} catch (Exception exception) {
			// A null input makes parseLong throw, and this call then throws NullPointerException
			// instead of returning the default.
			if (input.equalsIgnoreCase("day") || input.equalsIgnoreCase("d"))
				output = 1000;
			else if (input.equalsIgnoreCase("night") || input.equalsIgnoreCase("n"))
				output = 13000;
		}

		return output;
	}

	/**
	 * Attempt to parse a String into a float primitive.
	 * 
	 * @param input
	 *            The input to attempt parse.
	 * @return The parsed output or 0.2 if the input is unparsable.
	 */
	public static float convertToFloat(String input) {
		// NaN, infinity and negative values parse successfully and are returned as is; only
		// unparsable text gives 0.2.
		float output = 0.2f;
		try {
			output = Float.parseFloat(input);
		} catch (Exception exception) {
		}
		return output;
	}
}
