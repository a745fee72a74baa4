/*
 * Declares the view and presenter for the reporte screen. The presenter fetches fincas, reportes
 * between optional desde and hasta dates, and user information, and it saves reportes and
 * pluviometros. The view receives reportes a range at a time, along with the user and the finca
 * list.
 */
package com.dorvozo.colombia.app.report;

import com.dorvozo.colombia.app.BaseView;
import com.dorvozo.colombia.app.data.Finca;
import com.dorvozo.colombia.app.data.Pluviometro;
import com.dorvozo.colombia.app.data.Reporte;
import com.dorvozo.colombia.app.data.User;

import java.util.List;

public class PluviometroReporteContract<T> {

    public interface View extends BaseView<Presenter> {
        /**
         * The fragment's implementation treats the third argument as an exclusive end index, not
         * as a count.
         */
        void updateReporte(List<Reporte> reportes, int start, int offset);
        void updateUser(User user);
        void updateInformation(List<Finca> fincaList);
    }

    public interface Presenter {
        void getFinca(User owner);
        void getReporte(Pluviometro pluviometro, String desde, String hasta);
        void getUserInformation();
        void updateReporte(Reporte reporte, Pluviometro pluviometro);
        void savePluviometro(Pluviometro pluviometro);
    }
}
