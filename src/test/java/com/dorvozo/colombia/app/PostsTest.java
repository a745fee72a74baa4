/*
 * Robolectric test of the posts reader, reached from its own launcher entry. It checks that the
 * manifest resolves PostsActivity for ACTION_MAIN with CATEGORY_LAUNCHER, then waits for the list
 * to load, reloads it with the floating button and opens one post's detail screen. Loading is
 * asynchronous, so each check first waits with waitFor and then idles before counting.
 */
package com.dorvozo.colombia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvozo.colombia.app.posts.PostDetailActivity;
import com.dorvozo.colombia.app.posts.PostsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Job 19: the posts reader's launcher entry, its list, its reload, and a post's detail with its author and comments. */
public class PostsTest extends AppTestBase {

    @Test
    public void thePostsListReloadsAndOpensADetail() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<String> entries = new ArrayList<>();
        // Collects, by class name, every activity the package manager resolves for the launcher
        // intent.
        for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            entries.add(entry.activityInfo.name);
        }
        assertTrue(entries.contains(PostsActivity.class.getName()));
        PostsActivity posts = start(PostsActivity.class, null);
        assertEquals("Posts", posts.getSupportActionBar().getTitle());
        RecyclerView list = posts.findViewById(R.id.post_list_view);
        waitFor(() -> list.getAdapter() != null);
        idle();
        assertEquals(3, list.getAdapter().getItemCount());
        RecyclerView.Adapter<?> first = list.getAdapter();
        click(posts.findViewById(R.id.fab));
        // The reload installs a new adapter object while the count stays 3, so only the adapter's
        // identity shows that the reload happened.
        waitFor(() -> list.getAdapter() != first);
        idle();
        assertEquals(3, list.getAdapter().getItemCount());

        View title = findText(list, "Cómo instalar un pluviómetro");
        assertNotNull(title);
        title.performClick();
        PostDetailActivity detail = next(posts, PostDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        // The post's author and the comment's author are both awaited before the rest of the
        // detail is checked, since the screen fills them in separately.
        waitFor(() -> findText(screen, "Andrés Cardona") != null && findText(screen, "Jorge Ospina") != null);
        assertNotNull(findText(screen, "Ubíquelo lejos de árboles y techos, a un metro y medio del suelo."));
        assertNotNull(findText(screen, "andres@aguas.example"));
        assertNotNull(findText(screen, "+57 320 555 0202"));
        assertNotNull(findText(screen, "aguas.example"));
        assertNotNull(findText(screen, "¿Sirve uno de plástico?"));
        // The comment list holds exactly the one comment shown above.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.post_comment_list_view)).getAdapter().getItemCount());
    }
}
