/*
 * Supplies the inner content of a Google Maps info window for a gauge marker. It fills the name
 * and city text from the Pluviometro stored in the marker's tag.
 */
package com.example.juanhurtado.postsapp.map;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.juanhurtado.postsapp.R;
import com.example.juanhurtado.postsapp.data.Pluviometro;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class CustomInfoWindow implements GoogleMap.InfoWindowAdapter {
    private LayoutInflater layoutInflater;

    /**
     * Uses a factory instead of a constructor. The inflater must be set before the map asks for
     * any window, since getInfoContents uses it.
     */
    public static CustomInfoWindow newInstance(LayoutInflater layoutInflater){
        CustomInfoWindow infoWindow = new CustomInfoWindow();
        infoWindow.layoutInflater = layoutInflater;
        return infoWindow;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null keeps the map's default window frame and makes the map call
        // getInfoContents for the inner view.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View view = layoutInflater.inflate(R.layout.view_info_window ,null);
        TextView tvNombre = view.findViewById(R.id.tv_nombre);
        TextView tvCiudad = view.findViewById(R.id.tv_ciudad);
        // The marker's tag must be a Pluviometro. CustomMapFragment sets one on each gauge marker
        // along with its city.
        Pluviometro pluviometro = (Pluviometro) marker.getTag();

        tvNombre.setText(pluviometro.getNombre());
        tvCiudad.setText(pluviometro.getCiudad());


        return view;
    }
}
