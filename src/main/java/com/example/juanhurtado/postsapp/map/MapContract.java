/*
 * Declares the map screen's roles: a presenter that loads farms, and a view that draws all farms,
 * draws one farm's gauges or opens a gauge report for a user.
 */
package com.example.juanhurtado.postsapp.map;

import com.example.juanhurtado.postsapp.BaseView;
import com.example.juanhurtado.postsapp.data.Finca;
import com.example.juanhurtado.postsapp.data.Pluviometro;
import com.example.juanhurtado.postsapp.data.User;

import java.util.List;

public class MapContract<T> {

    public interface Presenter {
        void getFincas();
    }

    public interface View extends BaseView<Presenter> {
        void allFincasReceiver(List<Finca> fincas);
        void showPluviometros(Finca finca);
        void showReporte(Pluviometro pluviometro, User user);
    }
}
