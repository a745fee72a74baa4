/*
 * Fetches the municipality list from the DANE service and delivers it through a BaseCallback.
 * getInstance keeps one shared instance but injects the service again on every call.
 * obtenerMunicipios reads that static service. Exceptions thrown by the caller's callback methods
 * are caught and printed, so they do not propagate into Retrofit's callback thread.
 */
package com.dorvozo.colombia.app.data.source.remote;

import android.content.Context;

import com.dorvozo.colombia.app.Injection;
import com.dorvozo.colombia.app.data.Municipio;
import com.dorvozo.colombia.app.data.source.DaneDataSource;
import com.dorvozo.colombia.app.data.webservice.BaseCallback;
import com.dorvozo.colombia.app.data.webservice.DanePublicService;
import com.dorvozo.colombia.app.data.webservice.ServiceError;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DaneRemoteDataSource implements DaneDataSource {
    /**
     * Shared instance created on the first getInstance call.
     */
    public static DaneRemoteDataSource INSTANCE;
    /**
     * Static, so it is one service shared by every instance and is replaced on each getInstance
     * call.
     */
    public static DanePublicService publicService;

    public static DaneRemoteDataSource getInstance(){
        if (INSTANCE == null){
            INSTANCE = new DaneRemoteDataSource();
        }
        // Runs on every call, not only the first, so each call installs a newly provided service.
        INSTANCE.publicService = Injection.provideDaneRetrofitService();
        return INSTANCE;
    }


    @Override
    public void obtenerMunicipios(final BaseCallback<List<Municipio>> municipios, Context context) {
        Call<List<Municipio>> getMunicipios = publicService.getMunicipios();
        getMunicipios.enqueue(new Callback<List<Municipio>>() {
            @Override
            public void onResponse(Call<List<Municipio>> call, Response<List<Municipio>> response) {
                // Catches anything thrown by the caller's onSuccess or onFailure, which would
                // otherwise propagate out of this Retrofit callback.
                try{
                    if (response.isSuccessful()) {
                        municipios.onSuccess(response.body());
                    } else {
                        municipios.onFailure(new ServiceError(response.message()));
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<Municipio>> call, Throwable t) {
                try {
                    municipios.onFailure(new ServiceError(t.getMessage()));
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
}
