/*
 * Checks detail fragments away from the main screen. Each fragment is added to a bare
 * FragmentActivity, and the tests then read its views, rebuild its view by detach and attach, or
 * remove it. This shows that views and nested children are built once per view and go away with
 * their host. These tests never call launch, so mActivity stays null and the base teardown only
 * stops the player.
 */
package com.quaberio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.quaberio.data.NewsEventData;
import com.quaberio.data.PhotoData;
import com.quaberio.data.ProgramData;
import com.quaberio.data.VideoData;
import com.quaberio.ebsfm.R;
import com.quaberio.fragments.NewsEventDetailsFragment;
import com.quaberio.fragments.PhotoGalleryFragment;
import com.quaberio.fragments.ProgramDetails2Fragment;
import com.quaberio.fragments.VideoPlayerFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DetailFragmentsTest extends AppTestBase {
    private View show(Fragment fragment) {
        // A new host activity for each call keeps the fragments apart, and commitNow makes the
        // view exist before getView is read.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        mHost.run(50);
        return fragment.getView();
    }

    @Test
    public void videoPlayerFragmentShowsItsTitleAndCuesItsVideo() {
        VideoData video = new VideoData();
        // The assertion below expects the slot's text to name the id at the end of this URL and to
        // report the video as cued, not playing.
        video.youtube = "https://www.youtube.com/embed/SAMPLEvid12";
        video.title = "Studio tour";
        VideoPlayerFragment fragment = VideoPlayerFragment.getFragment(video);
        View root = show(fragment);
        assertEquals("Studio tour", text(root, R.id.txtTitle));
        FrameLayout slot = root.findViewById(R.id.fragment_youtube_player);
        assertEquals("YouTube video SAMPLEvid12 (cued)", ((TextView) slot.getChildAt(0)).getText().toString());

        // The nested player goes with the fragment that holds it.
        FragmentManager manager = fragment.getParentFragmentManager();
        manager.beginTransaction().remove(fragment).commitNow();
        assertTrue(manager.getFragments().isEmpty());
    }

    /**
     * Detaching destroys the fragment's view and attaching creates it again, while the fragment
     * object and its data stay. The counts checked after it therefore show whether view setup adds
     * to what the first setup built.
     */
    private static void rebuildView(Fragment fragment) {
        FragmentManager manager = fragment.getParentFragmentManager();
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
    }

    @Test
    public void galleriesBuiltAgainWithTheirViewShowEachImageOnce() {
        String gallery = "\"gallery\": [{\"title\": \"a\"}, {\"title\": \"b\"}]";
        NewsEventDetailsFragment news = NewsEventDetailsFragment.getFragment(new Gson().fromJson(
                "{\"category\": \"news\", \"title\": \"Open day\", \"text\": \"Come\", " + gallery + "}", NewsEventData.class));
        show(news);
        rebuildView(news);
        // Three here, not six: the rebuilt view holds the same items as the first build rather
        // than adding a second set.
        assertEquals(3, ((LinearLayout) news.getView().findViewById(R.id.llDotContainer)).getChildCount());
        assertEquals(3, ((Gallery) news.getView().findViewById(R.id.glGallery)).getCount());

        PhotoGalleryFragment photos = PhotoGalleryFragment.getFragment(new Gson().fromJson(
                "{\"title\": \"Album\", " + gallery + "}", PhotoData.class), 1);
        show(photos);
        rebuildView(photos);
        LinearLayout dots = photos.getView().findViewById(R.id.llDotContainer);
        // Here the dot and gallery counts equal the two gallery entries.
        assertEquals(2, dots.getChildCount());
        assertEquals(R.drawable.circle_on, imageRes((ImageView) dots.getChildAt(1)));
        assertEquals(2, ((Gallery) photos.getView().findViewById(R.id.glGallery)).getCount());
    }

    @Test
    public void programDetails2FragmentShowsTheBigImage() {
        ProgramData program = new Gson().fromJson("{\"title\": \"Sunday Slow Jams\", \"image\": [{\"sma\": "
                + "\"http://api.station1.example/images/missing.png\", \"ori\": \"http://api.station1.example/images/program2.png\"}]}", ProgramData.class);
        ImageView image = show(ProgramDetails2Fragment.getFragment(program)).findViewById(R.id.ivImage);
        // The image loads asynchronously, so the looper runs until the drawable is set or WAIT
        // runs out.
        assertTrue(mHost.runUntil(() -> image.getDrawable() != null, WAIT));
    }
}
