/*
 * Collects email, username and password for a new account, validates them when the register button
 * is tapped and hands a User plus the password to the login presenter. ButterKnife binds the four
 * input fields in onCreateView. onViewCreated then builds a LoginPresenter, whose constructor
 * calls setPresenter on this fragment, so the presenter field is set only from that point on. A
 * successful creation comes back through onUserCreated, which starts LoginActivity with the new
 * user attached.
 */
package com.dorvozo.colombia.app.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvozo.colombia.app.Injection;
import com.dorvozo.colombia.app.R;
import com.dorvozo.colombia.app.data.User;
import com.dorvozo.colombia.app.data.source.AgrogestionRepository;

public class CreateUserFragment extends Fragment implements LoginContract.View{

    @BindView(R.id.et_create_email)
    EditText etCreateEmail;
    @BindView(R.id.et_create_usuario)
    EditText etCreateUsuario;
    @BindView(R.id.et_create_password)
    EditText etCreatePassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;

    /**
     * Set only through setPresenter, which the LoginPresenter constructor calls; it stays null
     * until onViewCreated has run.
     */
    LoginContract.Presenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView=inflater.inflate(R.layout.fragment_create_user,container,false);
        ButterKnife.bind(this,fragmentView);
        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AgrogestionRepository agrogestionRepository= Injection.provideAgrogestionRepository(getContext());
        // The instance is not stored here; it stays reachable through the presenter field that its
        // constructor fills via setPresenter.
        new LoginPresenter(agrogestionRepository, this);
    }


    @Override
    public void setUnsuccessfulLogin(String unsuccessfulLoginMessage) {

    }

    @Override
    public void launchCreateUserFragment() {

    }

    @Override
    public void launchRecordarContrasenaFragment() {

    }

    /**
     * The generated binding routes btn_register clicks here.
     */
    @OnClick(R.id.btn_register)
    void registerUser(){
        String email=etCreateEmail.getText().toString();
        String username=etCreateUsuario.getText().toString();
        String password=etCreatePassword.getText().toString();
        String confirmPW=etConfirmPassword.getText().toString();

        // Errors from an earlier attempt are cleared first, so only the error from the current
        // first failing check stays visible.
        etCreateEmail.setError(null);
        etCreateUsuario.setError(null);
        etCreatePassword.setError(null);
        etConfirmPassword.setError(null);

        // Checks run in field order and stop at the first failure; for example, an empty username
        // together with mismatched passwords marks only the username field.
        if(email.isEmpty()){
            etCreateEmail.setError(getString(R.string.error_email_vacio));
        }
        else if(!email.contains("@") || !email.contains(".")){
            etCreateEmail.setError(getString(R.string.error_email_invalido));
        }
        else if(username.isEmpty()){
            etCreateUsuario.setError(getString(R.string.error_usuario_vacio));
        }
        else if(password.isEmpty()){
            etCreatePassword.setError(getString(R.string.error_contraseña_vacia));
        }
        else if(confirmPW.isEmpty()){
            etConfirmPassword.setError(getString(R.string.error_contraseña_vacia));
        }
        else if(!password.equals(confirmPW)){
            etConfirmPassword.setError(getString(R.string.error_diferentes_contraseñas));
        }
        else {
            // Only email and username go into the User; the password travels separately, and
            // CreateUserFragment.class tells the presenter, and through it the repository, which
            // screen made the request.
            User user=new User(email,username);
            presenter.createUser(user,password, CreateUserFragment.class);
        }
    }

    @Override
    public void onUserCreated(User user) {
        // Opens LoginActivity with the created user stored under the extra key "User", the simple
        // class name.
        Intent registroExitoso=new Intent(getContext(),LoginActivity.class);
        registroExitoso.putExtra(User.class.getSimpleName(),user);
        startActivity(registroExitoso);
    }

    @Override
    public void onSuccessfulLogin(User user) {

    }

    @Override
    public void onSuccessfulRemember(Boolean isSuccessful) {

    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        this.presenter=presenter;
    }
}
