/*
 * Shows a list of posts in a RecyclerView and hands a tapped post back to the posts view. Each row
 * is the platform's single-line list item, whose root is itself the TextView the holder keeps. The
 * adapter keeps a reference to the list it was given, so the count and the rows follow that list's
 * current contents.
 */
package com.dorvozo.colombia.app.posts;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvozo.colombia.app.data.Post;

import java.util.List;

/**
 * One row per post, showing its title; a tap goes to the view's onPostClicked.
 */
public class PostsAdapter extends RecyclerView.Adapter<PostsAdapter.ViewHolder> {
    private final List<Post> posts;
    private final PostsContract.View view;

    PostsAdapter(List<Post> posts, PostsContract.View view) {
        this.posts = posts;
        this.view = view;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Post post = posts.get(position);
        holder.tvTitle.setText(post.getTitle());
        // Holders are reused for other positions, so each bind sets a new listener that captures
        // the post bound here.
        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.onPostClicked(post);
            }
        });
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        ViewHolder(TextView itemView) {
            super(itemView);
            tvTitle = itemView;
        }
    }
}
