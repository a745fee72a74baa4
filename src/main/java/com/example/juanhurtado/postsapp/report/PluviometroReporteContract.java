/*
 * Defines both sides of the rain-gauge report screen. The View receives report rows, the current
 * User and the list of Fincas. The Presenter takes requests to load a report for a date range,
 * update one Reporte, and fetch user and finca information.
 */
package com.example.juanhurtado.postsapp.report;

import com.example.juanhurtado.postsapp.BaseView;
import com.example.juanhurtado.postsapp.data.Finca;
import com.example.juanhurtado.postsapp.data.Pluviometro;
import com.example.juanhurtado.postsapp.data.Reporte;
import com.example.juanhurtado.postsapp.data.User;

import java.util.List;

public class PluviometroReporteContract<T> {

    public interface View extends BaseView<Presenter> {

        void updateReporte(List<Reporte> reporteList);

        void updateUser(User user);

        void updateInformation(List<Finca> fincaList);

    }

    public interface Presenter {

        /**
         * dateTD and dateHD are the from and to bounds; the fragment passes null for a bound that
         * is not set.
         */
        void getReporte(Pluviometro pluviometro, String dateTD, String dateHD);

        void savePluviometro(Pluviometro pluviometro);

        void updateReporte(Reporte reporte, Pluviometro pluviometro);

        void getUserInformation();

        void getFinca(User user);
    }
}
