// Stand-in for Google Maps' GoogleMap (see SupportMapFragment.java): each marker is a labelled view
// showing its icon; a click goes to the marker-click listener, and when none takes it the adapter's
// info window opens, whose click goes to the info-window listener. Camera and zoom draw nothing here.
package com.google.android.gms.maps;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private final ViewGroup markers;
    private final ViewGroup infoWindow;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener onMarkerClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;

    GoogleMap(ViewGroup markers, ViewGroup infoWindow) {
        this.markers = markers;
        this.infoWindow = infoWindow;
    }

    public void setMaxZoomPreference(float maxZoomPreference) {
    }

    /**
     * Does nothing in this stub, unlike Google Maps, which moves the camera according to the
     * update.
     */
    public void animateCamera(CameraUpdate update) {
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void clear() {
        markers.removeAllViews();
        infoWindow.removeAllViews();
    }

    public Marker addMarker(MarkerOptions options) {
        TextView view = new TextView(markers.getContext());
        view.setText(options.getTitle());
        final Marker marker = new Marker(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the listener returns false, this stub only opens the info window; Google
                // Maps also centers the camera on the marker.
                if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
                    showInfoWindow(marker);
                }
            }
        });
        markers.addView(view);
        return marker;
    }

    private void showInfoWindow(final Marker marker) {
        View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (window == null && infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoContents(marker);
        }
        if (window == null) {
            TextView title = new TextView(markers.getContext());
            title.setText(marker.getTitle());
            window = title;
        }
        window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onInfoWindowClickListener != null) {
                    onInfoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
        infoWindow.removeAllViews();
        infoWindow.addView(window);
    }
}
