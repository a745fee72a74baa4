/*
 * Displays a post's body, its author's contact data and its comments, with a PostDetailPresenter
 * doing the loading. The Post arrives through the fragment arguments that newInstance sets. In
 * onViewCreated, the presenter's constructor calls setPresenter on this view, and that must happen
 * before the presenter field is used. The presenter then requests the author and the comments, and
 * the answers come back asynchronously through updateUserInformation and updateComments.
 */
package com.dorvozo.colombia.app.posts;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvozo.colombia.app.Injection;
import com.dorvozo.colombia.app.R;
import com.dorvozo.colombia.app.data.Comment;
import com.dorvozo.colombia.app.data.Post;
import com.dorvozo.colombia.app.data.User;

import java.util.List;

/**
 * A post's body, its author's contact data and its comments.
 */
public class PostDetailFragment extends Fragment implements PostDetailContract.View {

    @BindView(R.id.post_description)
    TextView tvDescription;
    @BindView(R.id.post_user_name)
    TextView tvUserName;
    @BindView(R.id.post_user_email)
    TextView tvUserEmail;
    @BindView(R.id.post_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.post_user_website)
    TextView tvUserWebsite;
    @BindView(R.id.post_comment_list_view)
    RecyclerView rvPostComments;

    /**
     * Set only by the presenter through setPresenter; it stays null until onViewCreated builds
     * one.
     */
    private PostDetailContract.Presenter presenter;

    /**
     * Stores the post under Post's simple name; onViewCreated reads it back with the same key.
     */
    public static PostDetailFragment newInstance(Post post) {
        PostDetailFragment fragment = new PostDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(Post.class.getSimpleName(), post);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_post_detail, container, false);
        ButterKnife.bind(this, fragmentView);
        // A RecyclerView shows nothing without a layout manager, so it is set here, before any
        // adapter arrives.
        rvPostComments.setLayoutManager(new LinearLayoutManager(getContext()));
        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Post post = getArguments().getParcelable(Post.class.getSimpleName());
        tvDescription.setText(post.getBody());
        // The new presenter is not stored here; its constructor passes itself back through
        // setPresenter, which fills the field used on the next lines.
        new PostDetailPresenter(Injection.providePostsRepository(getContext()), this);
        // The author is looked up by the post's userId and the comments by its id; both answer
        // later, in either order.
        presenter.getUserInformation(post.getUserId());
        presenter.getComments(post.getId());
    }

    @Override
    public void updateUserInformation(User user) {
        tvUserName.setText(user.getName());
        tvUserEmail.setText(user.getEmail());
        tvUserPhone.setText(user.getPhone());
        tvUserWebsite.setText(user.getWebsite());
    }

    @Override
    public void updateComments(List<Comment> comments) {
        // Each time comments arrive, a new adapter replaces the whole list.
        rvPostComments.setAdapter(new CommentsAdapter(comments));
    }

    @Override
    public void setPresenter(PostDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
