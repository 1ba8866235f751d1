// Stand-in for the outside utilities library's input checks.
package com.bigapp.utilities;

import java.util.regex.Pattern;

public class InputValidation {

	private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");

	/**
	 * An Israeli ID number: up to nine digits (shorter ones are padded with leading zeros) whose
	 * check digit is right: digits weighted 1,2,1,2..., a two-digit product counted by its digit
	 * sum, add up to a multiple of 10.
	 */
	public static boolean IdValidation(String id) {
		if (id == null || !id.matches("\\d{1,9}"))
			return false;
		String padded = String.format("%9s", id).replace(' ', '0');
		int sum = 0;
		for (int i = 0; i < 9; i++) {
			int product = (padded.charAt(i) - '0') * (i % 2 + 1);
			sum += product > 9 ? product - 9 : product;
		}
		return sum % 10 == 0;
	}

	public static boolean isEmailValid(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}
}
