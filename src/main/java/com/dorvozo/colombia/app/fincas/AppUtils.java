package com.dorvozo.colombia.app.fincas;

public class AppUtils {
	/**
	 * @param coordinates Coordenadas en sistema decimal
	 */
	public static Coordinates convertToCoordinates(String coordinates) {
		// Example: "4.5" gives degree "4", minutes "30" (0.5 × 60) and seconds "0.0". Input
		// without a dot throws.
		String[] step1 = coordinates.split("\\.");
		String degree = step1[0];
		Double remaining1 = Double.parseDouble("0." + step1[1]) * 60;
		String[] step2 = remaining1.toString().split("\\.");
		String minutes = step2[0];
		Double seconds = Double.parseDouble("0." + step2[1]) * 60;
		return new Coordinates(degree, minutes, seconds.toString());
	}
}
