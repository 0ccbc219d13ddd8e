/*
 * Contract for reading a stream server's status into Stream values, with every failure surfaced as
 * a ScrapeException.
 */
package net.valbevio.streamscraper;

import java.net.URI;
import java.util.List;

public interface Scraper
{
	/**
	 * Asks the server at uri what its streams are playing now.
	 */
	List<Stream> scrape(URI uri) throws ScrapeException;
}
