/*
 * Fetches the server's status page, strips its markup, and takes the song from the seventh
 * comma-separated field, returning it as the only Stream for that URI.
 */
package net.valbevio.streamscraper.scraper;

import java.net.URI;
import java.util.Collections;
import java.util.List;

import net.valbevio.streamscraper.ScrapeException;
import net.valbevio.streamscraper.Scraper;
import net.valbevio.streamscraper.Stream;
import net.valbevio.streamscraper.util.HttpCalls;

/**
 * Reads a SHOUTcast server's /7.html status line, e.g.
 * "<html><body>1,1,1,100,1,128,Hello - Adele</body></html>": current listeners, stream status,
 * peak, max and unique listeners, bitrate, then the current song, which may itself hold commas.
 */
public class ShoutCastScraper implements Scraper
{
	private static final int SONG_FIELD = 6;

	@Override
	public List<Stream> scrape(URI uri) throws ScrapeException
	{
		String page;
		try {
			// Resolving an absolute path replaces any path already on uri, so the page is always
			// read from the server root.
			page = HttpCalls.getGETResponseString(uri.resolve("/7.html").toString());
		}
		catch (Exception e) {
			throw new ScrapeException("Failed to reach " + uri, e);
		}

		// Limiting the split to seven parts keeps commas inside the song: "1,1,1,100,1,128,Hello,
		// Goodbye" gives a last field of "Hello, Goodbye". An empty page yields one field and so
		// fails the check below.
		String[] fields = page.replaceAll("<[^>]*>", "").trim().split(",", SONG_FIELD + 1);
		if (fields.length <= SONG_FIELD)
			throw new ScrapeException("Unreadable status from " + uri + ": " + page);

		return Collections.singletonList(new Stream(uri, fields[SONG_FIELD].trim()));
	}
}
