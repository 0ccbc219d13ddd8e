/*
 * Immutable value pairing a stream's URI with the song it reports. It is Serializable, so it can
 * ride in an Intent extra, as NowPlayingTest sends it.
 */
package net.valbevio.streamscraper;

import java.io.Serializable;
import java.net.URI;

/**
 * What a stream server reports about one of its streams.
 */
public class Stream implements Serializable
{
	private final URI uri;
	private final String currentSong;

	public Stream(URI uri, String currentSong)
	{
		this.uri = uri;
		this.currentSong = currentSong;
	}

	public URI getUri()
	{
		return uri;
	}

	public String getCurrentSong()
	{
		return currentSong;
	}

	@Override
	public String toString()
	{
		return "Stream uri=" + uri + ", currentSong=" + currentSong;
	}
}
