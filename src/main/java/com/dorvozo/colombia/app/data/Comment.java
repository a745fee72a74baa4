/*
 * Realm-stored comment record whose fields Gson fills from the matching JSON keys; only body, name
 * and email can be read back.
 */
package com.dorvozo.colombia.app.data;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Comment extends RealmObject {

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

    /**
     * Realm requires a public no-argument constructor on model classes, so this one must stay even
     * though it does nothing.
     */
    public Comment() {
    }

    public String getBody() {
        return body;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
