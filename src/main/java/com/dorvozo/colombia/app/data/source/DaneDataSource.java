/*
 * Contract for loading the Municipio list through a callback; the Context lets an implementation
 * reach app resources.
 */
package com.dorvozo.colombia.app.data.source;

import android.content.Context;

import com.dorvozo.colombia.app.data.Municipio;
import com.dorvozo.colombia.app.data.webservice.BaseCallback;

import java.util.List;

public interface DaneDataSource {
    void obtenerMunicipios(BaseCallback<List<Municipio>> callback, Context context);
}
