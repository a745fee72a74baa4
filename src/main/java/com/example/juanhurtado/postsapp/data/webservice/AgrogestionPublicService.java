/*
 * Declares the Retrofit endpoints of the Agrogestion web service, each returning a Call that sends
 * its request only when executed or enqueued. Login and user creation send form-encoded fields,
 * lookups and password reminders send query parameters, and the finca, pluviometro and reporte
 * writes send an object body that the Retrofit converter serializes.
 */
package com.example.juanhurtado.postsapp.data.webservice;

import com.example.juanhurtado.postsapp.data.Finca;
import com.example.juanhurtado.postsapp.data.Pluviometro;
import com.example.juanhurtado.postsapp.data.Reporte;
import com.example.juanhurtado.postsapp.data.User;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AgrogestionPublicService {


    /**
     * These are relative paths, so Retrofit resolves each against the base URL set on the instance
     * that creates this service.
     */
    String OBTAIN_FINCAS = "getFincas.php";
    String CREATE_FINCA = "postFincas.php";
    String CREATE_PLUVIOMETRO = "postPluviometro.php";
    String CREATE_REPORTE = "postPrecipitacion.php";
    String PRECIPITACIONES = "getPrecipitaciones.php";
    String UPDATE_REPORTE = "updatePrecipitacion.php";
    String LOGIN = "login.php";
    String CREATE_USER = "postUsuario.php";
    String REMEMBER_PASSWORD = "recordarContrasena.php";
    //POST - LOGIN
    @FormUrlEncoded
    @POST (LOGIN)
    Call<User> getLogin(
            @Field ("username") String json,
            @Field("password") String password
    );

    //GET - FINCAS
    @GET (OBTAIN_FINCAS)
    Call<List<Finca>> obtainAllFincas();

    /**
     * Hits the same script as obtainAllFincas; only the id_user query parameter makes the request
     * differ.
     */
    @GET (OBTAIN_FINCAS)
    Call<List<Finca>> obtainFincasByUser(
            @Query("id_user")int idUser
    );

    /**
     * Both dates go out as plain strings in desde and hasta, so their format is whatever the
     * caller passes.
     */
    @GET (PRECIPITACIONES)
    Call<List<Reporte>> obtainReport(
            @Query("id_pluviometro")int idPluviometro,
            @Query("desde")String from,
            @Query("hasta")String to
    );

    @GET (REMEMBER_PASSWORD)
    Call<Boolean> rememberPassword(
            @Query("email") String email
    );

    //POST - USER
    @FormUrlEncoded
    @POST (CREATE_USER)
    Call<User> createUser(
            @Field("email") String email,
            @Field("username") String username,
            @Field("password") String password
    );

    //POST - FINCA
    @POST (CREATE_FINCA)
    Call<List<Finca>> createFinca(
            @Body Finca finca
    );

    /**
     * The response is parsed as a list of Finca, not of Pluviometro.
     */
    @POST (CREATE_PLUVIOMETRO)
    Call<List<Finca>> createPluviometro(
            @Body Pluviometro pluviometro
    );


    @POST (CREATE_REPORTE)
    Call<List<Reporte>> createReporte(
            @Body Reporte reporte
    );

    @POST (UPDATE_REPORTE)
    Call<Boolean> updateReporte(
            @Body Reporte reporte
    );


}
