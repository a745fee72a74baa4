package com.dorvozo.colombia.app.fincas;

/**
 * A coordinate split into degrees, minutes and seconds, each as the text the form shows.
 */
public class Coordinates {
	public String degrees;
	public String minutes;
	public String seconds;

	public Coordinates(String degrees, String minutes, String seconds) {
		this.degrees = degrees;
		this.minutes = minutes;
		this.seconds = seconds;
	}
}
