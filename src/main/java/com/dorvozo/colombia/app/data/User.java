/*
 * Represents a user account as Gson reads it and as Realm stores it, with id as the primary key.
 * Screens pass it to each other as a Parcelable. The three public constructors each fill only some
 * fields and leave the rest null or 0. The Parcel constructor reads the eight fields in the same
 * order writeToParcel writes them, and both must keep that order.
 */
package com.dorvozo.colombia.app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The signed-in account (kept in Realm) and a post's author; tipo "GRATIS" is the free plan.
 */
public class User extends RealmObject implements Parcelable {

    /**
     * Primary key: Realm holds at most one stored User per id.
     */
    @SerializedName("id")
    @PrimaryKey
    private int id;

    @SerializedName("email")
    private String email;

    @SerializedName("username")
    private String username;

    @SerializedName("token")
    private String token;

    @SerializedName("tipo")
    private String tipo;

    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    @SerializedName("website")
    private String website;

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * Realm requires a no-argument constructor on its model classes.
     */
    public User() {
    }

    /**
     * Leaves id at 0 and token, tipo, name, phone and website null.
     */
    public User(String email, String username) {
        this.email = email;
        this.username = username;
    }

    /**
     * Sets only the id; all text fields stay null.
     */
    public User(int id) {
        this.id = id;
    }

    /**
     * Field order here must match writeToParcel exactly, or values land in the wrong fields.
     */
    protected User(Parcel in) {
        id = in.readInt();
        email = in.readString();
        username = in.readString();
        token = in.readString();
        tipo = in.readString();
        name = in.readString();
        phone = in.readString();
        website = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public String getTipo() {
        return tipo;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getWebsite() {
        return website;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(email);
        dest.writeString(username);
        dest.writeString(token);
        dest.writeString(tipo);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(website);
    }
}
