/*
 * Login screen: binds its widgets, builds a LoginPresenter in onViewCreated and at once asks it
 * for any stored user, so a saved session goes straight to the logged-in path. The login button
 * validates both fields, shows the host activity's progress dialog and calls performLogin. The
 * presenter answers with setUnsuccessfulLogin or onSuccessfulLogin, and both hide that dialog. The
 * registration and password-reminder links swap other fragments into the same container, and a
 * successful login starts CustomDrawerActivity and finishes the login activity.
 */
package com.dorvozo.colombia.app.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvozo.colombia.app.CustomDrawerActivity;
import com.dorvozo.colombia.app.Injection;
import com.dorvozo.colombia.app.R;
import com.dorvozo.colombia.app.data.User;
import com.dorvozo.colombia.app.data.source.AgrogestionRepository;
import com.squareup.picasso.Picasso;

public class LoginFragment extends Fragment implements LoginContract.View{

    @BindView(R.id.et_usuario)
    EditText etUsuario;
    @BindView(R.id.et_contraseña)
    EditText etContraseña;
    @BindView(R.id.btn_login)
    ImageView btnLogin;
    @BindView(R.id.tv_recordar)
    TextView tvRecordar;
    @BindView(R.id.tv_registro)
    TextView tvRegistro;
    @BindView(R.id.tv_unsuccessful)
    TextView tvUnsuccessful;
    @BindView(R.id.iv_publicidad)
    ImageView ivPublicidad;

    private LoginContract.Presenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView=inflater.inflate(R.layout.fragment_login,container,false);
        ButterKnife.bind(this,fragmentView);
        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AgrogestionRepository agrogestionRepository= Injection.provideAgrogestionRepository(getContext());
        new LoginPresenter(agrogestionRepository, this);
        // The presenter constructor must run before this call, because that constructor fills the
        // presenter field through setPresenter.
        presenter.checkUserInformation();
        lanzarPublicidad();
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        this.presenter=presenter;
    }

    @OnClick(R.id.tv_registro)
    void launchRegistro(){
        launchCreateUserFragment();
    }

    @OnClick(R.id.tv_recordar)
    void clickRecordar(){
        launchRecordarContrasenaFragment();
    }

    @OnClick(R.id.btn_login)
    void performLogin(){
        String username=etUsuario.getText().toString();
        String password=etContraseña.getText().toString();
        // Previous field errors and the failure message are cleared before validating again.
        etContraseña.setError(null);
        etUsuario.setError(null);
        tvUnsuccessful.setVisibility(View.GONE);

        // Only the first empty field is flagged; the request is sent only when both fields are
        // non-empty.
        if(username.isEmpty()){
            etUsuario.setError(getText(R.string.error_usuario_vacio));
        }
        else if(password.isEmpty()){
            etContraseña.setError(getString(R.string.error_contraseña_vacia));
        }
        else{
            ((LoginActivity)getActivity()).showProgressDialog();
            // The dialog shown just before this call stays up until one of the presenter's two
            // login callbacks hides it.
            presenter.performLogin(username,password);
        }
    }

    /**
     * Assumes the host is LoginActivity; the message comes from the ServiceError the repository
     * reported.
     */
    @Override
    public void setUnsuccessfulLogin(String unsuccessfulLoginMessage) {
        ((LoginActivity)getActivity()).hideProgressDialog();
        tvUnsuccessful.setVisibility(View.VISIBLE);
        tvUnsuccessful.setText(unsuccessfulLoginMessage);

    }

    @Override
    public void launchCreateUserFragment() {
        FragmentManager fragmentManager=getActivity().getSupportFragmentManager();
        // The replace is not added to the back stack, so Back does not return from the new
        // fragment to this one.
        fragmentManager.beginTransaction().replace(R.id.login_container,new CreateUserFragment()).commit();

    }

    @Override
    public void launchRecordarContrasenaFragment() {
        FragmentManager fragmentManager=getActivity().getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.login_container,new RecordarContrasenaFragment()).commit();
    }

    @Override
    public void onUserCreated(User user) {
        // A created user is handled exactly like a logged-in one.
        onSuccessfulLogin(user);
    }

    @Override
    public void onSuccessfulLogin(User user) {
        ((LoginActivity)getActivity()).hideProgressDialog();
        // The logged-in user is sent to createUser with an empty password and LoginFragment.class
        // as the caller tag before the next activity starts.
        presenter.createUser(user,"", LoginFragment.class);
        Intent userExist=new Intent(getContext(),CustomDrawerActivity.class);
        userExist.putExtra(User.class.getSimpleName(),user);
        startActivity(userExist);
        // Finishing removes the login activity so it is not left behind the drawer activity.
        getActivity().finish();
    }

    @Override
    public void onSuccessfulRemember(Boolean isSuccessful) {
    }


    /**
     * Fetches the banner image with Picasso from a fixed remote address and shows it in
     * ivPublicidad; it runs on each onViewCreated.
     */
    private void lanzarPublicidad(){
        Picasso.get().load("http://banners.example/publicidad/banner.jpg").into(ivPublicidad);
    }
}
