/*
 * Holds a post as Gson reads it from the posts service. Realm stores it with id as primary key,
 * and screens pass it to each other as a Parcelable. The Parcel constructor reads fields in the
 * order writeToParcel writes them.
 */
package com.dorvozo.colombia.app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Post extends RealmObject implements Parcelable {

    @SerializedName("userId")
    private int userId;

    /**
     * As the primary key, it makes copyToRealmOrUpdate replace a stored post with the same id
     * rather than add a second one.
     */
    @SerializedName("id")
    @PrimaryKey
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("body")
    private String body;

    public static final Creator<Post> CREATOR = new Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel in) {
            return new Post(in);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };

    /**
     * Realm needs a public no-argument constructor on its model classes.
     */
    public Post() {
    }

    /**
     * Must read userId, id, title and body in the same order writeToParcel writes them.
     */
    protected Post(Parcel in) {
        userId = in.readInt();
        id = in.readInt();
        title = in.readString();
        body = in.readString();
    }

    public int getUserId() {
        return userId;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(body);
    }
}
