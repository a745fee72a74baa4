/*
 * Declares Retrofit endpoints for posts, comments filtered by post id, and user information
 * filtered by user id. Each endpoint is a relative path resolved against the Retrofit base URL.
 */
package com.dorvozo.colombia.app.data.webservice;

import com.dorvozo.colombia.app.data.Comment;
import com.dorvozo.colombia.app.data.Post;
import com.dorvozo.colombia.app.data.User;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PublicService {

    /**
     * The trailing slash is kept when Retrofit resolves this path against the base URL.
     */
    String POSTS = "posts/";
    String COMMENTS = "comments";
    String USERS = "users";

    @GET(POSTS)
    Call<List<Post>> getPostsList();

    @GET(COMMENTS)
    Call<List<Comment>> getCommentList(@Query("postId") final int postId);

    /**
     * Even with a single id as the filter, the reply is parsed as a list of User.
     */
    @GET(USERS)
    Call<List<User>> getUserInformation(@Query("id") final int userId);


}
