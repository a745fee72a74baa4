/*
 * Carries out the FincasContract requests by handing each to AgrogestionRepository, or to
 * DaneRepository for municipalities, with an anonymous BaseCallback, and relays only successes to
 * the view. Loads pass the returned list straight to the view; creates and updates ignore their
 * result and just fire the matching success notice. No failure reaches the view: two handlers
 * write to the log and the rest do nothing. The constructor registers the presenter on the view,
 * so the view must exist before any request.
 */
package com.dorvozo.colombia.app.fincas;

import android.content.Context;
import android.util.Log;

import com.dorvozo.colombia.app.data.Finca;
import com.dorvozo.colombia.app.data.Municipio;
import com.dorvozo.colombia.app.data.Pluviometro;
import com.dorvozo.colombia.app.data.Reporte;
import com.dorvozo.colombia.app.data.User;
import com.dorvozo.colombia.app.data.source.AgrogestionRepository;
import com.dorvozo.colombia.app.data.source.DaneRepository;
import com.dorvozo.colombia.app.data.webservice.BaseCallback;
import com.dorvozo.colombia.app.data.webservice.ServiceError;

import java.util.List;

public class FincasPresenter implements FincasContract.Presenter {

	AgrogestionRepository repository;
	DaneRepository daneRepository;
	FincasContract.View view;

	public FincasPresenter(AgrogestionRepository repository, DaneRepository daneRepository, FincasContract.View view) {
		this.repository = repository;
		this.daneRepository = daneRepository;
		this.view = view;
		// Registering here means the view holds its presenter as soon as one is built; a null view
		// makes this call throw a NullPointerException.
		this.view.setPresenter(this);
	}

	@Override
	public void obtenerMunicipios(Context activity) {
		// Results come back through the callback, possibly after this method has returned, so the
		// view receives the list later rather than as a return value.
		daneRepository.obtenerMunicipios(new BaseCallback<List<Municipio>>() {
			@Override
			public void onSuccess(List<Municipio> municipios) {
				view.actualizarListadoMunicipios(municipios);
			}

			@Override
			public void onFailure(ServiceError serviceError) {

			}
		}, activity);
	}

	@Override
	public void obtenerFincasDeUsuario(User user) {
		repository.obtainFincas(new BaseCallback<List<Finca>>() {
			@Override
			public void onSuccess(List<Finca> fincas) {
				view.actualizarListadoFincas(fincas);
			}

			@Override
			public void onFailure(ServiceError serviceError) {

			}
		}, user);
	}

	@Override
	public void crearFinca(Finca finca) {
		repository.createFinca(new BaseCallback<List<Finca>>() {
			@Override
			public void onSuccess(List<Finca> fincas) {
				view.fincaCreatedSuccessfully();
			}

			@Override
			public void onFailure(ServiceError serviceError) {
				Log.e("ERROR", serviceError.getMessage());
			}
		}, finca);
	}

	@Override
	public void crearPluviometro(Pluviometro pluviometro) {
		// Creating a Pluviometro reports back a Finca list, which is discarded; only the success
		// notice is sent.
		repository.createPluviometro(new BaseCallback<List<Finca>>() {
			@Override
			public void onSuccess(List<Finca> fincaList) {
				view.pluviometroCreatedSuccessfully();
			}

			@Override
			public void onFailure(ServiceError serviceError) {

			}
		}, pluviometro);
	}

	@Override
	public void crearReporte(Reporte reporte) {
		repository.createReporte(new BaseCallback<List<Reporte>>() {
			@Override
			public void onSuccess(List<Reporte> reportes) {
				view.reporteCreatedSuccessfully();
			}

			@Override
			public void onFailure(ServiceError serviceError) {

			}
		}, reporte);
	}

	@Override
	public void updateFinca(Finca finca) {
		// Updates report a Boolean whose value is not inspected, so even false leads to
		// fincaUpdatedSuccessfully().
		repository.updateFinca(new BaseCallback<Boolean>() {
			@Override
			public void onSuccess(Boolean aBoolean) {
				view.fincaUpdatedSuccessfully();
			}

			@Override
			public void onFailure(ServiceError serviceError) {
				Log.d("asd", "asd");
			}
		}, finca);
	}

	@Override
	public void updatePluviometro(Pluviometro pluviometro) {
		repository.updatePluviometro(new BaseCallback<Boolean>() {
			@Override
			public void onSuccess(Boolean response) {
				view.pluviometroUpdatedSuccessfully();
			}

			@Override
			public void onFailure(ServiceError serviceError) {

			}
		}, pluviometro);
	}
}
