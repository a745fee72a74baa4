/*
 * Connects the app's data-source contract to the Agrogestion web service. getInstance builds one
 * shared instance and injects its service once. Each operation then turns a callback-style request
 * into an enqueued Retrofit call and sends the HTTP reply through answer. Transport failures go
 * straight to onFailure. Login, user creation and finca creation use fixed Spanish messages, and
 * the other operations use the throwable's own message. Callers must get the instance through
 * getInstance before any operation, because publicService is set nowhere else.
 */
package com.dorvozo.colombia.app.data.source.remote;

import android.content.Context;

import com.dorvozo.colombia.app.Injection;
import com.dorvozo.colombia.app.data.Finca;
import com.dorvozo.colombia.app.data.Pluviometro;
import com.dorvozo.colombia.app.data.Promedio;
import com.dorvozo.colombia.app.data.Reporte;
import com.dorvozo.colombia.app.data.User;
import com.dorvozo.colombia.app.data.source.AgrogestionDataSource;
import com.dorvozo.colombia.app.data.webservice.AgrogestionPublicService;
import com.dorvozo.colombia.app.data.webservice.BaseCallback;
import com.dorvozo.colombia.app.data.webservice.ServiceError;

import java.net.UnknownHostException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Remote implementation of AgrogestionDataSource. Each method enqueues one
 * AgrogestionPublicService call and hands the reply body to the given callback (an HTTP error
 * status to its onFailure), so results arrive asynchronously rather than as return values.
 */
public class AgrogestionRemoteDataSource implements AgrogestionDataSource {

    /**
     * Shared instance; null until the first getInstance call creates it.
     */
    private static AgrogestionRemoteDataSource INSTANCE;
    /**
     * Assigned only in getInstance, so operations need an instance obtained from there.
     */
    private AgrogestionPublicService publicService;

    /**
     * The context is used only on the first call to build the service; later calls return the same
     * instance and ignore their context argument.
     */
    public static AgrogestionRemoteDataSource getInstance(Context context){
        if(INSTANCE == null) {
            INSTANCE = new AgrogestionRemoteDataSource();
            INSTANCE.publicService = Injection.provideAgrogestionRetrofitService(context);
        }
        return INSTANCE;
    }

    @Override
    public void performLogin(final BaseCallback<User> callback, String username, String password) {
        // Username and password are sent as form-encoded fields of a POST to the login endpoint.
        Call<User> performLogin = publicService.getLogin(username, password);
        performLogin.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                // An HTTP error status is reported as wrong credentials, the same text the
                // non-network transport failures get.
                answer(callback, response, "Nombre de usuario o contraseña incorrectos");
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                // Compares the exact class, so only a plain UnknownHostException gives the
                // no-connection message. A subclass of it, or any other transport failure such as
                // a timeout, falls to the wrong-credentials message.
                if(t.getClass() == UnknownHostException.class){
                    callback.onFailure(new ServiceError("No hay conexion a internet"));
                } else {
                    callback.onFailure(new ServiceError("Nombre de usuario o contraseña incorrectos"));
                }
            }
        });
    }

    @Override
    public void createUser(final BaseCallback<User> callback, User user, String password, Class _class) {
        // Only the user's email and username are sent, with the password passed separately as form
        // fields.
        Call<User> createUser = publicService.createUser(user.getEmail(), user.getUsername(), password);
        createUser.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                answer(callback, response, "Ocurrio un error creando el usuario");
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                callback.onFailure(new ServiceError("Ocurrio un error creando el usuario"));
            }
        });
    }

    @Override
    public void createFinca(final BaseCallback<List<Finca>> callback, Finca finca) {

        // The reply is a list of Finca, handed to the callback as returned without picking out the
        // created one.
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
    public void createPluviometro(final BaseCallback<List<Finca>> callback, Pluviometro pluviometro) {
        // Creating a pluviometro replies with a list of Finca rather than a Pluviometro, and that
        // list reaches the callback unchanged.
        Call<List<Finca>> createPluviometro = publicService.createPluviometro(pluviometro);
        createPluviometro.enqueue(new Callback<List<Finca>>() {
            @Override
            public void onResponse(Call<List<Finca>> call, Response<List<Finca>> response) {
                // From here on, HTTP errors carry the response's status message instead of a fixed
                // text, e.g. a 500 reply yields the server's reason phrase.
                answer(callback, response, response.message());
            }

            @Override
            public void onFailure(Call<List<Finca>> call, Throwable t) {
                // t.getMessage() can be null when the throwable carries no message, and the
                // ServiceError then holds null.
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
        // Filters by the user's id, sent as the id_user query parameter to the same endpoint
        // obtainAllFincas uses without it.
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
    public void updatePluviometro(final BaseCallback<Boolean> callback, Pluviometro pluviometro) {
        // The reply body is a Boolean; a successful status delivers whatever value the server
        // returned, including false.
        Call<Boolean> updatePluviometro = publicService.updatePluviometro(pluviometro);
        updatePluviometro.enqueue(new Callback<Boolean>() {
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
    public void getAllFavoritePluviometros(BaseCallback<List<Pluviometro>> callback) {

    }

    @Override
    public void getUserInformation(BaseCallback<User> callback) {

    }

    @Override
    public void getReport(final BaseCallback<List<Reporte>> callback, Pluviometro pluviometro, String desde, String hasta) {
        // The pluviometro's id and the desde/hasta strings go out as query parameters unchanged,
        // so their date format is whatever the server expects.
        Call<List<Reporte>> getReport = publicService.obtainReport(pluviometro.getId(), desde, hasta);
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
        // The email travels as a query parameter of a GET request.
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

    @Override
    public void updateFinca(final BaseCallback<Boolean> callback, Finca finca) {
        Call<Boolean> updateFinca = publicService.updateFinca(finca);
        updateFinca.enqueue(new Callback<Boolean>() {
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
    public void obtainPromedios(final BaseCallback<List<Promedio>> callback) {
        Call<List<Promedio>> getPromedios = publicService.getPromedios();
        getPromedios.enqueue(new Callback<List<Promedio>>() {
            @Override
            public void onResponse(Call<List<Promedio>> call, Response<List<Promedio>> response) {
                answer(callback, response, response.message());
            }

            @Override
            public void onFailure(Call<List<Promedio>> call, Throwable t) {
                callback.onFailure(new ServiceError(t.getMessage()));
            }
        });
    }

    /**
     * Hands a successful reply's body to onSuccess, and an HTTP error status to onFailure with
     * the given message.
     */
    private static <T> void answer(BaseCallback<T> callback, Response<T> response, String errorMessage) {
        // isSuccessful covers status codes 200 to 299, so a 404 or 500 goes to onFailure. A
        // successful reply with no body can hand null to onSuccess.
        if (response.isSuccessful()) {
            callback.onSuccess(response.body());
        } else {
            callback.onFailure(new ServiceError(errorMessage));
        }
    }
}
