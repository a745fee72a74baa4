/*
 * Declares the operations on users and on Finca, Pluviometro, Reporte and Promedio data that the
 * repository and both its sources implement. Results come back through a BaseCallback rather than
 * a return value, so callers act on the data only once the callback runs.
 */
package com.dorvozo.colombia.app.data.source;

import com.dorvozo.colombia.app.data.Finca;
import com.dorvozo.colombia.app.data.Pluviometro;
import com.dorvozo.colombia.app.data.Promedio;
import com.dorvozo.colombia.app.data.Reporte;
import com.dorvozo.colombia.app.data.User;
import com.dorvozo.colombia.app.data.webservice.BaseCallback;

import java.util.List;

public interface AgrogestionDataSource {
    void performLogin(BaseCallback<User> callback, String email,String password);

    /**
     * In AgrogestionRepository the Class argument picks the source: CreateUserFragment sends the
     * user to the remote source, LoginFragment stores it locally, and any other class does
     * nothing.
     */
    void createUser(BaseCallback<User> userCallback, User user,String password,Class c);

    void createFinca( BaseCallback<List<Finca>> callback, Finca finca);

    void createPluviometro( BaseCallback<List<Finca>> callback, Pluviometro pluviometro);

    void createReporte(BaseCallback<List<Reporte>> callback, Reporte reporte);

    void obtainFincas(BaseCallback<List<Finca>> callback,User user);

    void obtainAllFincas( BaseCallback<List<Finca>> callback);

    void updatePluviometro(BaseCallback<Boolean> callback,Pluviometro p);

    void getAllFavoritePluviometros(BaseCallback<List<Pluviometro>> callback);
    void getUserInformation(BaseCallback<User> callback);
    void getReport(BaseCallback<List<Reporte>> callback,Pluviometro pluviometro,String desde,String hasta);
    /**
     * This is the only operation without a callback, so the caller gets no report of when or
     * whether it finished.
     */
    void removeUserInformation();
    void rememberPassword(BaseCallback<Boolean> callback, String email);
    void updateReporte(BaseCallback<Boolean> callback,Reporte r);
    void updateFinca(BaseCallback<Boolean> callback,Finca f);
    void obtainPromedios(BaseCallback<List<Promedio>> callback);
}
