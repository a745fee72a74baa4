package com.example.juanhurtado.postsapp.data.webservice;

import com.example.juanhurtado.postsapp.data.Comment;
import com.example.juanhurtado.postsapp.data.Post;
import com.example.juanhurtado.postsapp.data.User;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Interface that defines the available Services that communicates with the
 * Public Webservice to retrieve posts, users and comments.
 */
public interface PublicService {

    /**
     * The trailing slash is part of the relative path, so requests go to "posts/" rather than
     * "posts".
     */
    String POSTS = "posts/";
    String COMMENTS = "comments";
    String USERS = "users";

    @GET(POSTS)
    Call<List<Post>> getPostsList();

    /**
     * One id is sent but the reply is still parsed as a list, so callers pick the user out of it.
     */
    @GET(USERS)
    Call<List<User>> getUserInformation(
            @Query ("id")int userId
    );

    @GET(COMMENTS)
    Call<List<Comment>> getCommentList(
            @Query("postId") int postId
    );

}
