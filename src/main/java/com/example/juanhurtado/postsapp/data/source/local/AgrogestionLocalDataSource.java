/*
 * Stores the signed-in user and rain gauges in an on-device Realm database through one shared
 * instance. getInstance must run before any other method, because it is what sets the realm field
 * that every method uses. Writes and reads each go through realm.executeTransaction, which runs
 * synchronously on the calling thread. Results are therefore handed to the callback inside the
 * transaction, before it commits.
 */
package com.example.juanhurtado.postsapp.data.source.local;

import com.example.juanhurtado.postsapp.data.Finca;
import com.example.juanhurtado.postsapp.data.Pluviometro;
import com.example.juanhurtado.postsapp.data.Reporte;
import com.example.juanhurtado.postsapp.data.User;
import com.example.juanhurtado.postsapp.data.source.AgrogestionDataSource;
import com.example.juanhurtado.postsapp.data.webservice.BaseCallback;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.List;

public class AgrogestionLocalDataSource implements AgrogestionDataSource {


    /**
     * Created lazily by getInstance and then reused for the rest of the process.
     */
    private static AgrogestionLocalDataSource INSTANCE;
    /**
     * Null until the first getInstance call, and replaced with a fresh Realm on every later call.
     */
    Realm realm;

    public static AgrogestionLocalDataSource getInstance() {
        if (INSTANCE == null) {

            INSTANCE = new AgrogestionLocalDataSource();
        }

        // deleteRealmIfMigrationNeeded makes Realm delete and recreate the file when the stored
        // schema no longer matches the model classes, instead of failing, so local data is lost
        // after a model change.
        RealmConfiguration realmConfig = new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build();
        INSTANCE.realm = Realm.getInstance(realmConfig);
        return INSTANCE;
    }


    @Override
    public void performLogin(BaseCallback<User> callback, String username, String password) {

    }

    @Override
    public void createUser(final BaseCallback<User> callback, final User user, String password, Class userClass) {
        // executeTransaction cannot be nested, so when a transaction is already open on this Realm
        // the user is simply not written and no error is raised.
        if (!realm.isInTransaction()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // copyToRealmOrUpdate inserts or replaces by primary key, so saving the same
                    // user twice leaves one record; the class needs a primary key for this call.
                    realm.copyToRealmOrUpdate(user);

                }
            });
        }
    }

    @Override
    public void createFinca(BaseCallback<List<Finca>> callback, Finca finca) {

    }

    @Override
    public void createPluviometro(BaseCallback<List<Finca>> callback, Pluviometro pluviometro) {

    }

    @Override
    public void createReporte(BaseCallback<List<Reporte>> callback, Reporte reporte) {

    }

    @Override
    public void obtainFincas(BaseCallback<List<Finca>> callback, User user) {

    }

    @Override
    public void obtainAllFincas(BaseCallback<List<Finca>> callback) {

    }

    @Override
    public void updatePluviometro(final BaseCallback<Pluviometro> callback, final Pluviometro pluviometro) {

        if (!realm.isInTransaction()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(pluviometro);
                    // The callback receives the object that was passed in, not the managed copy,
                    // and it runs before the transaction commits.
                    callback.onSuccess(pluviometro);

                }
            });
        }
    }

    @Override
    public void getAllFavoritePluviometros(final BaseCallback<List<Pluviometro>> callback) {

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The isFavorite field is compared with the integer 1, so it must be a numeric
                // field; when nothing matches, the callback gets an empty live RealmResults, not
                // null.
                List<Pluviometro> pluviometros = realm.where(Pluviometro.class).equalTo("isFavorite", 1).findAll();
                callback.onSuccess(pluviometros);

            }
        });
    }

    @Override
    public void getUserInformation(final BaseCallback<User> callback) {

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // findFirst returns null when no user is stored, so onSuccess can receive null.
                User user = realm.where(User.class).findFirst();
                callback.onSuccess(user);


            }
        });
    }

    @Override
    public void getReport(BaseCallback<List<Reporte>> callback, Pluviometro pluviometro, String fechaInicial, String fechaFinal) {

    }

    @Override
    public void removeUserInformation() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<User> results = realm.where(User.class).findAll();
                // Removes every stored User; with none stored this does nothing.
                results.deleteAllFromRealm();
            }
        });
    }

    @Override
    public void rememberPassword(BaseCallback<Boolean> callback, String email) {

    }

    @Override
    public void updateReporte(BaseCallback<Boolean> callback, Reporte reporte) {

    }
}
