// Stand-in for the interface Realm's annotation processor generates for data.Comment (see Realm.java).
package io.realm;

public interface com_dorvozo_colombia_app_data_CommentRealmProxyInterface {
    String realmGet$body();
    String realmGet$email();
    int realmGet$id();
    String realmGet$name();
    int realmGet$postId();
    void realmSet$body(String body);
    void realmSet$email(String email);
    void realmSet$id(int id);
    void realmSet$name(String name);
    void realmSet$postId(int postId);
}
