package com.dorvozo.colombia.app.data;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_dorvozo_colombia_app_data_CommentRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Comment extends RealmObject implements com_dorvozo_colombia_app_data_CommentRealmProxyInterface {

    @SerializedName("postId")
    int postId;

    @SerializedName("id")
    int id;

    @SerializedName("name")
    String name;

    @SerializedName("email")
    String email;

    @SerializedName("body")
    String body;

    public Comment() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getBody() {
        return realmGet$body();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getEmail() {
        return realmGet$email();
    }

    @Override
    public String realmGet$body() {
        return body;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$postId() {
        return postId;
    }

    @Override
    public void realmSet$body(String body) {
        this.body = body;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$postId(int postId) {
        this.postId = postId;
    }
}
