/*
 * Builds the inner view of a marker's info window, filling a name line and a city line from the
 * Pluviometro stored as the marker's tag. getInfoWindow returns null so the map keeps its default
 * frame and asks getInfoContents for the contents.
 */
package com.dorvozo.colombia.app.map;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.dorvozo.colombia.app.R;
import com.dorvozo.colombia.app.data.Pluviometro;

public class CustomInfoWindow implements GoogleMap.InfoWindowAdapter {

    private LayoutInflater layoutInflater;

    public static CustomInfoWindow newInstance(LayoutInflater layoutInflater) {
        CustomInfoWindow customInfoWindow = new CustomInfoWindow();
        customInfoWindow.layoutInflater = layoutInflater;
        return customInfoWindow;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View view = layoutInflater.inflate(R.layout.view_info_window, null);

        TextView tvNombre = view.findViewById(R.id.tv_nombre);
        TextView tvCiudad = view.findViewById(R.id.tv_ciudad);
        // Only pluviometro markers open a window, because finca taps are consumed by the
        // presenter's click listener.
        Pluviometro pluviometro = (Pluviometro) marker.getTag();
        tvNombre.setText(pluviometro.getNombre());
        tvCiudad.setText(pluviometro.getCiudad());
        return view;
    }
}
