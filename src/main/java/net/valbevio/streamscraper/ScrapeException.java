/*
 * Checked exception a scraper throws when a server's status cannot be fetched or read.
 */
package net.valbevio.streamscraper;

public class ScrapeException extends Exception
{
	public ScrapeException(String message)
	{
		super(message);
	}

	public ScrapeException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
