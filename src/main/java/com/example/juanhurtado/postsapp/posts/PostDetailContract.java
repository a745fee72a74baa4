/*
 * Declares the post-detail roles: a presenter that loads a user by id, loads comments by post id
 * and updates a post, and a view it feeds with that user and that comment list. Both interfaces
 * are package-private.
 */
package com.example.juanhurtado.postsapp.posts;

import com.example.juanhurtado.postsapp.BaseView;
import com.example.juanhurtado.postsapp.data.Comment;
import com.example.juanhurtado.postsapp.data.Post;
import com.example.juanhurtado.postsapp.data.User;

import java.util.List;

public class PostDetailContract<T> {

    interface View extends BaseView<Presenter>{
        void updateUserInformation(User user);

        void updateComments(List<Comment> comments);
    }

    interface Presenter{
        void getUserInformation(int userId);

        void getComments(int postId);

        void updatePost(Post post);
    }
}
