// Stand-in for Google Maps' CameraUpdate (see SupportMapFragment.java): the stand-in draws no camera.
package com.google.android.gms.maps;

public class CameraUpdate {
}
