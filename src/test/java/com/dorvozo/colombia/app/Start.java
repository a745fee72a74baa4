/*
 * Runs the app's two launcher screens under Robolectric so they can be looked at without a device.
 * Each method starts an activity, prints its visible texts to standard output and writes a PNG of
 * the window under target. GraphicsMode NATIVE makes Robolectric draw with real graphics, so the
 * Canvas in save fills the bitmap with actual pixels.
 */
package com.dorvozo.colombia.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvozo.colombia.app.login.LoginActivity;
import com.dorvozo.colombia.app.posts.PostsActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start commands (see the README), not tests: the backend stand-in and a launcher entry,
 * LoginActivity or PostsActivity, whose texts it prints and whose screen it saves in target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTestBase {

    @Test
    public void start() throws Exception {
        View screen = start(LoginActivity.class, null).getWindow().getDecorView();
        print(screen);
        save(screen, "target/login.png");
    }

    /** The second launcher entry: the posts reader, once its list has come. */
    @Test
    public void posts() throws Exception {
        PostsActivity posts = start(PostsActivity.class, null);
        RecyclerView list = posts.findViewById(R.id.post_list_view);
        // Waits for the list's adapter and then idles so the rows are laid out before printing and
        // saving.
        waitFor(() -> list.getAdapter() != null);
        idle();
        View screen = posts.getWindow().getDecorView();
        print(screen);
        save(screen, "target/posts.png");
    }

    private static void save(View screen, String file) throws Exception {
        // Sized to the window's laid-out size; a window with zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not exist.
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text view prints its hint in brackets, so empty form fields still show up
            // in the output.
            System.out.println(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        } else if (view.getContentDescription() != null) {
            // A non-text view with a content description prints it in angle brackets.
            System.out.println("<" + view.getContentDescription() + ">");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
