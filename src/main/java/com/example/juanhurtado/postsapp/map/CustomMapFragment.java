/*
 * Shows a map of farms and, after a farm marker is tapped, a map of that farm's rain gauges;
 * tapping a gauge's info window opens its report. On attach it requests the map and creates a
 * MapPresenter, which registers itself back through setPresenter. When the map is ready it either
 * loads farms through the presenter or redraws the cached list. allFincasReceiver and
 * showPluviometros each clear the map, add tagged markers, fit the camera to them and record in
 * showing which map is on screen, and onResume uses that value for the action-bar title.
 */
package com.example.juanhurtado.postsapp.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.example.juanhurtado.postsapp.CustomDrawerActivity;
import com.example.juanhurtado.postsapp.Injection;
import com.example.juanhurtado.postsapp.R;
import com.example.juanhurtado.postsapp.data.Finca;
import com.example.juanhurtado.postsapp.data.Pluviometro;
import com.example.juanhurtado.postsapp.data.User;
import com.example.juanhurtado.postsapp.data.source.AgrogestionRepository;
import com.example.juanhurtado.postsapp.report.PluviometroReporteActivity;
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

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class CustomMapFragment extends SupportMapFragment implements OnMapReadyCallback, MapContract.View,
        CustomDrawerActivity.OnBackPressed {

    /**
     * Set by MapPresenter's constructor through setPresenter. It is also cast to the map's
     * marker-click and info-window-click listener types, so it must implement both.
     */
    MapContract.Presenter presenter;
    GoogleMap googleMap;
    private Fragment fragment;
    /**
     * Holds the farms from the first non-empty delivery. Later deliveries are ignored while it has
     * items, and back navigation redraws from it.
     */
    private List<Finca> fincaList = new ArrayList<>();
    /**
     * Finca.class or Pluviometro.class for the map on screen, and null before the first draw.
     */
    private Class showing;

    public CustomMapFragment() {
        // Required empty public constructor
    }


    /**
     * The title and user go into the arguments bundle under "title" and under User's simple class
     * name. The title is overwritten whenever the map view changes.
     */
    public static CustomMapFragment newInstance(String title, User user) {
        CustomMapFragment fragment = new CustomMapFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putParcelable(User.class.getSimpleName(), user);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onMapReady runs once the map is ready and uses presenter, which the MapPresenter
        // constructor below sets through setPresenter.
        getMapAsync(this);
        AgrogestionRepository repository = Injection.provideAgrogestionRepository(getContext());
        // The instance is not stored here. Its constructor calls setPresenter, and that is the
        // only reference this fragment keeps.
        new MapPresenter(repository, this);
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Caps zoom at level 12, so fitting the camera to one marker or to close markers does not
        // zoom in past it.
        this.googleMap.setMaxZoomPreference(12);
        this.googleMap.setInfoWindowAdapter(CustomInfoWindow.newInstance(getLayoutInflater()));
        this.googleMap.setOnInfoWindowClickListener((GoogleMap.OnInfoWindowClickListener) presenter);

        // An empty cache means farms were never loaded, or came back empty, so they are fetched.
        // Otherwise, as when the map is recreated, the cached list is redrawn without a request.
        if (fincaList.size() == 0) {

            presenter.getFincas();
        } else {
            allFincasReceiver(fincaList);
        }

    }

    @Override
    public void allFincasReceiver(List<Finca> fincas) {
        showing = Finca.class;
        // The arguments bundle holds the current title, and putString replaces the value stored
        // under "title".
        getArguments().putString("title", "Mapa de Fincas");
        googleMap.clear();
        if (this.fincaList.size() == 0)
            this.fincaList = fincas;
        // A farm marker click drills into its gauges; showPluviometros removes this listener so
        // that gauge markers open their info window.
        googleMap.setOnMarkerClickListener((GoogleMap.OnMarkerClickListener) presenter);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < fincaList.size(); i++) {
            Finca finca = fincaList.get(i);
            Marker m;
            try {
                // Coordinates are stored as strings. A farm whose latitude or longitude does not
                // parse gets no marker and adds nothing to the bounds.
                LatLng latLng = new LatLng(Double.parseDouble(finca.getLatitud()), Double.parseDouble(finca.getLongitud()));
                m = googleMap.addMarker(new MarkerOptions().position(latLng).title(finca.getNombre()));
                builder.include(latLng);
                m.setTag(finca);
                m.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fincaico));
            } catch (NumberFormatException e) {
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        try {
            // Bounds cover every included point with 150 pixels of padding. For example, farms at
            // latitudes 4.6 and 6.2 are both framed with that margin, with zoom still capped at
            // 12.
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 150);
            googleMap.animateCamera(cu);
        } catch (IllegalStateException e) {
            // No farm with valid coordinates: nothing to frame
        }
        // Called again so the action-bar title follows the new value of showing, while the
        // fragment is still in its activity.
        if (isAdded()) onResume();
    }

    @Override
    public void showPluviometros(Finca finca) {
        showing = Pluviometro.class;
        getArguments().putString("title", "Mapa de Pluviometros");
        googleMap.clear();
        googleMap.setOnMarkerClickListener(null);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < finca.getPluviometroList().size(); i++) {
            Pluviometro pluviometro = finca.getPluviometroList().get(i);
            Marker marker;
            try {
                // As with farms, a gauge whose coordinates fail to parse gets no marker.
                LatLng latLng = new LatLng(Double.parseDouble(pluviometro.getLatitud()), Double.parseDouble(pluviometro.getLongitud()));

                marker = googleMap.addMarker(new MarkerOptions().position(latLng).title(pluviometro.getNombre()));
                builder.include(latLng);
                // Each gauge receives the farm's place as "country, department, municipality" and
                // the farm's user id before being tagged. For example, a farm in Colombia,
                // Antioquia, Medellín gives the city "Colombia, Antioquia, Medellín".
                String ciudad = finca.getPais() + ", " + finca.getDepartamento() + ", " + finca.getMunicipio();
                pluviometro.setCiudad(ciudad);
                pluviometro.setUserId(finca.getIdUser());
                marker.setTag(pluviometro);
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_chincheta));
            } catch (NumberFormatException e) {
            }
        }
        try {
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 150);
            googleMap.animateCamera(cu);
        } catch (IllegalStateException e) {
            // No marker was added, so the bounds could not be built
            Toast.makeText(getContext(), "Esta finca no tiene pluviometros", Toast.LENGTH_SHORT).show();
            // Falls back to the farm map, which resets showing and the title before onResume runs
            // below.
            allFincasReceiver(fincaList);
        }
        // Called directly to refresh the drawer item and the title. Unlike the call in
        // allFincasReceiver it is not guarded by isAdded, so the fragment must be in its activity
        // here.
        onResume();
    }

    @Override
    public void showReporte(Pluviometro pluviometro, User user) {
        Intent intent = new Intent(getContext(), PluviometroReporteActivity.class);
        // Both extras are keyed by the simple class names Pluviometro and User.
        intent.putExtra(Pluviometro.class.getSimpleName(), pluviometro);
        intent.putExtra(User.class.getSimpleName(), user);
        startActivity(intent);
    }

    @Override
    public void setPresenter(MapContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBackPressed() {
        // Back always redraws the farm map, even when it is already showing, and needs googleMap
        // to have been set by onMapReady.
        allFincasReceiver(fincaList);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((CustomDrawerActivity)getActivity()).activateMapItemInDrawer();
        // Before the first draw showing is null and the title is left unchanged. The casts require
        // the fragment to be hosted by a CustomDrawerActivity.
        if (showing == Finca.class) {
            ((CustomDrawerActivity)getActivity()).getSupportActionBar().setTitle("Mapa de Fincas");
        }else if (showing == Pluviometro.class){
            ((CustomDrawerActivity)getActivity()).getSupportActionBar().setTitle("Mapa de Pluviometros");
        }
    }
}
