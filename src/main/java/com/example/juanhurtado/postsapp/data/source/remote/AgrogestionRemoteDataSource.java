/*
 * Sends each request to the web service asynchronously through Retrofit's enqueue and reports the
 * result to a BaseCallback, which runs later on Retrofit's callback thread. A single shared
 * instance holds the Retrofit service, and that service is built only by the first getInstance
 * call. Successful replies and HTTP error statuses both go through answer. Transport failures go
 * straight to onFailure. Login, user creation and finca creation report fixed Spanish messages.
 * The other requests pass on the HTTP reason phrase or the exception's message, so what the user
 * sees depends on the server or the network library.
 */
package com.example.juanhurtado.postsapp.data.source.remote;

import android.content.Context;

import com.example.juanhurtado.postsapp.Injection;
import com.example.juanhurtado.postsapp.data.Finca;
import com.example.juanhurtado.postsapp.data.Pluviometro;
import com.example.juanhurtado.postsapp.data.Reporte;
import com.example.juanhurtado.postsapp.data.User;
import com.example.juanhurtado.postsapp.data.source.AgrogestionDataSource;
import com.example.juanhurtado.postsapp.data.webservice.AgrogestionPublicService;
import com.example.juanhurtado.postsapp.data.webservice.BaseCallback;
import com.example.juanhurtado.postsapp.data.webservice.ServiceError;

import java.net.UnknownHostException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgrogestionRemoteDataSource implements AgrogestionDataSource {

    /**
     * Built once; only the Context given to the first getInstance call is used to create the
     * service, and later contexts are ignored.
     */
    private static AgrogestionRemoteDataSource INSTANCE;
    /**
     * Set only inside getInstance, so an instance made with the public constructor has no service
     * and any request on it throws NullPointerException.
     */
    private AgrogestionPublicService publicService;

    public AgrogestionRemoteDataSource() {

    }
    public static AgrogestionRemoteDataSource getInstance(Context context) {

        if (INSTANCE == null) {
            INSTANCE = new AgrogestionRemoteDataSource();
            INSTANCE.publicService = Injection.provideAgrogestionRetrofitService(context);
        }

        return INSTANCE;
    }

    @Override
    public void performLogin(final BaseCallback<User> callback, String user, String pass) {
        // enqueue returns at once; exactly one of onResponse or onFailure runs later with the
        // outcome.
        Call<User> performLogin = publicService.getLogin(user, pass);

        performLogin.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {

                // Retrofit calls onResponse for any HTTP status, so a non-2xx reply goes to
                // onFailure here, and the same holds for every method below.
                answer(callback, response, "Nombre de usuario o contraseña incorrectos");
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {

                // The exact class is compared, so only a plain UnknownHostException, such as a
                // failed DNS lookup while offline, gives the no-connection message; a timeout or
                // any other error falls through to the credentials message.
                if (t.getClass() == UnknownHostException.class) {
                    callback.onFailure(new ServiceError("No hay conexion a internet"));
                } else {
                    callback.onFailure(new ServiceError("Nombre de usuario o contraseña incorrectos"));

                }

            }
        });
    }





    @Override
    public void createUser(final BaseCallback<User> callback, User user, String pass, Class userClass) {

        // Only the user's email and username are sent, together with the separate password
        // argument.
        Call<User> createUser = publicService.createUser(user.getEmail(), user.getUsername(), pass);

        createUser.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                answer(callback, response, "Ocurrio un error creando el usuario");
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                // Every transport error, offline or not, gives the same fixed message.
                callback.onFailure(new ServiceError("Ocurrio un error creando el usuario"));
            }
        });

    }

    @Override
    public void createFinca(final BaseCallback<List<Finca>> callback, Finca finca) {

        Call<List<Finca>> fincaCreated = publicService.createFinca(finca);

        fincaCreated.enqueue(new Callback<List<Finca>>() {
            @Override
            public void onResponse(Call<List<Finca>> call, Response<List<Finca>> response) {
                answer(callback, response, "Error creando finca");
            }

            @Override
            public void onFailure(Call<List<Finca>> call, Throwable t) {
                callback.onFailure(new ServiceError("Error creando finca"));
            }
        });
    }

    @Override
    public void createPluviometro(final BaseCallback<List<Finca>> callback,  Pluviometro pluviometro) {

        // Creating a gauge replies with a list of fincas, parsed as such.
        Call<List<Finca>> createPluviometro = publicService.createPluviometro(pluviometro);

        createPluviometro.enqueue(new Callback<List<Finca>>() {
            @Override
            public void onResponse(Call<List<Finca>> call, Response<List<Finca>> response) {
                // response.message() is the HTTP reason phrase, for example "Not Found" for a 404,
                // and it can be empty when the server sends none.
                answer(callback, response, response.message());
            }

            @Override
            public void onFailure(Call<List<Finca>> call, Throwable t) {
                // t.getMessage() can be null, so the ServiceError may carry a null message.
                callback.onFailure(new ServiceError(t.getMessage()));
            }
        });
    }

    @Override
    public void createReporte(final BaseCallback<List<Reporte>> callback, Reporte reporte) {

        Call<List<Reporte>> createReporte = publicService.createReporte(reporte);

        createReporte.enqueue(new Callback<List<Reporte>>() {
            @Override
            public void onResponse(Call<List<Reporte>> call, Response<List<Reporte>> response) {
                answer(callback, response, response.message());
            }

            @Override
            public void onFailure(Call<List<Reporte>> call, Throwable t) {
                callback.onFailure(new ServiceError(t.getMessage()));
            }
        });
    }

    @Override
    public void obtainFincas(final BaseCallback<List<Finca>> callback, User user) {

        // The user must not be null; only its id is sent.
        Call<List<Finca>> obtainFinca = publicService.obtainFincasByUser(user.getId());

        obtainFinca.enqueue(new Callback<List<Finca>>() {
            @Override
            public void onResponse(Call<List<Finca>> call, Response<List<Finca>> response) {
                answer(callback, response, response.message());
            }

            @Override
            public void onFailure(Call<List<Finca>> call, Throwable t) {
                callback.onFailure(new ServiceError(t.getMessage()));

            }
        });
    }

    @Override
    public void obtainAllFincas(final BaseCallback<List<Finca>> callback) {

        Call<List<Finca>> obtainAllFincas = publicService.obtainAllFincas();

        obtainAllFincas.enqueue(new Callback<List<Finca>>() {
            @Override
            public void onResponse(Call<List<Finca>> call, Response<List<Finca>> response) {
                answer(callback, response, response.message());
            }

            @Override
            public void onFailure(Call<List<Finca>> call, Throwable t) {
                callback.onFailure(new ServiceError(t.getMessage()));

            }
        });
    }

    @Override
    public void updatePluviometro(BaseCallback<Pluviometro> callback, Pluviometro pluviometro) {

    }

    @Override
    public void getAllFavoritePluviometros(BaseCallback<List<Pluviometro>> callback) {

    }

    @Override
    public void getUserInformation(BaseCallback<User> callback) {

    }

    @Override
    public void getReport(final BaseCallback<List<Reporte>> callback, Pluviometro pluviometro, String fechaInicial, String fechaFinal) {

        // The start and end date strings are passed through unchanged, with no parsing or checks
        // here.
        Call<List<Reporte>> getReport = publicService.obtainReport(pluviometro.getId(), fechaInicial, fechaFinal);

        getReport.enqueue(new Callback<List<Reporte>>() {
            @Override
            public void onResponse(Call<List<Reporte>> call, Response<List<Reporte>> response) {
                answer(callback, response, response.message());
            }

            @Override
            public void onFailure(Call<List<Reporte>> call, Throwable t) {
                callback.onFailure(new ServiceError(t.getMessage()));
            }
        });
    }

    @Override
    public void removeUserInformation() {

    }

    @Override
    public void rememberPassword(final BaseCallback<Boolean> callback, String email) {

        Call<Boolean> rememberPass = publicService.rememberPassword(email);

        rememberPass.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                answer(callback, response, response.message());
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                callback.onFailure(new ServiceError(t.getMessage()));
            }
        });
    }

    @Override
    public void updateReporte(final BaseCallback<Boolean> callback, Reporte reporte) {

        // The reply body is read as a single Boolean.
        Call<Boolean> updateReporte = publicService.updateReporte(reporte);

        updateReporte.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                answer(callback, response, response.message());
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                callback.onFailure(new ServiceError(t.getMessage()));
            }
        });

    }

    /**
     * Hands a successful reply's body to onSuccess, and an HTTP error status to onFailure with
     * the given message.
     */
    private static <T> void answer(BaseCallback<T> callback, Response<T> response, String errorMessage) {
        // isSuccessful is true for status codes 200 to 299; for example, 201 counts as success and
        // 404 goes to onFailure.
        if (response.isSuccessful()) {
            // The body can be null for a success with no content, such as 204, so onSuccess may
            // receive null.
            callback.onSuccess(response.body());
        } else {
            callback.onFailure(new ServiceError(errorMessage));
        }
    }
}
