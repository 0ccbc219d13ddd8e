/*
 * Checks data rules that need no running main screen: theme image choice, banner and per-type
 * image URL fallbacks, preferences kept per station, YouTube id extraction and ShoutCast scraping.
 * Data objects are built by Gson from inline JSON. The image helper builds the one-element image
 * array used by the image tests, and the last test brings up StubServers to answer the scraper.
 */
package com.quaberio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.quaberio.data.BannerData;
import com.quaberio.data.ChartData;
import com.quaberio.data.CrewData;
import com.quaberio.data.CrewDetailData;
import com.quaberio.data.GalleryData;
import com.quaberio.data.MobileThemeData;
import com.quaberio.data.MySharedPref;
import com.quaberio.data.NewsEventData;
import com.quaberio.tools.Utils;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.valbevio.streamscraper.ScrapeException;
import net.valbevio.streamscraper.Stream;
import net.valbevio.streamscraper.scraper.ShoutCastScraper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServers;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private static final Gson GSON = new Gson();

    /**
     * Values are inserted raw, so callers pass quoted strings or null; for example "s", null, null
     * gives [{"sma":"s","med":null,"ori":null}].
     */
    private static String image(String sma, String med, String ori) {
        return "[{\"sma\":" + sma + ",\"med\":" + med + ",\"ori\":" + ori + "}]";
    }

    @Test
    public void themeImagePicksTheNarrowestWiderThanTheScreenElseTheWidest() {
        MobileThemeData theme = GSON.fromJson("{\"mobile_theme\":["
                + "{\"title\":\"bg-480\",\"width\":480,\"url\":\"b480\"},{\"title\":\"logo-bg-720\",\"width\":720,\"url\":\"l720\"},"
                + "{\"title\":\"bg-1080\",\"width\":1080,\"url\":\"b1080\"},{\"title\":\"bg-720\",\"width\":720,\"url\":\"b720\"},"
                + "{\"id\":1,\"title\":\"logo\",\"url\":\"logo\"},{\"id\":13,\"title\":\"TOP\"}]}", MobileThemeData.class);
        // Only bg- titles count for the background. Width 600 gets b720, the narrowest one wider
        // than 600; width 2000 gets b1080, the widest, since none is wider; width 720 also gets
        // b1080, because a width equal to the screen is not wider.
        assertEquals("b720", theme.getBackgroundUrl(600));
        assertEquals("b1080", theme.getBackgroundUrl(2000));
        assertEquals("b1080", theme.getBackgroundUrl(720));
        // The action background comes from the logo-bg entries, and l720 is the only one; an
        // absent about-us entry gives an empty string, not null.
        assertEquals("l720", theme.getActionBgUrl(300));
        assertEquals("logo", theme.getLogoUrl());
        assertEquals("TOP", theme.getChartTitle());
        assertEquals("", theme.getAboutUsContent());
    }

    @Test
    public void bannerUsesTheDashTwoImageInTallFrames() {
        BannerData banner = GSON.fromJson("{\"image\":" + image("\"s.jpg\"", "\"m.jpg\"", "\"a.b/o.jpg\"") + "}", BannerData.class);
        // When the first size argument is smaller than the second, the ori URL gets -2 before its
        // extension; equal sizes keep ori unchanged, and a banner with no image gives an empty
        // string.
        assertEquals("a.b/o-2.jpg", banner.getImageUrl(400, 500));
        assertEquals("a.b/o.jpg", banner.getImageUrl(500, 500));
        assertEquals("", new BannerData().getImageUrl(400, 500));
    }

    @Test
    public void imageUrlsFallBackInTheirOwnOrder() {
        // With sma empty, the chart image comes from med.
        ChartData chart = GSON.fromJson("{\"image\":" + image("\"\"", "\"m\"", "\"o\"") + "}", ChartData.class);
        assertEquals("m", chart.getImageUrl());
        CrewDetailData crew = GSON.fromJson("{\"photo\":" + image("\"s\"", "null", "\"\"") + "}", CrewDetailData.class);
        // With med null and ori empty, both crew getters give sma.
        assertEquals("s", crew.getImageUrl());
        assertEquals("s", crew.getOriImageUrl());
        GalleryData gallery = GSON.fromJson("{\"image\":" + image("null", "null", "null") + "}", GalleryData.class);
        // When every field is null, both gallery getters give an empty string, never null.
        assertEquals("", gallery.getOriImageUrl());
        assertEquals("", gallery.getImageUrl());
        NewsEventData news = GSON.fromJson("{\"image\":" + image("\"s\"", "\"m\"", "\"o\"") + "}", NewsEventData.class);
        // For news the image uses sma while the original uses ori, and a news item with no image
        // gives an empty string.
        assertEquals("s", news.getImageUrl());
        assertEquals("o", news.getOriImageUrl());
        assertEquals("", new NewsEventData().getOriImageUrl());
    }

    @Test
    public void preferencesKeepAStationsListsApart() {
        MySharedPref pref = new MySharedPref(RuntimeEnvironment.getApplication());
        ChartData chart = new ChartData();
        chart.title = "One";
        pref.setChartData(1, new ArrayList<>(Arrays.asList(chart)));
        assertEquals("One", pref.getChartData(1).get(0).title);
        // Stations 1 and 11 are chosen so that a key merely extended by one digit must still find
        // nothing.
        assertEquals(0, pref.getChartData(11).size());

        CrewDetailData first = new CrewDetailData();
        first.name = "first";
        CrewDetailData second = new CrewDetailData();
        second.name = "second";
        // Station 1 with crew 12 and station 11 with crew 2 would both read as 112 if the two
        // numbers were simply joined, so each read returning its own name shows the keys stay
        // apart.
        pref.setCrewDetailData(1, first, 12);
        pref.setCrewDetailData(11, second, 2);
        assertEquals("first", pref.getCrewDetailData(1, 12).name);
        assertEquals("second", pref.getCrewDetailData(11, 2).name);
        // A pair that was never stored reads as null.
        assertNull(pref.getCrewDetailData(1, 2));

        CrewData withPhoto = GSON.fromJson("{\"nickname\":\"a\",\"photo\":" + image("\"s\"", "null", "null") + "}", CrewData.class);
        pref.setCrewData(3, new ArrayList<>(Arrays.asList(withPhoto, new CrewData())));
        // The crew entry with no photo is dropped, so only one of the two stored entries comes
        // back.
        assertEquals(1, pref.getCrewData(3).size());

        pref.setBandLevel((short) 2, (short) -300);
        assertEquals(-300, pref.getBandLevel((short) 2));
        // A band that was never saved reads as 0.
        assertEquals(0, pref.getBandLevel((short) 3));
    }

    @Test
    public void youtubeIdComesFromWatchShortAndEmbedLinks() {
        // The id is found after v= anywhere in the query, in a youtu.be path, or in an embed path
        // with its query ignored; other hosts and null give an empty string.
        assertEquals("abcDEF12345", Utils.getYoutubeVideoId("https://www.youtube.com/watch?v=abcDEF12345&t=3"));
        assertEquals("abcDEF12345", Utils.getYoutubeVideoId("https://www.youtube.com/watch?feature=x&v=abcDEF12345"));
        assertEquals("abcDEF12345", Utils.getYoutubeVideoId("http://youtu.be/abcDEF12345"));
        assertEquals("abcDEF12345", Utils.getYoutubeVideoId("https://www.youtube.com/embed/abcDEF12345?rel=0"));
        assertEquals("", Utils.getYoutubeVideoId("https://video.example/abcDEF12345"));
        assertEquals("", Utils.getYoutubeVideoId(null));
    }

    @Test
    public void shoutCastScraperReadsTheCurrentSongOrFails() throws Exception {
        // Both properties are set before StubServers.start, so they are in place when the servers
        // start.
        System.setProperty("stubs.songSeconds", "1000000");
        System.clearProperty("stubs.data");
        StubServers.start();
        List<Stream> streams = new ShoutCastScraper().scrape(new URI("http://streaming.station1.example:8100"));
        assertEquals(1, streams.size());
        assertEquals("Morning Light - The Sample Band", streams.get(0).getCurrentSong());

        // Each of these addresses, including local port 9, must throw ScrapeException instead of
        // returning streams, and its message must name the host.
        for (String url : new String[] {"http://api.station1.example/api/chart", "http://api.station3.example/", "http://localhost:9/"}) {
            try {
                new ShoutCastScraper().scrape(new URI(url));
                fail(url);
            } catch (ScrapeException expected) {
                assertTrue(expected.getMessage().contains(URI.create(url).getHost()));
            }
        }
    }
}
