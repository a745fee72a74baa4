/*
 * Feeds a RecyclerView with one row per comment from the list the constructor receives. Each row
 * is inflated from row_comment, and onBindViewHolder fills it from the comment at that position.
 */
package com.dorvozo.colombia.app.posts;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvozo.colombia.app.R;
import com.dorvozo.colombia.app.data.Comment;

import java.util.List;

/**
 * One row per comment: its author's name and email, and its body.
 */
public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.ViewHolder> {
    /**
     * Kept as given, not copied; later changes to the list appear only after the RecyclerView is
     * notified of them.
     */
    private final List<Comment> comments;

    CommentsAdapter(List<Comment> comments) {
        this.comments = comments;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position runs from 0 to getItemCount() - 1.
        Comment comment = comments.get(position);
        holder.tvName.setText(comment.getName());
        holder.tvEmail.setText(comment.getEmail());
        holder.tvBody.setText(comment.getBody());
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Looks up the three text views once per row view, so binding only has to set text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvEmail;
        TextView tvBody;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.comment_name);
            tvEmail = itemView.findViewById(R.id.comment_email);
            tvBody = itemView.findViewById(R.id.comment_body);
        }
    }
}
