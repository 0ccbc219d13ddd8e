/*
 * Moves through the pager pages of the launched app and drives each one as a user would. The pages
 * covered are the home banners and social links, chart and on-demand playback, and the crew, photo
 * and video, program, news and event lists with their detail views. The theme-driven About Us and
 * privacy pages are checked too. openPage moves the pager without animation and returns the page
 * fragment's view, which later lookups search. Rows come from row(), so they reflect the data
 * after each change. Back presses follow each drill-down to show the list returns and the detail
 * views are removed.
 */
package com.quaberio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quaberio.data.BannerData;
import com.quaberio.ebsfm.R;
import com.quaberio.fragments.BannerFragment;
import com.quaberio.fragments.CrewFragment;
import com.quaberio.fragments.PhotoVideoFragment;
import com.quaberio.main.MyApplication;
import com.quaberio.main.MyVideoPlayer;
import com.quaberio.service.MyAudioService;

import org.junit.Test;
import org.robolectric.Robolectric;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class PagesTest extends AppTestBase {
    /**
     * The live stream that launch starts. Playback tests wait for the service URL to return to it
     * once an episode ends or is stopped.
     */
    private static final String STREAM = "http://streaming.station1.example:8100";

    private View openPage(int position) {
        // Passing false skips the scroll animation so the page is current at once, and the short
        // run lets it create its view.
        pager().setCurrentItem(position, false);
        mHost.run(100);
        return page(position).getView();
    }

    private <T extends View> T find(View root, int id) {
        return root.findViewById(id);
    }

    private boolean isShown(View root, int id) {
        return find(root, id).getVisibility() == View.VISIBLE;
    }

    private static int count(AbsListView list) {
        // A list whose adapter is not set yet counts as empty, so runUntil can poll before the
        // page's data arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    @Test
    public void homeBannersPageVerticallyAndOpenTheirLinksAsDoSocialLinks() {
        launch();
        View home = page(0).getView();
        VerticalViewPager banners = find(home, R.id.verticalViewPager);
        // Waits until both banners are in the adapter and both banner views are attached to the
        // carousel.
        assertTrue(mHost.runUntil(() -> banners.getAdapter().getCount() == 2 && banners.getChildCount() == 2, WAIT));
        int shown = banners.getCurrentItem();
        // A run of 5200 must see the carousel advance on its own.
        mHost.run(5200);
        assertNotEquals(shown, banners.getCurrentItem());

        // The banner's tag holds its BannerData, whose url the started view intent must carry as
        // its data.
        ImageView banner = find(banners.getChildAt(0), R.id.ivImage);
        click(banner);
        Intent link = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(((BannerData) banner.getTag()).url, link.getDataString());

        LinearLayout social = find(home, R.id.llSocialContainer);
        // Three social links are expected from the served data, and the first is titled Social.
        assertTrue(mHost.runUntil(() -> social.getChildCount() == 3, WAIT));
        assertEquals("Social", text(social.getChildAt(0), R.id.txtTitle));
        click(social.getChildAt(0));
        assertEquals("http://social.example/station1", nextStartedActivity().getDataString());

        // A turned screen keeps no banner pages outside the home page, and the old carousel stops
        // with its view.
        mController.recreate();
        mActivity = mController.get();
        assertTrue(mActivity.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof BannerFragment));
        // banners still refers to the old activity's carousel, so an unchanged position after
        // another 5200 shows its timer stopped along with its view.
        int lastShown = banners.getCurrentItem();
        mHost.run(5200);
        assertEquals(lastShown, banners.getCurrentItem());
    }

    @Test
    public void crewPhotoAndVideoResultsArrivingAfterThePageIsGoneAreDropped() {
        // Drains pending main-thread work first, so the idle check afterwards only sees what the
        // callbacks below post.
        shadowOf(Looper.getMainLooper()).idle();
        CrewFragment crew = new CrewFragment();
        // These fragments are created with new and never attached. Each callback gets a null
        // result and must neither throw nor queue work.
        crew.onGetCrewThreadReturned(null);
        crew.onGetCrewDetailThreadReturned(null);
        PhotoVideoFragment photoVideo = new PhotoVideoFragment();
        photoVideo.onGetGalleryThreadReturned(null);
        photoVideo.onGetVideoThreadReturned(null);
        // An idle looper means every callback returned without posting anything.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void chartEntryPlaysAndTheLiveStreamComesBackWhenItEnds() {
        launch();
        ListView list = find(openPage(1), R.id.lvListView);
        assertTrue(mHost.runUntil(() -> count(list) == 3, WAIT));
        View first = row(list, 0);
        assertEquals("Morning Light", text(first, R.id.txtTitle));
        assertEquals("The Sample Band", text(first, R.id.txtArtist));

        // Pressing play on a chart row switches the service from the live stream to that entry's
        // mp3 and records the entry as the chart item now playing.
        click(find(first, R.id.ibPlay));
        assertEquals(1, MyApplication.mCurrPlayChartData.id);
        assertEquals("http://api.station1.example/audio/chart1.mp3", MyAudioService.URL);
        // row() rebuilds the row, so the icon reflects the adapter's new state: pause on the
        // playing entry.
        assertEquals(R.drawable.player_pause, imageRes(find(row(list, 0), R.id.ibPlay)));

        // The mp3 lasts two seconds.
        assertTrue(mHost.runUntil(() -> STREAM.equals(MyAudioService.URL), WAIT));
        assertNull(MyApplication.mCurrPlayChartData);
        assertEquals(R.drawable.player_play, imageRes(find(row(list, 0), R.id.ibPlay)));
    }

    @Test
    public void chartVideoOpensThePlayerAndTheStreamResumesOnReturn() {
        launch();
        ListView list = find(openPage(1), R.id.lvListView);
        assertTrue(mHost.runUntil(() -> count(list) == 3, WAIT));
        // The third entry has no video, so its button is hidden.
        assertEquals(View.GONE, find(row(list, 2), R.id.btnVideo).getVisibility());
        click(find(row(list, 0), R.id.btnVideo));
        // Opening a video stops the audio before the player starts.
        assertTrue(!MyAudioService.isMediaPlaying());
        // peek leaves the intent queued. The video URL travels as the intent action and the title
        // as an extra.
        Intent video = shadowOf(mActivity).peekNextStartedActivityForResult().intent;
        assertEquals(MyVideoPlayer.class.getName(), video.getComponent().getClassName());
        assertEquals("https://www.youtube.com/watch?v=SAMPLEchrt1", video.getAction());
        assertEquals("Morning Light", video.getStringExtra("title"));

        // Returning from the player restarts the live stream, even when the result is a cancel.
        shadowOf(mActivity).receiveResult(video, Activity.RESULT_CANCELED, null);
        mHost.run(50);
        assertEquals(STREAM, MyAudioService.URL);
        assertTrue(MyAudioService.isMediaPlaying());
    }

    @Test
    public void crewDetailsAreFetchedOnceThenComeFromMemory() throws Exception {
        launch();
        View crew = openPage(2);
        GridView grid = find(crew, R.id.gvGridView);
        assertTrue(mHost.runUntil(() -> count(grid) == 2, WAIT));
        assertEquals("Alex", text(row(grid, 0), R.id.txtNickname));

        clickItem(grid, 0);
        // Details load asynchronously into flDetails, and the main grid becomes invisible rather
        // than gone.
        assertTrue(mHost.runUntil(() -> ((ViewGroup) find(crew, R.id.flDetails)).getChildCount() > 0, WAIT));
        assertEquals("Alex Sample", text(crew, R.id.txtFullName));
        assertEquals("Mornings are for loud guitars.", text(crew, R.id.txtMotto));
        assertEquals(View.INVISIBLE, find(crew, R.id.llMainContainer).getVisibility());

        // Back closes the details, empties flDetails and shows the grid again.
        mActivity.onBackPressed();
        mHost.run(50);
        assertTrue(isShown(crew, R.id.llMainContainer));
        assertEquals(0, ((ViewGroup) find(crew, R.id.flDetails)).getChildCount());

        // With an empty data directory nothing can be fetched. Details showing at once on the
        // second click, with no wait, must therefore have come from memory.
        serveData();
        clickItem(grid, 0);
        assertEquals("Alex Sample", text(crew, R.id.txtFullName));
    }

    @Test
    public void photoAlbumOpensGridThenGalleryAndVideoTabOpensThePlayer() {
        launch();
        View root = openPage(3);
        ListView list = find(root, R.id.lvListView);
        assertTrue(mHost.runUntil(() -> count(list) > 0, WAIT));
        assertEquals("Behind the scenes", text(row(list, 0), R.id.txtTitle));
        // Tapping an album opens a grid of its three images in the same page.
        clickItem(list, 0);
        mHost.run(100);
        GridView grid = find(root, R.id.gvGrid);
        assertEquals(3, count(grid));

        // Tapping the second image opens the gallery with that image's dot on and the others off.
        clickItem(grid, 1);
        mHost.run(100);
        LinearLayout dots = find(root, R.id.llDotContainer);
        assertEquals(3, dots.getChildCount());
        assertEquals(R.drawable.circle_on, imageRes((ImageView) dots.getChildAt(1)));
        assertEquals(R.drawable.circle_off, imageRes((ImageView) dots.getChildAt(0)));

        // Each back press undoes one level: first the gallery goes, then the grid, and then the
        // album list shows again.
        mActivity.onBackPressed();
        mHost.run(50);
        assertNull(root.findViewById(R.id.glGallery));
        mActivity.onBackPressed();
        mHost.run(50);
        assertNull(root.findViewById(R.id.gvGrid));
        assertTrue(isShown(root, R.id.llMainContainer));

        // The video tab refills the same list with two videos.
        click(find(root, R.id.btnVideo));
        assertTrue(mHost.runUntil(() -> count(list) == 2, WAIT));
        assertEquals("Live session: The Sample Band", text(row(list, 0), R.id.txtTitle));
        clickItem(list, 0);
        Intent video = shadowOf(mActivity).peekNextStartedActivityForResult().intent;
        // Builds the player from the intent the page would start, because Robolectric records
        // started activities without launching them.
        MyVideoPlayer player = Robolectric.buildActivity(MyVideoPlayer.class, video).setup().get();
        mHost.run(50);
        assertEquals("Live session: The Sample Band", text(player, R.id.txtTitle));
        FrameLayout slot = player.findViewById(R.id.fragment_youtube_player);
        // Started from the list, the video plays rather than being cued as in the video fragment
        // test.
        assertEquals("YouTube video SAMPLEvid11 (playing)", ((TextView) slot.getChildAt(0)).getText().toString());
    }

    @Test
    public void programOpensDetailsWithRenderedTextAndBackReturns() {
        launch();
        View root = openPage(4);
        ListView list = find(root, R.id.lvListView);
        assertTrue(mHost.runUntil(() -> count(list) == 2, WAIT));
        assertEquals("Mon - Fri, 06:00 - 10:00", text(row(list, 0), R.id.txtDayTime));
        clickItem(list, 0);
        mHost.run(100);
        View details = ((ViewGroup) find(root, R.id.flDetails)).getChildAt(0);
        assertEquals("The Breakfast Show", text(details, R.id.txtTitle));
        String body = text(details, R.id.txtDetails);
        // The body is rendered text, so only its start is checked, and the message argument prints
        // the whole body on failure.
        assertTrue(body, body.startsWith("The Breakfast Show on Station One."));
        // The program image arrives later, once it has loaded.
        assertTrue(mHost.runUntil(() -> ((ImageView) find(details, R.id.ivImage)).getDrawable() != null, WAIT));

        mActivity.onBackPressed();
        mHost.run(50);
        assertTrue(isShown(root, R.id.llMainContainer));
        // Back clears flDetails and shows the list again.
        assertEquals(0, ((ViewGroup) find(root, R.id.flDetails)).getChildCount());
    }

    @Test
    public void newsAndEventsTabsOpenDetailsWithBodyAndGallery() {
        launch();
        View root = openPage(5);
        ListView list = find(root, R.id.lvListView);
        assertTrue(mHost.runUntil(() -> count(list) > 0, WAIT));
        assertEquals("Station One moves to a new studio", text(row(list, 0), R.id.txtTitle));
        clickItem(list, 0);
        mHost.run(100);
        View details = ((ViewGroup) find(root, R.id.flDetails)).getChildAt(0);
        // The details view shows the item's category, title and body, and a gallery with three
        // dots.
        assertEquals("NEWS", text(details, R.id.txtCategory));
        assertEquals("Station One moves to a new studio", text(details, R.id.txtTitle));
        assertTrue(text(details, R.id.txtDetails).startsWith("Station One is broadcasting from a brand new studio"));
        assertEquals(3, ((LinearLayout) find(details, R.id.llDotContainer)).getChildCount());

        mActivity.onBackPressed();
        mHost.run(50);
        // The event tab reuses the same list view, so the wait is for its first row's title to
        // change to the first event.
        click(find(root, R.id.btnEvent));
        assertTrue(mHost.runUntil(() -> text(row(list, 0), R.id.txtTitle).equals("Summer Sample Fest in the park"), WAIT));
        assertEquals(2, count(list));
    }

    @Test
    public void onDemandRowExpandsAndItsEpisodePlaysAndStops() {
        launch();
        ListView list = find(openPage(6), R.id.lvListView);
        assertTrue(mHost.runUntil(() -> count(list) == 2, WAIT));
        // Rows start clamped to three lines of text, and tapping a row lifts the limit to
        // Integer.MAX_VALUE.
        assertEquals(3, ((TextView) find(row(list, 0), R.id.txtText)).getMaxLines());
        clickItem(list, 0);
        assertEquals(Integer.MAX_VALUE, ((TextView) find(row(list, 0), R.id.txtText)).getMaxLines());

        // The second row's play button starts that episode's mp3 and marks it current. Pressing it
        // again clears it and brings back the live stream.
        click(find(row(list, 1), R.id.ibPlay));
        assertEquals(2, MyApplication.mCurrPlayNetcastData.id);
        assertEquals("http://api.station1.example/audio/netcast2.mp3", MyAudioService.URL);
        assertEquals(R.drawable.player_pause, imageRes(find(row(list, 1), R.id.ibPlay)));

        click(find(row(list, 1), R.id.ibPlay));
        assertNull(MyApplication.mCurrPlayNetcastData);
        assertEquals(STREAM, MyAudioService.URL);
    }

    @Test
    public void aboutUsShowsTheStationsThemeText() {
        launch();
        // Theme text is read only from the cache, so it is waited for and applied before the page
        // is opened.
        applyCachedTheme();
        View root = openPage(7);
        assertEquals("ABOUT US", text(root, R.id.txtHeaderTitle));
        assertEquals("Station One plays the best sample music, day and night. Studio: 1 Example Street.", text(root, R.id.txtContent));
    }

    @Test
    public void privacyPolicyShowsTheStationsAssetWithoutItsHead() {
        launch();
        View root = openPage(8);
        assertEquals("Privacy Policy", text(root, R.id.txtHeaderTitle));
        // The content must begin with the policy's title line and a newline, with nothing from the
        // document before it.
        assertTrue(text(root, R.id.txtContent).startsWith("Privacy Policy - Station One\n"));
    }
}
