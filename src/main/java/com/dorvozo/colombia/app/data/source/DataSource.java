/*
 * Read operations deliver through a BaseCallback. The save, update and remove methods return
 * nothing and report no outcome.
 */
package com.dorvozo.colombia.app.data.source;

import com.dorvozo.colombia.app.data.Comment;
import com.dorvozo.colombia.app.data.Post;
import com.dorvozo.colombia.app.data.User;
import com.dorvozo.colombia.app.data.webservice.BaseCallback;

import java.util.List;

/**
 * Main entry point for accessing posts, comments and user data.
 */
public interface DataSource {

    void getAllPosts(BaseCallback<List<Post>> baseCallback);

    void getFavoritePosts(BaseCallback<List<Post>> baseCallback);

    void getComments(BaseCallback<List<Comment>> baseCallback, int postId);

    void refreshPosts(BaseCallback<List<Post>> baseCallback);

    void removeAllPosts();

    void saveAllPosts(List<Post> posts);

    void removePost(Post post);

    void updatePost(Post post);

    void saveAllComments(List<Comment> comments);

    void saveUserInformation(User user);

    /**
     * User data for one id is delivered as a list rather than a single User.
     */
    void getUserInformation(BaseCallback<List<User>> baseCallback, int id);
}
