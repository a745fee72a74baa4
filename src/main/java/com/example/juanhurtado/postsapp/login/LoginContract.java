package com.example.juanhurtado.postsapp.login;

import com.example.juanhurtado.postsapp.BaseView;
import com.example.juanhurtado.postsapp.data.User;

/**
 * The type parameter T is not used by either nested interface.
 */
public class LoginContract <T>{


    public interface View extends BaseView<Presenter>{

        void setUnsuccessfulLogin(String unsuccessfulLoginMessage);

        void launchCreateUserFragment();

        void launchRecordarContrasenaFragment();

        void onUserCreated(User user);

        void onSuccessfulLogin(User user);

        void onSucessfulRemember(Boolean isSuccesful);
    }

    public interface Presenter{

        void performLogin(String username, String password);

        void rememberPassword(String mail);

        /**
         * The class argument identifies the calling screen.
         */
        void createUser(User user,String password, Class _class);

        void checkUserInformation();

    }
}
