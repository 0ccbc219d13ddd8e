/*
 * Tests HttpCalls, CharsetUtils and JSONUtils against a local HttpServer that starts before each
 * test and stops after it. The echo context answers with the request's method, Content-Type,
 * Authorization and body joined by |, so the returned string shows how each call built its
 * request. The /text context sends multi-byte UTF-8 with no length declared. The charset and JSON
 * tests use no server and check the error rules each helper keeps.
 */
package com.quaberio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;
import java.nio.file.Files;
import java.util.ArrayList;

import net.valbevio.streamscraper.util.CharsetUtils;
import net.valbevio.streamscraper.util.HttpCalls;
import net.valbevio.streamscraper.util.JSONUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilityCallsTest {
    private HttpServer mServer;
    private String mUrl;

    /**
     * Answers "METHOD|Content-Type|Authorization|body" for every request, and /text with a UTF-8
     * text sent without a Content-Length.
     */
    @Before
    public void startEchoServer() throws Exception {
        // Port 0 lets the system pick a free port, and mUrl is then built from the port actually
        // bound.
        mServer = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        mServer.createContext("/", exchange -> {
            // getFirst gives null for an absent header, and string concatenation writes it as
            // null, so a call that sends no type or key shows up as null|null.
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] answer = (exchange.getRequestMethod() + "|" + exchange.getRequestHeaders().getFirst("Content-Type")
                    + "|" + exchange.getRequestHeaders().getFirst("Authorization") + "|" + body).getBytes(StandardCharsets.UTF_8);
            // The length passed is that of the encoded bytes, not of the characters, so multi-byte
            // text is not cut short.
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        mServer.createContext("/text", exchange -> {
            // A length of 0 makes HttpServer send the body in chunks with no Content-Length
            // header.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("Café – 3 €".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        mServer.start();
        // The /echo path is served by the root context, because a context matches by path prefix
        // and /text does not match it.
        mUrl = "http://localhost:" + mServer.getAddress().getPort() + "/echo";
    }

    @After
    public void stopEchoServer() {
        mServer.stop(0);
    }

    private static ArrayList<NameValuePair> form() {
        ArrayList<NameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("a", "1"));
        // The space in b's value shows how each call encodes a value: as + in form bodies and
        // unchanged in multipart parts.
        data.add(new BasicNameValuePair("b", "x y"));
        return data;
    }

    @Test
    public void getCallsReturnTheAnswerAsStringBytesFileOrInputSource() throws Exception {
        // encodeURL escapes spaces as %20 and also escapes % itself, so an already encoded %20
        // becomes %2520.
        assertEquals("http://h/a%20b?q=1", HttpCalls.encodeURL("http://h/a b?q=1"));
        assertEquals("http://h/a%2520b", HttpCalls.encodeURL("http://h/a%20b"));
        assertArrayEquals(new byte[] {1, 2, 3}, HttpCalls.readStream(new ByteArrayInputStream(new byte[] {1, 2, 3})));

        // A plain GET sends neither a content type nor a key, and no body.
        assertEquals("GET|null|null|", HttpCalls.getGETResponseString(mUrl));
        assertEquals("GET|null|null|", new String(HttpCalls.getGETResponseByte(mUrl), StandardCharsets.UTF_8));
        File file = File.createTempFile("answer", ".txt");
        assertTrue(HttpCalls.getGETSaveIntoFile(mUrl, new FileOutputStream(file)));
        assertEquals("GET|null|null|", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertEquals("GET|null|null|", new String(HttpCalls.getUrlContent(mUrl).getByteStream().readAllBytes(), StandardCharsets.UTF_8));

        String text = mUrl.replace("/echo", "/text");
        // Without a declared length, the file and the stream must still hold the exact UTF-8
        // bytes, multi-byte characters included.
        assertTrue(HttpCalls.getGETSaveIntoFile(text, new FileOutputStream(file)));
        assertEquals("Café – 3 €", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertEquals("Café – 3 €", new String(HttpCalls.getUrlContent(text).getByteStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void bodyCallsSendTheirMethodTypeBodyAndAuthorization() throws Exception {
        // Form POST and PUT both send urlencoded bodies with the space as +; the PUT call takes no
        // key, so no Authorization header is sent.
        assertEquals("POST|application/x-www-form-urlencoded|key|a=1&b=x+y", HttpCalls.getPOSTResponseString(mUrl, form(), "key"));
        assertEquals("PUT|application/x-www-form-urlencoded|null|a=1&b=x+y", HttpCalls.getPUTResponseString(mUrl, form()));
        assertEquals("POST|application/json|key|{\"a\":1}", HttpCalls.postJSON(mUrl, new JSONObject("{\"a\":1}"), "key"));
        // With a null key putJSON sends no Authorization header, and postJSON2 sends the same
        // urlencoded form body as getPOSTResponseString.
        assertEquals("PUT|application/json|null|{\"a\":1}", HttpCalls.putJSON(mUrl, new JSONObject("{\"a\":1}"), null));
        assertEquals("POST|application/x-www-form-urlencoded|key|a=1&b=x+y", HttpCalls.postJSON2(mUrl, form(), "key"));
        // execute sends multipart data with boundary *****, quotes the part names in single
        // quotes, ends each part with CRLF and closes with --*****--.
        assertEquals("POST|multipart/form-data;boundary=*****|key|--*****\r\nContent-Disposition: form-data; name='a'\r\n\r\n1\r\n"
                + "--*****\r\nContent-Disposition: form-data; name='b'\r\n\r\nx y\r\n--*****--\r\n", HttpCalls.execute(mUrl, form(), "key"));
        ArrayList<NameValuePair> accented = new ArrayList<>();
        accented.add(new BasicNameValuePair("c", "Café"));
        // A non-ASCII value reaches the server intact when the server reads the body as UTF-8.
        assertTrue(HttpCalls.execute(mUrl, accented, null).endsWith("\r\n\r\nCafé\r\n--*****--\r\n"));
    }

    @Test
    public void unreachableServerGivesFailedOrAnException() throws Exception {
        // A socket is bound and then closed to get a port that nothing listens on; execute returns
        // the text FAILED!, while getUrlContent throws with its own message.
        ServerSocket socket = new ServerSocket(0);
        String closed = "http://localhost:" + socket.getLocalPort() + "/";
        socket.close();
        assertEquals("FAILED!", HttpCalls.execute(closed, form(), null));
        try {
            HttpCalls.getUrlContent(closed);
            fail();
        } catch (Exception e) {
            assertEquals("Failed load data", e.getMessage());
        }
    }

    @Test
    public void charsetUtilsEncodeAndDecodeWithTheirErrorRules() throws Exception {
        // Passing true appends a trailing zero byte, so abc encodes as a, b, c, 0; with false no
        // zero byte is added.
        assertArrayEquals(new byte[] {'a', 'b', 'c', 0}, CharsetUtils.encode(
                CharsetUtils.createEncoder("US-ASCII", CodingErrorAction.REPORT, CodingErrorAction.REPORT), "abc", true));
        assertEquals("héllo", CharsetUtils.decode(
                CharsetUtils.createDecoder("UTF-8", CodingErrorAction.REPORT, CodingErrorAction.REPORT), "héllo".getBytes(StandardCharsets.UTF_8)));
        // With REPLACE the unmappable é becomes ?, while with REPORT the same input throws
        // CharacterCodingException.
        assertEquals("a?", new String(CharsetUtils.encode(
                CharsetUtils.createEncoder("US-ASCII", CodingErrorAction.REPLACE, CodingErrorAction.REPLACE), "aé", false), StandardCharsets.US_ASCII));
        try {
            CharsetUtils.encode(CharsetUtils.createEncoder("US-ASCII", CodingErrorAction.REPORT, CodingErrorAction.REPORT), "é", false);
            fail();
        } catch (CharacterCodingException expected) {
        }
        try {
            // createEncoder must throw UnsupportedCharsetException for ISO-2022-CN.
            CharsetUtils.createEncoder("ISO-2022-CN", CodingErrorAction.REPORT, CodingErrorAction.REPORT);
            fail();
        } catch (UnsupportedCharsetException expected) {
        }
    }

    @Test
    public void jsonUtilsGiveDefaultsInsteadOfThrowing() throws Exception {
        JSONObject object = new JSONObject("{\"s\":\"t\",\"i\":4,\"d\":1.5,\"b\":true,\"l\":9000000000,\"a\":[1],\"o\":{}}");
        assertEquals("t", JSONUtils.getString(object, "s"));
        assertEquals(4, JSONUtils.getInt(object, "i"));
        assertEquals(1.5, JSONUtils.getDouble(object, "d"), 0);
        assertTrue(JSONUtils.getBoolean(object, "b"));
        // 9000000000 is larger than the int range, and getLong returns it whole.
        assertEquals(9000000000L, JSONUtils.getLong(object, "l"));
        assertEquals(1, JSONUtils.getJSONArray(object, "a").length());
        assertEquals(0, JSONUtils.getJSONObject(object, "o").length());

        // A null object gives an empty string, and a key that is missing or has the wrong type
        // gives 0 or false.
        assertEquals("", JSONUtils.getString(null, "s"));
        assertEquals(0, JSONUtils.getInt(object, "s"));
        assertEquals(0, JSONUtils.getDouble(object, "x"), 0);
        assertFalse(JSONUtils.getBoolean(object, "a"));
        assertEquals(0, JSONUtils.getLong(object, "x"));
        // The fallbacks differ for nested values: an object read as an array gives an empty array,
        // while an array read as an object gives null.
        assertEquals(0, JSONUtils.getJSONArray(object, "o").length());
        assertNull(JSONUtils.getJSONObject(object, "a"));
    }
}
