/*
 * Keeps User and Pluviometro records in a Realm database. Users are upserted, read back as the
 * first stored one, or all deleted; Pluviometros are upserted, and favourites are queried by a
 * numeric flag. getInstance opens a fresh Realm on every call and stores it in the shared
 * singleton. Realm instances are bound to the opening thread, so the methods use whichever Realm
 * the last getInstance call opened.
 */
package com.dorvozo.colombia.app.data.source.local;

import com.dorvozo.colombia.app.data.Finca;
import com.dorvozo.colombia.app.data.Pluviometro;
import com.dorvozo.colombia.app.data.Promedio;
import com.dorvozo.colombia.app.data.Reporte;
import com.dorvozo.colombia.app.data.User;
import com.dorvozo.colombia.app.data.source.AgrogestionDataSource;
import com.dorvozo.colombia.app.data.webservice.BaseCallback;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.List;

public class AgrogestionLocalDataSource implements AgrogestionDataSource {
    private static AgrogestionLocalDataSource INSTANCE;

    /**
     * This stays null until getInstance assigns it, so an instance built any other way throws
     * NullPointerException in every Realm-using method.
     */
    Realm realm;
    public static AgrogestionLocalDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AgrogestionLocalDataSource();
        }
        // The Realm is reassigned on every call, not only on creation. With
        // deleteRealmIfMigrationNeeded, a schema change wipes the stored users and Pluviometros
        // instead of migrating them.
        INSTANCE.realm  = Realm.getInstance(new  RealmConfiguration.Builder().
                deleteRealmIfMigrationNeeded().build());

        return INSTANCE;
    }

    @Override
    public void performLogin(BaseCallback<User> callback,String email, String password) {

    }

    @Override
    public void createUser(BaseCallback<User> userCallback, final User user,String password,Class c) {

        // Nothing is written if a transaction is already open. In either case the callback is
        // never invoked. copyToRealmOrUpdate replaces any stored User with the same primary key.
        if (!realm.isInTransaction()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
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
    public void obtainFincas(BaseCallback<List<Finca>> callback,User user) {

    }

    @Override
    public void obtainAllFincas(BaseCallback<List<Finca>> callback) {

    }

    @Override
    public void updatePluviometro(final BaseCallback<Boolean> callback,final Pluviometro p) {
        // Inside an open transaction nothing is written and onSuccess(true) is not called.
        // Otherwise success is reported inside the transaction, before Realm commits it.
        if (!realm.isInTransaction()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(p);
                    callback.onSuccess(true);
                }
            });
        }
    }

    @Override
    public void getAllFavoritePluviometros(final BaseCallback<List<Pluviometro>> callback) {

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                // The query matches isFavorite equal to 1, so the field is numeric. The results
                // are live RealmResults tied to this Realm and its thread.
                List<Pluviometro> pluviometros = realm.where(Pluviometro.class).equalTo("isFavorite",1).findAll() ;
                callback.onSuccess(pluviometros);
            }
        });


    }

    @Override
    public void getUserInformation(final BaseCallback<User> callback) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // findFirst returns null when no User is stored, and the callback then receives
                // null.
                final User user=realm.where(User.class).findFirst();
                callback.onSuccess(user);

            }
        });


    }

    @Override
    public void getReport(BaseCallback<List<Reporte>> callback, Pluviometro pluviometro, String desde, String hasta) {

    }

    @Override
    public void removeUserInformation() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Every stored User is deleted, so getUserInformation delivers null until
                // createUser stores another.
                RealmResults<User> r  = realm.where(User.class).findAll();
                r.deleteAllFromRealm();
            }
        });

    }

    @Override
    public void rememberPassword(BaseCallback<Boolean> callback, String email) {

    }

    @Override
    public void updateReporte(BaseCallback<Boolean> callback, Reporte r) {

    }

    @Override
    public void updateFinca(BaseCallback<Boolean> callback, Finca f) {

    }

    @Override
    public void obtainPromedios(BaseCallback<List<Promedio>> callback) {

    }


}
