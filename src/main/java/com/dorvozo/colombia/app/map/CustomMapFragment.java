/*
 * Map screen that switches between two modes: markers for every finca, and markers for the
 * pluviometros of one chosen finca. onAttach requests the map and builds a MapPresenter, which
 * stores itself here through setPresenter. onMapReady then installs that presenter as click
 * listener and asks it for fincas, whose callback draws them in allFincasReceiver. A finca tap
 * makes the presenter call showPluviometros, an info window tap ends in showReporte, and back
 * press redraws the fincas. `showing` and `currentFinca` record the mode so onResume can set the
 * drawer item and title.
 */
package com.dorvozo.colombia.app.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dorvozo.colombia.app.CustomDrawerActivity;
import com.dorvozo.colombia.app.Injection;
import com.dorvozo.colombia.app.R;
import com.dorvozo.colombia.app.data.Finca;
import com.dorvozo.colombia.app.data.Pluviometro;
import com.dorvozo.colombia.app.data.Promedio;
import com.dorvozo.colombia.app.data.User;
import com.dorvozo.colombia.app.report.PluviometroReporteActivity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class CustomMapFragment extends SupportMapFragment implements OnMapReadyCallback, MapContract.View, CustomDrawerActivity.OnBackPressed {

    /**
     * Holds the first non-empty list received; while it is non-empty, lists passed to
     * allFincasReceiver are ignored, and back press and map recreation redraw from it.
     */
    private List<Finca> fincaList = new ArrayList<>();
    private Finca currentFinca;
    GoogleMap googleMap;
    MapContract.Presenter presenter;
    private Fragment fragment;
    private User user;
    /**
     * Finca.class or Pluviometro.class once a mode is drawn, null before that; onResume sets the
     * title only for those two values.
     */
    private Class showing;

    private View.OnClickListener infoPanelClick = new View.OnClickListener() {
        // Expects the clicked view's tag to be a Pluviometro and hands it to the activity's update
        // screen.
        @Override
        public void onClick(View view) {
            ((CustomDrawerActivity) getActivity()).initializeUpdatePluviometroFragment((Pluviometro) view.getTag());
        }
    };

    /**
     * The user is read back in onAttach; the title key is overwritten each time a mode is drawn.
     */
    public static CustomMapFragment newInstance(String title, User user) {
        CustomMapFragment customMapFragment = new CustomMapFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putParcelable(User.class.getSimpleName(), user);
        customMapFragment.setArguments(bundle);
        return customMapFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        getMapAsync(this);
        // The presenter's constructor calls setPresenter, filling `presenter`, which onMapReady
        // needs for the listeners and the fetch.
        new MapPresenter(Injection.provideAgrogestionRepository(getContext()), this);
        user = getArguments().getParcelable(User.class.getSimpleName());
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Caps zoom so framing a single marker, whose bounds are one point, stops at level 12
        // instead of zooming fully in.
        this.googleMap.setMaxZoomPreference(12f);

        this.googleMap.setInfoWindowAdapter(CustomInfoWindow.newInstance(getLayoutInflater()));
        // Works because MapPresenter also implements the info window listener; a tap on a
        // pluviometro window leads to showReporte.
        this.googleMap.setOnInfoWindowClickListener((GoogleMap.OnInfoWindowClickListener) presenter);
        // A recreated map reuses the cached fincas instead of fetching again.
        if (fincaList.size() == 0) {
            presenter.getFincas();
        } else {
            allFincasReceiver(fincaList);
        }
    }

    @Override
    public void allFincasReceiver(List<Finca> fincaList) {
        showing = Finca.class;
        this.getArguments().putString("title", "Mapa de Fincas");
        googleMap.clear();
        if (this.fincaList.size() == 0) {
            this.fincaList = fincaList;
        }
        // A tap on a finca marker opens its pluviometros; showPluviometros removes this listener
        // again.
        googleMap.setOnMarkerClickListener((GoogleMap.OnMarkerClickListener) presenter);

        LatLngBounds.Builder b = new LatLngBounds.Builder();

        for (int i = 0; i < this.fincaList.size(); i++) {
            Finca finca = this.fincaList.get(i);
            try {
                // Coordinates arrive as strings; a finca whose latitude or longitude doesn't parse
                // gets no marker and adds nothing to the bounds.
                LatLng pos = new LatLng(Double.parseDouble(finca.getLatitud()), Double.parseDouble(finca.getLongitud()));
                Marker marker = googleMap.addMarker(new MarkerOptions()
                        .position(pos)
                        .title(finca.getNombre()));
                b.include(pos);
                // The presenter's marker click casts this tag back to Finca.
                marker.setTag(finca);

                // Fincas whose owner id equals the fragment's user get the bombillo icon, all
                // others the generic finca icon.
                if (finca.getIdUser() == user.getId()) {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.bombillo));
                } else {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fincaico));
                }
            } catch (NumberFormatException e) {
                continue;
            } catch (UnsupportedEncodingException e) {
                // Printed only; the loop moves on to the next finca.
                e.printStackTrace();
            }
        }

        try {
            // Frames every included position with 150 pixels of padding; build throws
            // IllegalStateException when nothing was included.
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(b.build(), 150);
            googleMap.animateCamera(cu);
        } catch (IllegalStateException exception) {
            // No finca with valid coordinates: nothing to frame
        }
        // Called directly to refresh the drawer item and the action bar title for the new
        // `showing`, while the fragment is still in its activity.
        if (isAdded()) onResume();
    }

    @Override
    public void showPluviometros(Finca finca) {
        showing = Pluviometro.class;
        currentFinca = finca;
        this.getArguments().putString("title", "Finca " + finca.getNombre());
        googleMap.clear();
        // Without a marker listener, a tap on a pluviometro marker opens its info window, built by
        // CustomInfoWindow.
        googleMap.setOnMarkerClickListener(null);
        LatLngBounds.Builder b = new LatLngBounds.Builder();

        for (int i = 0; i < finca.getPluviometroList().size(); i++) {
            Pluviometro pluviometro = finca.getPluviometroList().get(i);
            try {
                LatLng pos = new LatLng(Double.parseDouble(pluviometro.getLatitud()), Double.parseDouble(pluviometro.getLongitud()));
                Marker marker = googleMap.addMarker(new MarkerOptions()
                        .position(pos)
                        .title(pluviometro.getNombre()));
                b.include(pos);

                // The info window's city line, e.g. pais Colombia, departamento Antioquia,
                // municipio Rionegro gives "Colombia, Antioquia, Rionegro".
                pluviometro.setCiudad(finca.getPais() + ", " + finca.getDepartamento() + ", " + finca.getMunicipio());
                pluviometro.setUserId(finca.getIdUser());
                marker.setTag(pluviometro);

                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_chincheta));
            } catch (NumberFormatException e) {
                continue;
            }
        }
        try {
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(b.build(), 150);
            googleMap.animateCamera(cu);
        } catch (IllegalStateException exception) {
            // No pluviometro had valid coordinates. allFincasReceiver resets `showing` to Finca,
            // so the title reverts to the finca map.
            Toast.makeText(getContext(), "Esta finca no tiene pluviometros", Toast.LENGTH_SHORT).show();
            allFincasReceiver(fincaList);
        }

        // Only the finca's owner sees the update button, whose tag carries this finca.
        if (finca.getIdUser() == user.getId()) {
            ((CustomDrawerActivity) getActivity()).fabUpdate.setTag(finca);
            ((CustomDrawerActivity) getActivity()).fabUpdate.setVisibility(View.VISIBLE);
        }
        onResume();
    }

    @Override
    public void showReporte(Pluviometro pluviometro, User user) {
        Intent intent = new Intent(getContext(), PluviometroReporteActivity.class);
        intent.putExtra(Pluviometro.class.getSimpleName(), pluviometro);
        intent.putExtra(User.class.getSimpleName(), user);
        startActivity(intent);
    }

    @Override
    public void showPromedios(List<Promedio> promedios) {

    }

    @Override
    public void setPresenter(MapContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBackPressed() {
        // Always redraws the finca map from the cached list, even when it is already showing.
        allFincasReceiver(fincaList);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((CustomDrawerActivity) getActivity()).activateMapItemInDrawer();
        // currentFinca is set whenever showing is Pluviometro, so the second branch has a finca
        // name.
        if (showing == Finca.class) {
            ((CustomDrawerActivity) getActivity()).getSupportActionBar().setTitle("Mapa de Fincas");

        } else if (showing == Pluviometro.class) {
            ((CustomDrawerActivity) getActivity()).getSupportActionBar().setTitle("Finca " + currentFinca.getNombre());
        }
    }
}
