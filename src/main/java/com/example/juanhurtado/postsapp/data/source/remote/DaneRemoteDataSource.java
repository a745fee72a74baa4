/*
 * Fetches the list of municipalities from a web service and passes it to a BaseCallback.
 * getInstance returns one shared instance, but it rebuilds the Retrofit service on every call.
 * Both fields are public and static, so any caller can read or replace them. Any exception thrown
 * inside the callback is caught and printed instead of being passed on.
 */
package com.example.juanhurtado.postsapp.data.source.remote;

import android.content.Context;

import com.example.juanhurtado.postsapp.Injection;
import com.example.juanhurtado.postsapp.data.Municipio;
import com.example.juanhurtado.postsapp.data.source.DaneDataSource;
import com.example.juanhurtado.postsapp.data.webservice.BaseCallback;
import com.example.juanhurtado.postsapp.data.webservice.DanePublicService;
import com.example.juanhurtado.postsapp.data.webservice.ServiceError;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DaneRemoteDataSource implements DaneDataSource {

    public static DaneRemoteDataSource INSTANCE;
    /**
     * Static, so assigning it through INSTANCE at getInstance sets the one field shared by all
     * instances.
     */
    public static DanePublicService publicService;

    public DaneRemoteDataSource() {

    }

    public static DaneRemoteDataSource getInstance() {

        if (INSTANCE == null) {

            INSTANCE = new DaneRemoteDataSource();
        }
        // Runs on every call, not only the first, so each getInstance replaces the shared service
        // with a newly provided one.
        INSTANCE.publicService = Injection.provideDaneRetrofitService();

        return INSTANCE;
    }

    @Override
    public void obtenerMunicipios(final BaseCallback<List<Municipio>> municipios, Context context) {

        Call<List<Municipio>> getMunicipios = publicService.getMunicipios();

        getMunicipios.enqueue(new Callback<List<Municipio>>() {
            @Override
            public void onResponse(Call<List<Municipio>> call, Response<List<Municipio>> response) {
                // An exception thrown by onSuccess or onFailure is caught and only printed, so it
                // never reaches Retrofit and is not turned into a failure callback.
                try {
                    if (response.isSuccessful()) {
                        municipios.onSuccess(response.body());
                    } else {
                        // The HTTP reason phrase becomes the error text, so it can be empty.
                        municipios.onFailure(new ServiceError(response.message()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<Municipio>> call, Throwable t) {
                try {
                    municipios.onFailure(new ServiceError(t.getMessage()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
