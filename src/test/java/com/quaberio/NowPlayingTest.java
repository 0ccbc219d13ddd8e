/*
 * Covers the now-playing area: the song title, artist and cover after launch, the lyrics overlay
 * and the ways it closes, and the alert for songs without lyrics. It also covers how metadata
 * broadcasts are split into title and artist. Metadata is injected by sending the broadcast the
 * service uses, carrying a Stream as a Serializable extra.
 */
package com.quaberio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quaberio.ebsfm.R;
import com.quaberio.service.MyAudioService;
import com.quaberio.theme.ThemeManager;

import java.net.URI;

import net.valbevio.streamscraper.Stream;

import org.junit.Test;

public class NowPlayingTest extends AppTestBase {
    private String coverClass() {
        Object cover = ((ImageView) mActivity.findViewById(R.id.ivCoverAlbum)).getDrawable();
        // Gives an empty string when there is no cover and the drawable's class name otherwise, so
        // callers can wait for a PicassoDrawable.
        return cover == null ? "" : cover.getClass().getSimpleName();
    }

    @Test
    public void theStreamsCurrentSongShowsWithItsCover() {
        launch();
        assertEquals("Morning Light", text(mActivity, R.id.txtSongTitle));
        assertEquals("The Sample Band", text(mActivity, R.id.txtArtist));
        assertTrue(mHost.runUntil(() -> coverClass().equals("PicassoDrawable"), WAIT));
    }

    @Test
    public void lyricsOpenInTheOverlayAndBackClosesIt() {
        launch();
        mHost.runUntil(() -> coverClass().equals("PicassoDrawable"), WAIT);
        click(mActivity.findViewById(R.id.txtLyrics));
        FrameLayout overlay = mActivity.findViewById(R.id.flLyrics);
        assertEquals("Morning Light", text(overlay, R.id.txtTitle));
        assertEquals("The Sample Band", text(overlay, R.id.txtArtist));
        assertTrue(text(overlay, R.id.txtLyric).startsWith("Morning light on an empty street"));

        mActivity.onBackPressed();
        mHost.run(50);
        // Back removes the overlay's content rather than hiding the frame, so its child count
        // drops to zero.
        assertEquals(0, overlay.getChildCount());

        // Picking a page in the navigation panel closes the lyrics as well as the panel.
        click(mActivity.findViewById(R.id.txtLyrics));
        click(mActivity.findViewById(R.id.ibSettings));
        // Longer runs than a click's 50 give the navigation panel time to open before its list is
        // clicked.
        mHost.run(900);
        // Row 2 selects pager page 2, as the last assertion checks.
        clickItem(mActivity.findViewById(R.id.lvNavigationSliding), 2);
        mHost.run(900);
        assertEquals(0, overlay.getChildCount());
        assertEquals(View.GONE, mActivity.findViewById(R.id.lvNavigationSliding).getVisibility());
        assertEquals(2, pager().getCurrentItem());
    }

    @Test
    public void songWithoutLyricsShowsNotAvailable() {
        launch();
        // Switches to another station's theme and restarts playback on its stream URL, whose
        // current song has no lyrics.
        ThemeManager.setTheme(ThemeManager.THEME_MERDEKA);
        mActivity.resetTheme();
        mActivity.doStop();
        mActivity.doPlay(ThemeManager.getStreamingURL());
        assertTrue(mHost.runUntil(() -> text(mActivity, R.id.txtSongTitle).equals("Slow River"), WAIT));
        mHost.runUntil(() -> coverClass().equals("PicassoDrawable"), WAIT);

        click(mActivity.findViewById(R.id.txtLyrics));
        // No overlay content is added; an alert with the not-available message shows instead.
        assertEquals(0, ((FrameLayout) mActivity.findViewById(R.id.flLyrics)).getChildCount());
        assertEquals(mActivity.getString(R.string.error_lyric_not_available_message),
                text(latestAlert().getWindow().getDecorView(), android.R.id.message));
    }

    private void metadata(String song) {
        // Sends the broadcast the audio service uses for metadata, built for the current station's
        // stream URL.
        mActivity.sendBroadcast(new Intent(MyAudioService.METADATA_ACTION).putExtra("stream", new Stream(URI.create(ThemeManager.getStreamingURL()), song)));
        mHost.run(50);
    }

    @Test
    public void metadataSplitsTitleAndArtistAndKeepsTheFirstTwoParts() {
        launch();
        // The song string is split at its dashes: with three parts the first becomes the title and
        // the second the artist, and the rest is dropped.
        metadata("Hello - Adele - Live");
        assertEquals("Hello", text(mActivity, R.id.txtSongTitle));
        assertEquals("Adele", text(mActivity, R.id.txtArtist));
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.txtArtist).getVisibility());
    }

    @Test
    public void metadataWithoutSeparatorIsAllTitleAndHidesTheArtist() {
        launch();
        // With no dash the whole string becomes the title, and the artist view is hidden rather
        // than just emptied.
        metadata("Station Jingle");
        assertEquals("Station Jingle", text(mActivity, R.id.txtSongTitle));
        assertEquals(View.GONE, mActivity.findViewById(R.id.txtArtist).getVisibility());
    }
}
