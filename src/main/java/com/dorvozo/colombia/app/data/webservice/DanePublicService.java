/*
 * Declares the single Retrofit endpoint for the DANE municipality list, a JSON resource resolved
 * against the service's base URL.
 */
package com.dorvozo.colombia.app.data.webservice;

import com.dorvozo.colombia.app.data.Municipio;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface DanePublicService {
    static final String MUNICIPIO = "p95u-vi7k.json";

    @GET(MUNICIPIO)
    Call<List<Municipio>> getMunicipios();
}
