/*
 * Declares the Retrofit endpoints of the Agrogestion web service, each a relative path resolved
 * against the base URL the Retrofit instance is built with. Login and user creation post
 * form-encoded fields. The create and update calls send the model object as the request body. The
 * read calls pass their parameters as query strings.
 */
package com.dorvozo.colombia.app.data.webservice;

import com.dorvozo.colombia.app.data.Finca;
import com.dorvozo.colombia.app.data.Pluviometro;
import com.dorvozo.colombia.app.data.Promedio;
import com.dorvozo.colombia.app.data.Reporte;
import com.dorvozo.colombia.app.data.User;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AgrogestionPublicService {

    String LOGIN = "login.php";
    String CREATE_USER = "postUsuario.php";
    String CREATE_FINCA = "postFincas.php";
    String CREATE_PLUVIOMETRO = "postPluviometro.php";
    String CREATE_REPORTE = "postPrecipitacion.php";
    String OBTAIN_FINCAS = "getFincas.php";
    String UPDATE_FINCA = "updateFinca.php";
    String UPDATE_PLUVIOMETRO = "updatePluviometro.php";
    String UPDATE_REPORTE = "updatePrecipitacion.php";
    String PRECIPITACIONES = "getPrecipitaciones.php";
    String REMEMBER_PASSWORD = "recordarContrasena.php";
    String PROMEDIO = "getPromedios.php";


    @GET(PROMEDIO)
    Call<List<Promedio>> getPromedios();

    @GET(REMEMBER_PASSWORD)
    Call<Boolean> rememberPassword(@Query("email")String email);

    @FormUrlEncoded
    @POST(LOGIN)
    Call<User> getLogin(@Field("username")String username, @Field("password")String password);

    @FormUrlEncoded
    @POST(CREATE_USER)
    Call<User> createUser(@Field("email")String email, @Field("username")String userName, @Field("password")String password);

    @POST(CREATE_FINCA)
    Call<List<Finca>> createFinca(@Body Finca finca);

    @POST(CREATE_PLUVIOMETRO)
    Call<List<Finca>> createPluviometro (@Body Pluviometro pluviometro);

    @POST(CREATE_REPORTE)
    Call<List<Reporte>> createReporte(@Body Reporte reporte);

    /**
     * Shares its path with obtainAllFincas; only the id_user query parameter tells the two
     * requests apart.
     */
    @GET(OBTAIN_FINCAS)
    Call<List<Finca>> obtainFincasByUser(@Query("id_user")int id_user);

    /**
     * Same endpoint as obtainFincasByUser but without id_user.
     */
    @GET(OBTAIN_FINCAS)
    Call<List<Finca>> obtainAllFincas();

    @POST(UPDATE_FINCA)
    Call<Boolean> updateFinca(@Body Finca finca);

    @POST(UPDATE_PLUVIOMETRO)
    Call<Boolean> updatePluviometro(@Body Pluviometro pluviometro);

    @POST(UPDATE_REPORTE)
    Call<Boolean> updateReporte(@Body Reporte reporte);

    /**
     * desde and hasta are sent as plain strings, so callers must format them as the server
     * expects.
     */
    @GET(PRECIPITACIONES)
    Call<List<Reporte>> obtainReport(@Query("id_pluviometro")int id_pluviometro, @Query("desde")String desde, @Query("hasta")String hasta);
}
