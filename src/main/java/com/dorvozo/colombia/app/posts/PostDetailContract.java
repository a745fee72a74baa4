/*
 * Pairs a post detail view with its presenter. The presenter is asked by id for user information
 * and comments, and to update a post. The view shows a user and a comment list, and gets its
 * presenter through BaseView.
 */
package com.dorvozo.colombia.app.posts;

import com.dorvozo.colombia.app.BaseView;
import com.dorvozo.colombia.app.data.Comment;
import com.dorvozo.colombia.app.data.Post;
import com.dorvozo.colombia.app.data.User;

import java.util.List;

public class PostDetailContract<T> {

    interface View extends BaseView<Presenter> {

        void updateUserInformation(User user);

        void updateComments(List<Comment> comments);
    }

    interface Presenter {

        void getUserInformation(int id);

        void getComments(int id);

        void updatePost(Post post);
    }

}
