/*
 * Connects the report view to AgrogestionRepository. Each request method calls one repository
 * operation with a BaseCallback and, on success, passes the result to the matching View method.
 * The constructor registers the presenter with its view, so the view holds it before any request
 * completes. updateReporte logs its failures and the other requests ignore theirs. A successful
 * update reloads the unfiltered report and the finca list, so both the table and the header totals
 * show the change.
 */
package com.example.juanhurtado.postsapp.report;

import android.util.Log;

import com.example.juanhurtado.postsapp.data.Finca;
import com.example.juanhurtado.postsapp.data.Pluviometro;
import com.example.juanhurtado.postsapp.data.Reporte;
import com.example.juanhurtado.postsapp.data.User;
import com.example.juanhurtado.postsapp.data.source.AgrogestionRepository;
import com.example.juanhurtado.postsapp.data.webservice.BaseCallback;
import com.example.juanhurtado.postsapp.data.webservice.ServiceError;

import java.util.List;

public class PluviometroReportePresenter implements PluviometroReporteContract.Presenter {


    PluviometroReporteContract.View view;

    AgrogestionRepository repository;

    public PluviometroReportePresenter(AgrogestionRepository repositorySource, PluviometroReporteContract.View viewW) {
        repository = repositorySource;
        view = viewW;
        view.setPresenter(this);
    }

    @Override
    public void getReporte(Pluviometro pluviometro, String dateTD, String dateHD) {
        // Both bounds are passed to the repository unchanged, nulls included.
        repository.getReport(new BaseCallback<List<Reporte>>() {
            @Override
            public void onSuccess(List<Reporte> reportes) {
                view.updateReporte(reportes);
            }

            @Override
            public void onFailure(ServiceError serviceError) {

            }
        }, pluviometro, dateTD, dateHD);
    }

    @Override
    public void savePluviometro(Pluviometro pluviometro) {

    }

    @Override
    public void updateReporte(final Reporte reporte, final Pluviometro pluviometro) {
        repository.updateReporte(new BaseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // Reloads with both bounds null, so any range the user had picked is not applied
                // to the reloaded table.
                getReporte(pluviometro, null, null);
                // Fincas are requested for a User built from the gauge's owner id rather than the
                // signed-in user; the result reaches the header through updateInformation.
                getFinca(new User(pluviometro.getUserId()));
                Log.i(PluviometroReportePresenter.class.getSimpleName(), "Reporte updated sucessfully");
            }

            @Override
            public void onFailure(ServiceError serviceError) {
                Log.e(PluviometroReportePresenter.class.getSimpleName(), "Error updating reporte");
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
    public void getFinca(User user) {

        repository.obtainFincas(new BaseCallback<List<Finca>>() {
            @Override
            public void onSuccess(List<Finca> fincaList) {
                view.updateInformation(fincaList);
            }

            @Override
            public void onFailure(ServiceError serviceError) {

            }
        }, user);
    }
}
