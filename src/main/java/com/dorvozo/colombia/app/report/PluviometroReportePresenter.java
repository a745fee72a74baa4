/*
 * Connects the rain-gauge report screen to AgrogestionRepository. Each method starts an
 * asynchronous repository call and, on success, hands the result to the view; failures either do
 * nothing or only log. The constructor links the view back to this presenter. Saving an edited
 * report then triggers two independent reloads: the gauge's reports and the owner's fincas.
 */
package com.dorvozo.colombia.app.report;

import android.util.Log;

import com.dorvozo.colombia.app.data.Finca;
import com.dorvozo.colombia.app.data.Pluviometro;
import com.dorvozo.colombia.app.data.Reporte;
import com.dorvozo.colombia.app.data.User;
import com.dorvozo.colombia.app.data.source.AgrogestionRepository;
import com.dorvozo.colombia.app.data.webservice.BaseCallback;
import com.dorvozo.colombia.app.data.webservice.ServiceError;

import java.util.List;

public class PluviometroReportePresenter implements PluviometroReporteContract.Presenter {

    PluviometroReporteContract.View view;
    AgrogestionRepository repository;
    /**
     * Page size handed to view.updateReporte, together with 0, every time a report list arrives.
     */
    public static int MAX_PER_PAGE = 15;


    public PluviometroReportePresenter(AgrogestionRepository repository, PluviometroReporteContract.View view) {
        this.repository = repository;
        this.view = view;
        // Links the view back to this presenter as soon as it is built, so no separate attach call
        // is needed.
        this.view.setPresenter(this);
    }

    @Override
    public void getReporte(final Pluviometro pluviometro, String desde, String hasta) {
        // The failure branch is empty, so on error the view is not called and keeps the list it
        // last received.
        repository.getReport(new BaseCallback<List<Reporte>>() {
            @Override
            public void onSuccess(List<Reporte> reportes) {
                view.updateReporte(reportes, 0, MAX_PER_PAGE);
            }

            @Override
            public void onFailure(ServiceError serviceError) {

            }
        },pluviometro,desde,hasta);
    }

    @Override
    public void savePluviometro(Pluviometro pluviometro) {

    }


    @Override
    public void updateReporte(Reporte reporte, final Pluviometro pluviometro) {

        repository.updateReporte(new BaseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {

                // Reloads with null desde and hasta, so the refreshed list is requested without
                // the date range of any earlier query. This reload and the finca reload below run
                // independently of each other.
                getReporte(pluviometro,null,null);
                // Builds a User from the gauge's user id to use as the owner for the finca lookup.
                getFinca(new User(pluviometro.getUserId()));
                Log.i(PluviometroReportePresenter.class.getSimpleName(),"Reporte updated sucessfully");
            }

            @Override
            public void onFailure(ServiceError serviceError) {

                Log.e(PluviometroReportePresenter.class.getSimpleName(),"Error updating reporte");
            }
        }, reporte);

    }

    @Override
    public void getUserInformation() {
        repository.getUserInformation(new BaseCallback<User>() {
            @Override
            public void onSuccess(User user) {
                view.updateUser(user);
            }

            @Override
            public void onFailure(ServiceError serviceError) {

            }
        });
    }

    @Override
    public void getFinca(User owner) {
        // Passes owner through to the repository and gives the resulting list to
        // view.updateInformation; errors are ignored.
        repository.obtainFincas(new BaseCallback<List<Finca>>() {
            @Override
            public void onSuccess(List<Finca> fincaList) {

                view.updateInformation(fincaList);
            }

            @Override
            public void onFailure(ServiceError serviceError) {

            }
        },owner);
    }
}
