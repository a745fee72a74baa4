/*
 * Pairs the map screen's view and presenter interfaces: the presenter loads fincas and averages,
 * and the view draws fincas, expands one finca into its pluviometros, shows averages and opens a
 * pluviometro report.
 */
package com.dorvozo.colombia.app.map;

import com.dorvozo.colombia.app.BaseView;
import com.dorvozo.colombia.app.data.Finca;
import com.dorvozo.colombia.app.data.Pluviometro;
import com.dorvozo.colombia.app.data.Promedio;
import com.dorvozo.colombia.app.data.User;

import java.util.List;

public class MapContract<T> {

    public interface View extends BaseView<Presenter> {

        void allFincasReceiver(List<Finca> fincas);

        void showPluviometros(Finca finca);

        void showReporte(Pluviometro pluviometro, User user);

        void showPromedios(List<Promedio> promedios);

    }

    public interface Presenter {

        void getFincas();

        void getPromedios();
    }
}
