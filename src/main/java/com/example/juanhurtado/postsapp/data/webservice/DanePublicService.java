/*
 * Declares one Retrofit GET that fetches the municipality list as JSON from a path relative to the
 * base URL.
 */
package com.example.juanhurtado.postsapp.data.webservice;

import com.example.juanhurtado.postsapp.data.Municipio;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface DanePublicService {

    String MUNICIPIO = "p95u-vi7k.json";

    @GET (MUNICIPIO)
    Call<List<Municipio>> getMunicipios();
}
