/*
 * Pairs the view and presenter interfaces of the login screens: LoginPresenter implements
 * Presenter and reports each outcome back through the View callbacks, which LoginFragment and
 * CreateUserFragment implement.
 */
package com.dorvozo.colombia.app.login;

import com.dorvozo.colombia.app.BaseView;
import com.dorvozo.colombia.app.data.User;

public class LoginContract <T>{


    public interface View extends BaseView<Presenter>{

        void setUnsuccessfulLogin(String unsuccessfulLoginMessage);

        void launchCreateUserFragment();

        void launchRecordarContrasenaFragment();

        void onUserCreated(User user);

        void onSuccessfulLogin(User user);

        void onSuccessfulRemember(Boolean isSuccessful);
    }

    public interface Presenter{

        void performLogin(String username, String password);

        void rememberPassword(String mail);

        /**
         * _class names the calling screen and is passed on to the repository unchanged.
         */
        void createUser(User user,String password, Class _class);

        void checkUserInformation();

    }
}
