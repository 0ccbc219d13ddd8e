/*
 * Static helpers that build a configured encoder or decoder from a charset name and convert whole
 * values between text and byte arrays. Callers first get an encoder or decoder with the error
 * actions they want, then pass it to encode or decode. Those actions decide whether bad input
 * throws CharacterCodingException or is replaced or skipped.
 */
package net.valbevio.streamscraper.util;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.UnsupportedCharsetException;

public class CharsetUtils
{
	public static CharsetEncoder createEncoder(String charset,
	                                           CodingErrorAction malformedInputAction,
	                                           CodingErrorAction unmappableCharacterAction)
	{
		Charset cs = Charset.forName(charset);
		
		// Some charsets can only decode, and newEncoder would throw UnsupportedOperationException
		// for them, so they are rejected here by name.
		if (!cs.canEncode())
			throw new UnsupportedCharsetException(charset);
		
		CharsetEncoder encoder = cs.newEncoder();
		encoder.onMalformedInput(malformedInputAction);
		encoder.onUnmappableCharacter(unmappableCharacterAction);
		
		return encoder;
	}
	
	public static CharsetDecoder createDecoder(String charset,
	                                           CodingErrorAction malformedInputAction,
	                                           CodingErrorAction unmappableCharacterAction)
	{
		CharsetDecoder decoder = Charset.forName(charset).newDecoder();
		decoder.onMalformedInput(malformedInputAction);
		decoder.onUnmappableCharacter(unmappableCharacterAction);
		
		return decoder;
	}
	
	public static byte[] encode(CharsetEncoder encoder,
	                            CharSequence value,
	                            boolean nullTerminate) throws CharacterCodingException
	{
		ByteBuffer bytes = encoder.encode(CharBuffer.wrap(value));
		byte[] buffer;
		
		// The limit marks the end of the encoded bytes, which can be less than the buffer's
		// capacity; for example "abc" in UTF-8 gives limit 3, so a terminated array has length 4
		// with a zero at index 3.
		int length = bytes.limit();
		if (nullTerminate) {
			buffer = new byte[length+1];
			bytes.get(buffer, 0, length);
			buffer[length] = 0;   // null-terminate
		}
		else {
			buffer = new byte[length];
			bytes.get(buffer, 0, length);
		}
		
		return buffer;
	}
	
	public static String decode(CharsetDecoder decoder,
	                            byte[] bytes) throws CharacterCodingException
	{
		ByteBuffer b = ByteBuffer.wrap(bytes);
		CharBuffer sbuf = decoder.decode(b);
		return sbuf.toString();
	}
}
