/*
 * Connects RecordarContrasenaFragment's email field and remember button to the inflated views, and
 * clears those links on unbind.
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

/**
 * Binds the email field and the remember button to RecordarContrasenaFragment.
 */
public class RecordarContrasenaFragment_ViewBinding implements Unbinder {
  private RecordarContrasenaFragment target;

  private View btnRememberView;

  @UiThread
  public RecordarContrasenaFragment_ViewBinding(final RecordarContrasenaFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id; the quoted field name appears in the error message.
    target.etRecordar = Utils.findRequiredViewAsType(source, R.id.et_remember_email, "field 'etRecordar'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_remember, "method 'onClick'");
    btnRememberView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordarContrasenaFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRecordar = null;

    // Removing the listener stops the button from keeping a reference to the fragment after
    // unbinding.
    btnRememberView.setOnClickListener(null);
    btnRememberView = null;
  }
}
