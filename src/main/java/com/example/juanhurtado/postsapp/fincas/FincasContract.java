/*
 * Groups the two sides of the fincas screens: the presenter takes requests to load fincas or
 * municipalities and to create fincas, pluviometros and reportes, and answers through the view's
 * list-update and success methods. The view receives its presenter through setPresenter, which the
 * presenter's constructor calls.
 */
package com.example.juanhurtado.postsapp.fincas;

import android.content.Context;

import com.example.juanhurtado.postsapp.BaseView;
import com.example.juanhurtado.postsapp.data.Finca;
import com.example.juanhurtado.postsapp.data.Municipio;
import com.example.juanhurtado.postsapp.data.Pluviometro;
import com.example.juanhurtado.postsapp.data.Reporte;
import com.example.juanhurtado.postsapp.data.User;

import java.util.List;

public class FincasContract<T> {

    public interface View extends BaseView<Presenter> {
        void actualizarListadoFincas(List<Finca> fincas);
        void actualizarListadoMunicipios(List<Municipio> municipios);
        void fincaCreatedSuccessfully();
        void pluviometroCreatedSuccessfully();
        void reporteCreatedSuccessfully();
        /**
         * Sets the title text the view shows.
         */
        void setTitulo(String titulo);

    }

    public interface Presenter {
        void obtenerFincasDeUsuario(User user);

        void crearFinca(Finca finca);

        void crearPluviometro(Pluviometro pluviometro);

        void crearReporte(Reporte reporte);

        /**
         * The Context is handed on to the Dane repository lookup.
         */
        void obtenerMunicipios(Context context);

    }
}
