/*
 * Loads map data from the repository and hands each result to the view. It also serves as the
 * map's marker-click and info-window-click listener, which the fragment installs by casting its
 * presenter. The constructor registers itself on the view, so creating it is all the wiring
 * needed. Repository failures are only logged or ignored, leaving the map as it was.
 */
package com.dorvozo.colombia.app.map;

import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.dorvozo.colombia.app.data.Finca;
import com.dorvozo.colombia.app.data.Pluviometro;
import com.dorvozo.colombia.app.data.Promedio;
import com.dorvozo.colombia.app.data.User;
import com.dorvozo.colombia.app.data.source.AgrogestionRepository;
import com.dorvozo.colombia.app.data.webservice.BaseCallback;
import com.dorvozo.colombia.app.data.webservice.ServiceError;

import java.util.List;

public class MapPresenter implements MapContract.Presenter, GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {

    private AgrogestionRepository repository;
    private MapContract.View view;

    public MapPresenter(AgrogestionRepository repository, MapContract.View view) {
        this.repository = repository;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getFincas() {
        repository.obtainAllFincas(new BaseCallback<List<Finca>>() {
            @Override
            public void onSuccess(List<Finca> fincas) {
                view.allFincasReceiver(fincas);
            }

            @Override
            public void onFailure(ServiceError error) {
                Log.e(getClass().getSimpleName(), "error");
            }
        });
    }

    @Override
    public void getPromedios() {
        repository.obtainPromedios(new BaseCallback<List<Promedio>>() {
            @Override
            public void onSuccess(List<Promedio> promedios) {
                view.showPromedios(promedios);
            }

            @Override
            public void onFailure(ServiceError error) {
                Log.e(getClass().getSimpleName(), "error");
            }
        });
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only finca markers reach this listener, because the fragment removes it while
        // pluviometros are shown.
        Finca finca = (Finca) marker.getTag();
        view.showPluviometros(finca);
        // Returning true consumes the tap, so the map neither opens an info window nor moves the
        // camera to the marker.
        return true;
    }

    @Override
    public void onInfoWindowClick(final Marker marker) {
        // The current user is fetched before opening the report; if that fails, no report opens.
        repository.getUserInformation(new BaseCallback<User>() {
            @Override
            public void onSuccess(User user) {
                Pluviometro pluviometro = (Pluviometro) marker.getTag();
                view.showReporte(pluviometro, user);
            }

            @Override
            public void onFailure(ServiceError error) {

            }
        });
    }
}
