/*
 * Connects the map view to the repository. It loads farms for the view, turns a farm-marker tap
 * into the gauge map, and turns an info-window tap into a report once user information arrives.
 * The view installs it as both marker and info-window listener.
 */
package com.example.juanhurtado.postsapp.map;

import android.util.Log;

import com.example.juanhurtado.postsapp.data.Finca;
import com.example.juanhurtado.postsapp.data.Pluviometro;
import com.example.juanhurtado.postsapp.data.User;
import com.example.juanhurtado.postsapp.data.source.AgrogestionRepository;
import com.example.juanhurtado.postsapp.data.webservice.BaseCallback;
import com.example.juanhurtado.postsapp.data.webservice.ServiceError;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

public class MapPresenter implements MapContract.Presenter, GoogleMap.OnMarkerClickListener,
        GoogleMap.OnInfoWindowClickListener{

    private AgrogestionRepository repository;
    private MapContract.View view;

    public MapPresenter(AgrogestionRepository repository, MapContract.View view) {
        this.repository = repository;
        this.view = view;

        // Registers itself with the view during construction, so creating the presenter is enough
        // to wire it up.
        view.setPresenter(this);
    }

    @Override
    public void getFincas() {
        repository.obtainAllFincas(new BaseCallback<List<Finca>>() {
            @Override
            public void onSuccess(List<Finca> response) {
                view.allFincasReceiver(response);
            }

            @Override
            public void onFailure(ServiceError serviceError) {
                // A failed load is only logged, and the view gets no call.
                Log.e(this.getClass().getSimpleName(), "error");
            }
        });
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        // The view sets this listener only while farms are shown, so a tapped marker carries a
        // Finca tag.
        Finca finca = (Finca) marker.getTag();
        view.showPluviometros(finca);
        // Returning true consumes the tap, so the map neither opens an info window nor moves the
        // camera for it.
        return true;
    }

    @Override
    public void onInfoWindowClick(final Marker marker) {
        // The gauge is read from the marker's tag only once the user data arrives. On failure
        // nothing is shown.
        repository.getUserInformation(new BaseCallback<User>() {
            @Override
            public void onSuccess(User response) {
                Pluviometro pluviometro = (Pluviometro) marker.getTag();
                view.showReporte(pluviometro, response);

            }

            @Override
            public void onFailure(ServiceError serviceError) {

            }
        });
    }
}
