/*
 * Lets a user ask for their username and password by email. onViewCreated creates a
 * LoginPresenter, which registers itself here through setPresenter; a tap on the button passes the
 * typed address to rememberPassword, and the presenter answers through onSuccessfulRemember. On
 * success that method shows a long toast and asks LoginActivity to show the login screen again.
 */
package com.dorvozo.colombia.app.login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvozo.colombia.app.Injection;
import com.dorvozo.colombia.app.R;
import com.dorvozo.colombia.app.data.User;
import com.dorvozo.colombia.app.data.source.AgrogestionRepository;

/**
 * Password reminder screen. Only onSuccessfulRemember does anything.
 */
public class RecordarContrasenaFragment extends Fragment implements LoginContract.View{

    /**
     * Filled by ButterKnife.bind in onCreateView and read only in onClick.
     */
    @BindView(R.id.et_remember_email)
    EditText etRecordar;

    LoginContract.Presenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView=inflater.inflate(R.layout.fragment_recordar_contrasena,container,false);
        ButterKnife.bind(this,fragmentView);
        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        AgrogestionRepository agrogestionRepository= Injection.provideAgrogestionRepository(getContext());
        // Registers itself as this fragment's presenter through setPresenter.
        new LoginPresenter(agrogestionRepository,this);
    }

    @OnClick(R.id.btn_remember)
    void onClick(){
        // presenter is set in onViewCreated, which runs after the view and its button exist, so it
        // is already set when a click arrives.
        String recordarEmail=etRecordar.getText().toString();
        // The entered address is sent without any local format check.
        presenter.rememberPassword(recordarEmail);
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

    @Override
    public void onUserCreated(User user) {

    }

    @Override
    public void onSuccessfulLogin(User user) {

    }

    @Override
    public void onSuccessfulRemember(Boolean isSuccessful) {
        // The presenter passes false both for a negative service answer and for any service
        // failure, so either case shows the invalid-address toast.
        if(isSuccessful){
            // Only the success branch leaves this screen; after a failure the form stays for
            // another try.
            Toast.makeText(getContext(),"Usuario y contrasena han sido enviado a su correo electronico, recuerde revisar su bandeja de SPAM",Toast.LENGTH_LONG).show();
            ((LoginActivity)getActivity()).initializeLoginFragment();
        }
        else{
            Toast.makeText(getContext(),"Correo electronico invalido",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        this.presenter=presenter;
    }
}
