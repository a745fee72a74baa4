/*
 * Lazily created singleton that passes municipio requests to the local source supplied on the
 * first getInstance call; arguments to later getInstance calls are ignored.
 */
package com.dorvozo.colombia.app.data.source;

import android.content.Context;

import com.dorvozo.colombia.app.data.Municipio;
import com.dorvozo.colombia.app.data.source.remote.DaneRemoteDataSource;
import com.dorvozo.colombia.app.data.webservice.BaseCallback;

import java.util.List;

public class DaneRepository implements DaneDataSource {
    private static DaneRepository INSTANCE;
    private DaneDataSource remoteDataSource;
    private DaneLocalDataSource localDataSource;

    private DaneRepository( DaneRemoteDataSource remoteDataSource,
                            DaneLocalDataSource localDataSource) {
        this.remoteDataSource = remoteDataSource;
        this.localDataSource = localDataSource;
    }

    public static DaneRepository getInstance( DaneRemoteDataSource remoteDataSource,
                                                     DaneLocalDataSource localDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new DaneRepository(remoteDataSource, localDataSource);
        }
        return INSTANCE;
    }

    /**
     * The local source reads the resource on the calling thread, so the callback runs before this
     * method returns.
     */
    @Override
    public void obtenerMunicipios(BaseCallback<List<Municipio>> municipios, Context context) {
        localDataSource.obtenerMunicipios(municipios,context);
    }
}
