/*
 * Pairs the two sides of the Finca, Pluviometro and Reporte screens. The view calls Presenter
 * methods to load municipalities or a user's Fincas, or to create and update records. The
 * presenter answers through View callbacks: one list update per load and one success notice per
 * write. View gets setPresenter from BaseView.
 */
package com.dorvozo.colombia.app.fincas;

import android.content.Context;

import com.dorvozo.colombia.app.BaseView;
import com.dorvozo.colombia.app.data.Finca;
import com.dorvozo.colombia.app.data.Municipio;
import com.dorvozo.colombia.app.data.Pluviometro;
import com.dorvozo.colombia.app.data.Reporte;
import com.dorvozo.colombia.app.data.User;

import java.util.List;

public class FincasContract<T> {
	public interface Presenter {
		void obtenerMunicipios(Context activity);

		void obtenerFincasDeUsuario(User user);

		void crearFinca(Finca finca);

		void crearPluviometro(Pluviometro pluviometro);

		void crearReporte(Reporte reporte);

		void updateFinca(Finca fincaModificada);

		void updatePluviometro(Pluviometro pluviometro);
	}

	public interface View extends BaseView<Presenter> {

		void actualizarListadoMunicipios(List<Municipio> municipioList);

		void actualizarListadoFincas(List<Finca> fincaList);

		void fincaCreatedSuccessfully();

		void pluviometroCreatedSuccessfully();

		void reporteCreatedSuccessfully();

		void pluviometroUpdatedSuccessfully();


		void fincaUpdatedSuccessfully();

		void setTitulo(String titulo);
	}
}
