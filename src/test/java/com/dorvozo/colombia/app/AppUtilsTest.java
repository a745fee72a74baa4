package com.dorvozo.colombia.app;

import static org.junit.Assert.assertEquals;

import com.dorvozo.colombia.app.fincas.AppUtils;
import com.dorvozo.colombia.app.fincas.Coordinates;

import org.junit.Test;

/** Decimal degrees into the degrees, minutes and seconds the update forms show. */
public class AppUtilsTest {

    @Test
    public void decimalDegreesSplitIntoDegreesMinutesAndSeconds() {
        Coordinates half = AppUtils.convertToCoordinates("4.5");
        assertEquals("4", half.degrees);
        assertEquals("30", half.minutes);
        assertEquals(0, Double.parseDouble(half.seconds), 1e-9);

        Coordinates west = AppUtils.convertToCoordinates("-75.5174");
        assertEquals("-75", west.degrees);
        assertEquals("31", west.minutes);
        assertEquals(2.64, Double.parseDouble(west.seconds), 1e-6);
    }
}
