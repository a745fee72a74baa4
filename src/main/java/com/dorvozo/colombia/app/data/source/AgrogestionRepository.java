/*
 * Routes each data operation to either the remote or the local source. Most calls go straight to
 * the remote source, while favourite Pluviometros, stored user information and its removal are
 * handled by the local source. createUser is the only method that chooses at runtime, from the
 * caller class passed in. The repository is a lazily created singleton, so the sources given on
 * the first getInstance call are kept for its lifetime.
 */
package com.dorvozo.colombia.app.data.source;

import com.dorvozo.colombia.app.data.Finca;
import com.dorvozo.colombia.app.data.Pluviometro;
import com.dorvozo.colombia.app.data.Promedio;
import com.dorvozo.colombia.app.data.Reporte;
import com.dorvozo.colombia.app.data.User;
import com.dorvozo.colombia.app.data.source.local.AgrogestionLocalDataSource;
import com.dorvozo.colombia.app.data.source.remote.AgrogestionRemoteDataSource;
import com.dorvozo.colombia.app.data.webservice.BaseCallback;
import com.dorvozo.colombia.app.login.CreateUserFragment;
import com.dorvozo.colombia.app.login.LoginFragment;

import java.util.List;

public class AgrogestionRepository implements AgrogestionDataSource {
    private static AgrogestionRepository INSTANCE;
    private AgrogestionDataSource remoteDataSource;
    /**
     * This field is public, so code outside the class can call the local source directly and skip
     * the routing below.
     */
    public AgrogestionDataSource localDataSource;

    private AgrogestionRepository( AgrogestionRemoteDataSource remoteDataSource,
                                  AgrogestionLocalDataSource localDataSource) {
        this.remoteDataSource = remoteDataSource;
        this.localDataSource = localDataSource;
    }

    /**
     * The arguments are used only when INSTANCE is still null; later calls return the existing
     * repository and ignore the sources they pass.
     */
    public static AgrogestionRepository getInstance( AgrogestionRemoteDataSource remoteDataSource,
                                                     AgrogestionLocalDataSource localDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new AgrogestionRepository(remoteDataSource, localDataSource);
        }
        return INSTANCE;
    }

    @Override
    public void performLogin(BaseCallback<User> callback, String email, String password) {
        remoteDataSource.performLogin(callback,email,password);
    }

    @Override
    public void createUser(BaseCallback<User> userCallback, User user,String password,Class c) {
        // Classes are compared by identity. A subclass of either fragment, another class, or null
        // matches neither branch, so nothing is stored and the callback is never invoked.
        if(c== CreateUserFragment.class) {
            remoteDataSource.createUser(userCallback, user,password,c);
        }
        else if(c==LoginFragment.class) {
            localDataSource.createUser(userCallback, user,password,c);
        }
    }

    @Override
    public void createFinca(BaseCallback<List<Finca>> callback, Finca finca) {
        remoteDataSource.createFinca(callback,finca);
    }

    @Override
    public void createPluviometro(BaseCallback<List<Finca>> callback, Pluviometro pluviometro) {
        remoteDataSource.createPluviometro(callback,pluviometro);
    }

    @Override
    public void createReporte(BaseCallback<List<Reporte>> callback, Reporte reporte) {
        remoteDataSource.createReporte(callback,reporte);
    }

    @Override
    public void obtainFincas(BaseCallback<List<Finca>> callback,User user) {
        remoteDataSource.obtainFincas(callback,user);
    }

    @Override
    public void obtainAllFincas(BaseCallback<List<Finca>> callback) {
        remoteDataSource.obtainAllFincas(callback);
    }

    @Override
    public void updatePluviometro(BaseCallback<Boolean> callback, Pluviometro p) {
        remoteDataSource.updatePluviometro(callback,p);
    }

    /**
     * Favourite Pluviometros are read only from the local store, never fetched remotely.
     */
    @Override
    public void getAllFavoritePluviometros(BaseCallback<List<Pluviometro>> callback) {
        localDataSource.getAllFavoritePluviometros(callback);
    }

    @Override
    public void getUserInformation(BaseCallback<User> callback) {
        localDataSource.getUserInformation(callback);
    }

    @Override
    public void getReport(BaseCallback<List<Reporte>> callback, Pluviometro pluviometro, String desde, String hasta) {
        remoteDataSource.getReport(callback,pluviometro,desde,hasta);
    }

    /**
     * This clears locally stored users only; the remote side is not contacted.
     */
    @Override
    public void removeUserInformation() {
        localDataSource.removeUserInformation();
    }

    @Override
    public void rememberPassword(BaseCallback<Boolean> callback, String email) {
        remoteDataSource.rememberPassword(callback,email);
    }

    @Override
    public void updateReporte(BaseCallback<Boolean> callback, Reporte r) {
        remoteDataSource.updateReporte(callback,r);
    }

    @Override
    public void updateFinca(BaseCallback<Boolean> callback, Finca f) {
        remoteDataSource.updateFinca(callback,f);
    }

    @Override
    public void obtainPromedios(BaseCallback<List<Promedio>> callback) {
        remoteDataSource.obtainPromedios(callback);
    }

}
