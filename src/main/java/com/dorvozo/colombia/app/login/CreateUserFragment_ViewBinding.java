/*
 * ButterKnife binding for CreateUserFragment: the constructor looks up the four input fields and
 * the register button in the inflated layout and routes button clicks to registerUser, and unbind
 * detaches all of it. The constructor runs on the UI thread from ButterKnife.bind in onCreateView.
 */
package com.dorvozo.colombia.app.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvozo.colombia.app.R;

public class CreateUserFragment_ViewBinding implements Unbinder {
  private CreateUserFragment target;

  private View btnRegisterView;

  @UiThread
  public CreateUserFragment_ViewBinding(final CreateUserFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not an EditText, so a
    // layout change fails at bind time rather than on first use.
    target.etCreateEmail = Utils.findRequiredViewAsType(source, R.id.et_create_email, "field 'etCreateEmail'", EditText.class);
    target.etCreateUsuario = Utils.findRequiredViewAsType(source, R.id.et_create_usuario, "field 'etCreateUsuario'", EditText.class);
    target.etCreatePassword = Utils.findRequiredViewAsType(source, R.id.et_create_password, "field 'etCreatePassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    View view;
    // The button is kept only so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'registerUser'");
    btnRegisterView = view;
    // The debouncing listener drops extra clicks that arrive before the first one has been
    // handled, so a quick double tap calls registerUser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerUser();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateUserFragment target = this.target;
    // Clearing target first makes a second unbind call fail here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCreateEmail = null;
    target.etCreateUsuario = null;
    target.etCreatePassword = null;
    target.etConfirmPassword = null;

    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
