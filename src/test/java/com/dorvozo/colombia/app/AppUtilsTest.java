/*
 * Checks AppUtils.convertToCoordinates on sample values. These cover the minus sign staying on the
 * degrees, seconds that round up and carry into minutes and degrees, and very small seconds
 * written in plain decimals.
 */
package com.dorvozo.colombia.app;

import static org.junit.Assert.assertEquals;

import com.dorvozo.colombia.app.fincas.AppUtils;
import com.dorvozo.colombia.app.fincas.Coordinates;

import org.junit.Test;

/** Decimal degrees into the degrees, minutes and seconds the update forms show. */
public class AppUtilsTest {

    /**
     * All three parts are joined with spaces, so a failure shows the whole split in one message.
     */
    private static void assertSplit(String decimal, String degrees, String minutes, String seconds) {
        Coordinates split = AppUtils.convertToCoordinates(decimal);
        assertEquals(degrees + " " + minutes + " " + seconds, split.degrees + " " + split.minutes + " " + split.seconds);
    }

    @Test
    public void decimalDegreesSplitIntoDegreesMinutesAndSeconds() {
        assertSplit("4.5", "4", "30", "0");
        assertSplit("-75.5174", "-75", "31", "2.64");
        assertSplit("-0.5", "-0", "30", "0");
    }

    /**
     * For -4.9999999: 0.9999999 × 60 gives 59 minutes, and 0.999994 × 60 = 59.99964 seconds rounds
     * to 60. That carries to 60 minutes, which in turn carries into the degrees, giving -5 0 0.
     */
    @Test
    public void secondsAreRoundedToThreeDecimalsAndCarryWithoutENotation() {
        assertSplit("5.066666666666666", "5", "4", "0");
        assertSplit("4.533888888888889", "4", "32", "2");
        assertSplit("6.00001", "6", "0", "0.036");
        assertSplit("-4.9999999", "-5", "0", "0");
    }
}
