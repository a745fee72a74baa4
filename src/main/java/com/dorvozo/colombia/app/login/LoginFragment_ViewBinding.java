/*
 * ButterKnife binding for LoginFragment: the constructor fills seven view fields from the inflated
 * layout and attaches click listeners to the login button and the two text links, and unbind
 * reverses it. Three of the views are both fields and click targets, so each is looked up once,
 * cast for the field and kept in its own member for later cleanup.
 */
package com.dorvozo.colombia.app.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvozo.colombia.app.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View btnLoginView;

  private View tvRecordarView;

  private View tvRegistroView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type.
    target.etUsuario = Utils.findRequiredViewAsType(source, R.id.et_usuario, "field 'etUsuario'", EditText.class);
    target.etContraseña = Utils.findRequiredViewAsType(source, R.id.et_contraseña, "field 'etContraseña'", EditText.class);
    View view;
    // The description string goes into the exception message if btn_login is missing.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'performLogin'");
    // The same view object is cast to ImageView for the field and kept untyped for the listener
    // cleanup.
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", ImageView.class);
    btnLoginView = view;
    // Debouncing keeps a fast double tap from sending two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recordar, "field 'tvRecordar' and method 'clickRecordar'");
    target.tvRecordar = Utils.castView(view, R.id.tv_recordar, "field 'tvRecordar'", TextView.class);
    tvRecordarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRecordar();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_registro, "field 'tvRegistro' and method 'launchRegistro'");
    target.tvRegistro = Utils.castView(view, R.id.tv_registro, "field 'tvRegistro'", TextView.class);
    tvRegistroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchRegistro();
      }
    });
    // These two are plain fields with no click handler.
    target.tvUnsuccessful = Utils.findRequiredViewAsType(source, R.id.tv_unsuccessful, "field 'tvUnsuccessful'", TextView.class);
    target.ivPublicidad = Utils.findRequiredViewAsType(source, R.id.iv_publicidad, "field 'ivPublicidad'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind call throws here because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsuario = null;
    target.etContraseña = null;
    target.btnLogin = null;
    target.tvRecordar = null;
    target.tvRegistro = null;
    target.tvUnsuccessful = null;
    target.ivPublicidad = null;

    // Listeners are also removed from the kept views, since each listener reaches the fragment
    // through target.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvRecordarView.setOnClickListener(null);
    tvRecordarView = null;
    tvRegistroView.setOnClickListener(null);
    tvRegistroView = null;
  }
}
