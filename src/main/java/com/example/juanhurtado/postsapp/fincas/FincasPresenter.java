/*
 * Turns view requests into repository calls and sends the results back to the view through
 * BaseCallback instances. Fincas, pluviometros and reportes go through the Agrogestion repository;
 * municipalities go through the Dane repository. The constructor registers this presenter with the
 * view, so one presenter serves one view for its lifetime. Only crearFinca reacts to a failure, by
 * logging it; the other failure callbacks do nothing, so the view sees no change when those
 * requests fail.
 */
package com.example.juanhurtado.postsapp.fincas;

import android.content.Context;
import android.util.Log;

import com.example.juanhurtado.postsapp.data.Finca;
import com.example.juanhurtado.postsapp.data.Municipio;
import com.example.juanhurtado.postsapp.data.Pluviometro;
import com.example.juanhurtado.postsapp.data.Reporte;
import com.example.juanhurtado.postsapp.data.User;
import com.example.juanhurtado.postsapp.data.source.AgrogestionRepository;
import com.example.juanhurtado.postsapp.data.source.DaneRepository;
import com.example.juanhurtado.postsapp.data.webservice.BaseCallback;
import com.example.juanhurtado.postsapp.data.webservice.ServiceError;

import java.util.List;

/**
 * Controls all the data manipulation of the users / fincas.
 */
public class FincasPresenter implements FincasContract.Presenter {

    /**
     * Stores the repositories and view passed to the constructor; each request method uses them.
     */
    AgrogestionRepository repository;
    DaneRepository daneRepository;
    FincasContract.View view;

    public FincasPresenter(AgrogestionRepository repo, DaneRepository daneRepository, FincasContract.View view){
        this.repository = repo;
        this.daneRepository = daneRepository;
        this.view = view;
        // Runs after all three fields are assigned, so the view can call back into this presenter
        // as soon as it receives it.
        this.view.setPresenter(this);
    }

    @Override
    public void obtenerMunicipios(Context context) {
        daneRepository.obtenerMunicipios(new BaseCallback<List<Municipio>>() {
            @Override
            public void onSuccess(List<Municipio> value) {
                // The fetched list goes to the view as returned, with no filtering or sorting
                // here.
                view.actualizarListadoMunicipios(value);
            }

            @Override
            public void onFailure(ServiceError error) {

            }
        }, context);
    }

    /**
     * Calls the repository to obtain the list of fincas for the logged in User
     *
     * @param user
     */
    @Override
    public void obtenerFincasDeUsuario(User user) {
        // The user is passed to the repository, which decides how the fincas are selected.
        repository.obtainFincas(new BaseCallback<List<Finca>>() {
            @Override
            public void onSuccess(List<Finca> value) {
                view.actualizarListadoFincas(value);
            }

            @Override
            public void onFailure(ServiceError error) {

            }
        }, user);
    }

    /**
     * Calls the repository to create a new Finca
     *
     * @param finca
     */
    @Override
    public void crearFinca(Finca finca) {
        // The list of fincas returned by the service is not used; success only tells the view the
        // finca was created.
        repository.createFinca(new BaseCallback<List<Finca>>() {
            @Override
            public void onSuccess(List<Finca> value) {
                view.fincaCreatedSuccessfully();
            }

            @Override
            public void onFailure(ServiceError error) {
                // Logged under the tag ERROR; the view is not told the creation failed.
                Log.e("ERROR", error.getMessage());
            }
        }, finca);
    }

    @Override
    public void crearPluviometro(Pluviometro pluviometro) {
        // The callback is typed for a list of fincas to match what the service returns for
        // pluviometro creation, and that list is ignored.
        repository.createPluviometro(new BaseCallback<List<Finca>>() {
            @Override
            public void onSuccess(List<Finca> value) {
                view.pluviometroCreatedSuccessfully();
            }

            @Override
            public void onFailure(ServiceError error) {

            }
        }, pluviometro);
    }

    @Override
    public void crearReporte(Reporte reporte) {
        repository.createReporte(new BaseCallback<List<Reporte>>() {
            @Override
            public void onSuccess(List<Reporte> value) {
                // Only the fact of success reaches the view; the returned reportes are dropped.
                view.reporteCreatedSuccessfully();

            }

            @Override
            public void onFailure(ServiceError error) {

            }
        }, reporte);
    }
}
