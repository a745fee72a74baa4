/*
 * Activity implementing the map-ready callback with an empty body, so a map handed to it goes
 * unused.
 */
package com.dorvozo.colombia.app.map;

import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

public class AverageMapActivity extends FragmentActivity implements OnMapReadyCallback {

    @Override
    public void onMapReady(GoogleMap googleMap) {

    }
}
