package com.dorvozo.colombia.app.fincas;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AppUtils {
	/**
	 * @param coordinates Coordenadas en sistema decimal
	 */
	public static Coordinates convertToCoordinates(String coordinates) {
		// Example: "4.5" gives degree "4", minutes "30" (0.5 × 60) and seconds "0". The fraction is
		// counted in seconds rounded to three decimals, so 60 seconds carry into the minute and 60
		// minutes into the degree; no part is written in E-notation. Input without a dot throws.
		String[] parts = coordinates.split("\\.");
		String degree = parts[0];
		BigDecimal seconds = new BigDecimal("0." + parts[1]).multiply(BigDecimal.valueOf(3600))
				.setScale(3, RoundingMode.HALF_UP);
		int minutes = seconds.intValue() / 60;
		if (minutes == 60) {
			degree = (degree.startsWith("-") ? "-" : "") + (Math.abs(Integer.parseInt(degree)) + 1);
		}
		return new Coordinates(degree, String.valueOf(minutes % 60),
				seconds.subtract(BigDecimal.valueOf(minutes * 60)).stripTrailingZeros().toPlainString());
	}
}
