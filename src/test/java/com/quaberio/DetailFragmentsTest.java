package com.quaberio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.quaberio.data.ProgramData;
import com.quaberio.data.VideoData;
import com.quaberio.ebsfm.R;
import com.quaberio.fragments.ProgramDetails2Fragment;
import com.quaberio.fragments.VideoPlayerFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DetailFragmentsTest extends AppTestBase {
    private View show(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        mHost.run(50);
        return fragment.getView();
    }

    @Test
    public void videoPlayerFragmentShowsItsTitleAndCuesItsVideo() {
        VideoData video = new VideoData();
        video.youtube = "https://www.youtube.com/embed/SAMPLEvid12";
        video.title = "Studio tour";
        View root = show(VideoPlayerFragment.getFragment(video));
        assertEquals("Studio tour", text(root, R.id.txtTitle));
        FrameLayout slot = root.findViewById(R.id.fragment_youtube_player);
        assertEquals("YouTube video SAMPLEvid12 (cued)", ((TextView) slot.getChildAt(0)).getText().toString());
    }

    @Test
    public void programDetails2FragmentShowsTheBigImage() {
        ProgramData program = new Gson().fromJson("{\"title\": \"Sunday Slow Jams\", \"image\": [{\"sma\": "
                + "\"http://api.station1.example/images/missing.png\", \"ori\": \"http://api.station1.example/images/program2.png\"}]}", ProgramData.class);
        ImageView image = show(ProgramDetails2Fragment.getFragment(program)).findViewById(R.id.ivImage);
        assertTrue(mHost.runUntil(() -> image.getDrawable() != null, WAIT));
    }
}
