/*
 * Connects the login views to AgrogestionRepository: each Presenter method starts one repository
 * call with an anonymous BaseCallback and forwards the result, when it arrives, to the View the
 * presenter was built with. The constructor registers itself on that view through setPresenter, so
 * creating the presenter is all a fragment needs to do to wire both sides. No request state is
 * kept here; only the view and repository references are held.
 */
package com.dorvozo.colombia.app.login;

import android.util.Log;

import com.dorvozo.colombia.app.data.User;
import com.dorvozo.colombia.app.data.source.AgrogestionRepository;
import com.dorvozo.colombia.app.data.webservice.BaseCallback;
import com.dorvozo.colombia.app.data.webservice.ServiceError;

public class LoginPresenter implements LoginContract.Presenter{

    private LoginContract.View view;
    private AgrogestionRepository repository;

    public LoginPresenter(AgrogestionRepository repository, LoginContract.View view) {
        this.repository=repository;
        this.view=view;
        // Calling back from the constructor gives the view its presenter before any request can
        // start.
        this.view.setPresenter(this);
    }

    @Override
    public void performLogin(String username, String password) {
        repository.performLogin(new BaseCallback<User>() {
            @Override
            public void onSuccess(User dataSingle) {
                view.onSuccessfulLogin(dataSingle);
                Log.i(getClass().getSimpleName(),"Login Successful");
            }

            @Override
            public void onFailure(ServiceError serviceError) {
                // The repository's error message is shown to the user unchanged.
                view.setUnsuccessfulLogin(serviceError.getMessage());
                Log.e(getClass().getSimpleName(),"Error en login");
            }
        },username,password);
    }

    @Override
    public void rememberPassword(String mail) {
        repository.rememberPassword(new BaseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean dataSingle) {
                view.onSuccessfulRemember(dataSingle);
            }

            @Override
            public void onFailure(ServiceError serviceError) {
                // A failed request is reported the same way as an unsuccessful reminder, as false.
                view.onSuccessfulRemember(false);
            }
        },mail);
    }

    @Override
    public void createUser(User user, String password, final Class _class) {
        repository.createUser(new BaseCallback<User>() {
            @Override
            public void onSuccess(User dataSingle) {
                view.onUserCreated(dataSingle);
                Log.i(getClass().getSimpleName(),"User created successfully");
            }

            @Override
            public void onFailure(ServiceError serviceError) {
                // Creation failures are only logged; the view gets no callback, so the calling
                // screen stays as it is.
                Log.e(getClass().getSimpleName(),"Error creating user");
            }
        },user,password, _class);
    }

    @Override
    public void checkUserInformation() {
        repository.getUserInformation(new BaseCallback<User>() {
            @Override
            public void onSuccess(User dataSingle) {
                // A null result means there is no stored user; then, as on failure, nothing
                // happens and the login form stays on screen.
                if(dataSingle!=null){
                    view.onSuccessfulLogin(dataSingle);
                }
            }

            @Override
            public void onFailure(ServiceError serviceError) {
            }
        });
    }
}
