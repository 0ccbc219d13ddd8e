/*
 * Blocking HTTP helpers that send GET, POST and PUT requests with form, JSON or hand-built
 * multipart bodies, and return the reply as a string, bytes, a file or a SAX InputSource. Each
 * call builds its own client and request, so no connection state is kept between calls. Several
 * methods first pass the address through encodeURL, and most that read a raw entity stream collect
 * it with readStream. Strings made with new String(bytes) use the platform default charset.
 */
package net.valbevio.streamscraper.util;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.ListIterator;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.xml.sax.InputSource;

public class HttpCalls
{

	private static final String TAG = "HttpCalls";

	public static String encodeURL(String oldurl){
		String newurl=oldurl;
		try{ 
			URL url= new URL(oldurl);
			URI uri=new URI(url.getProtocol(),url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(),url.getRef());
			url=uri.toURL();
			newurl=url.toString();
		}catch (Exception exception) {
		}
		return newurl;
	}

	/**
	 * Copies the stream in 1024-byte chunks until read returns no bytes, then returns everything
	 * gathered. An empty stream gives an empty array, and the stream is left open.
	 */
	public static byte[]  readStream(InputStream is) throws IOException
	{
		byte[] buffer = new byte[1024];
		ByteArrayOutputStream bs=new ByteArrayOutputStream();
		int read;
		while ((read = is.read(buffer)) > 0 ) {
			bs.write(buffer, 0, read);
		}
		return bs.toByteArray();
	}

	/**
	 * Sends the pairs as a URL-encoded form and asks for JSON. Null data sends no body, and a null
	 * Authentication sends no Authorization header. The address is used as given, without
	 * encodeURL.
	 */
	public static String getPOSTResponseString(String url,ArrayList<NameValuePair> data, String Authentication) throws Exception  {

		Log.d(TAG,"getPOSTResponseString "+url);
		Log.d(TAG,"data= "+data);

		// レスポンス文字列
		String strResult = "";
		HttpClient client = new DefaultHttpClient();
		HttpPost request = new HttpPost(url);
		request.setHeader("Accept", "application/json");
		request.setHeader("Content-type", "application/x-www-form-urlencoded");
		if(Authentication!=null){
			request.setHeader("Authorization", Authentication);
			Log.d(TAG,"Authorization set");
		}
		if(data!=null){
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(data);  
			request.setEntity(entity);  
		}
		// The body is returned whatever the status code.
		HttpResponse httpResponse=client.execute(request);
		InputStream in=httpResponse.getEntity().getContent();
		strResult = new String(readStream(in));
		return strResult;
	}

	public static String getGETResponseString(String url) throws Exception  {
		return getGETResponseString(url, true);
	}
	
	/**
	 * changeURL chooses whether the address goes through encodeURL first; the one-argument form
	 * passes true. Connect and read timeouts are 30 seconds each. The body is decoded with the
	 * charset the reply names, or UTF-8 if it names none.
	 */
	public static String getGETResponseString(String url, boolean changeURL) throws Exception  {

		Log.e(TAG,"###getGETResponseString "+url);
		HttpGet request = new HttpGet(changeURL ? encodeURL(url) : url);
		
        BasicHttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, 30000);
        HttpConnectionParams.setSoTimeout(params, 30000);

        HttpClient client = new DefaultHttpClient(params);
        HttpResponse response = client.execute(request);
        return EntityUtils.toString(response.getEntity(), "UTF-8");
	}

	/**
	 * PUTs a URL-encoded form to the encodeURL form of the address, with no Accept header. Null
	 * data sends no body.
	 */
	public static String getPUTResponseString(String url, ArrayList<NameValuePair> data) throws Exception  {

		Log.d(TAG,"getGETResponseString "+url);
		HttpClient client = new DefaultHttpClient();
		HttpPut request = new HttpPut(encodeURL(url));
		if(data!=null){
			Log.d(TAG,data.toString());
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(data);
			request.setEntity(entity);
		}
		HttpResponse httpResponse=client.execute(request);
		InputStream in=httpResponse.getEntity().getContent();
		return new String(readStream(in));
	}

	/**
	 * GET on the encodeURL form of the address without setting timeouts, returning the body bytes
	 * as received.
	 */
	public static byte[] getGETResponseByte(String url) throws Exception  {
		
		HttpClient client = new DefaultHttpClient();
		HttpGet request = new HttpGet(encodeURL(url));
		HttpResponse httpResponse=client.execute(request);
		InputStream in=httpResponse.getEntity().getContent();
		return readStream(in);
	}

	/**
	 * Copies Content-Length bytes or, when the length is unknown (-1), up to the end of the
	 * stream. An empty body writes nothing and returns true.
	 */
	public static boolean getGETSaveIntoFile(String str_url,FileOutputStream foutput ) throws Exception  {
		Log.d(TAG,"getGETSaveIntoFile "+encodeURL(str_url));
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet method = new HttpGet(encodeURL(str_url));
		HttpResponse resb = httpclient.execute(method);
		HttpEntity entity = resb.getEntity();
		InputStream instream =entity.getContent();
		long length = entity.getContentLength();

		int len;
		int maxlength=10000;
		byte[] larray=new byte[maxlength];
		// length counts the bytes still expected. For Content-Length 25000 with full reads it goes
		// 15000, 5000, 0 and the loop stops. For an unknown length of -1 it only moves further
		// below zero, so the loop ends when read reports end of stream.
		if (length != 0) {
			do{
				len = instream.read(larray, 0, maxlength);
				if (len < 0){
					break;
				}
				foutput.write(larray, 0, len);
				foutput.flush();
				length=length-len;
			} while(length!=0);
		}
		// The caller's FileOutputStream is closed here too, so it cannot be written to after this
		// call.
		instream.close();
		foutput.close();
		return true;
	}

	/**
	 * Buffers the whole body into memory one byte at a time and wraps it as a SAX InputSource, so
	 * the network stream is already closed when parsing starts. Any failure is printed and turned
	 * into an Exception with the message "Failed load data".
	 */
	public static InputSource getUrlContent(String content_url )throws Exception {

		Log.d(TAG,"getUrlContent:"+content_url);

		URL url;
		InputStream io_stream = null;
		try{
			url=new URL(encodeURL(content_url));
			io_stream=url.openStream();
			ByteArrayOutputStream buff=new ByteArrayOutputStream();
			int chr;
			while( (chr=io_stream.read())!=-1){
				buff.write(chr);
			}
			return new InputSource(new ByteArrayInputStream(buff.toByteArray()));
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			// Runs on both the success and failure paths, before the result or the new exception
			// reaches the caller.
			if(io_stream!=null) io_stream.close();
		}
		throw new Exception("Failed load data");
	}
	
	/**
	 * Sends the object's text as the body with JSON Accept and Content-type headers. data must not
	 * be null, because its toString is called before any request. The address is not passed
	 * through encodeURL.
	 */
	public static String postJSON(String url,JSONObject data, String Authentication) throws Exception {

        Log.d(TAG,"postJSON path="+url);
        Log.d(TAG,"postJSON data="+data.toString());

        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);

        httpPost.setEntity(new StringEntity(data.toString()));
        httpPost.setHeader("Accept", "application/json");
        httpPost.setHeader("Content-type", "application/json");
        if(Authentication!=null){
        	Log.d(TAG,"Authorization set");
            httpPost.addHeader(new BasicHeader("Authorization", Authentication));
        }
        HttpResponse response = httpClient.execute(httpPost);
        InputStream in=response.getEntity().getContent();
        return new String(readStream(in));
	}
	
	/**
	 * Same as postJSON, but with the PUT method.
	 */
	public static String putJSON(String url,JSONObject data, String Authentication) throws Exception {

        Log.d(TAG,"putJSON path="+url);
        Log.d(TAG,"putJSON data="+data.toString());

        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpPut httpPut = new HttpPut(url);

        httpPut.setEntity(new StringEntity(data.toString()));
        httpPut.setHeader("Accept", "application/json");
        httpPut.setHeader("Content-type", "application/json");
        if(Authentication!=null){
        	Log.d(TAG,"Authorization set");
        	httpPut.addHeader(new BasicHeader("Authorization", Authentication));
        }
        HttpResponse response = httpClient.execute(httpPut);
        InputStream in=response.getEntity().getContent();
        return new String(readStream(in));
	}
	
	/**
	 * Despite the name, sends a URL-encoded form rather than JSON. It sets no Accept header and
	 * relies on the form entity for the content type.
	 */
	public static String postJSON2(String url, ArrayList<NameValuePair> data, String Authentication) throws Exception {

        Log.d(TAG,"postJSON2 path="+url);
        Log.d(TAG,"postJSON2 data="+data);

        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        if(data!=null){
        	UrlEncodedFormEntity entity = new UrlEncodedFormEntity(data);  
        	httpPost.setEntity(entity);  
        }
        if(Authentication!=null){
        	httpPost.setHeader("Authorization", Authentication);
            Log.d(TAG,"postJSON2 Authorization set");
        }
        HttpResponse response = httpClient.execute(httpPost);
        InputStream in=response.getEntity().getContent();
        return new String(readStream(in));
	}
	
	/**
	 * Builds a multipart/form-data body by hand with boundary "*****". Each pair becomes
	 * "--*****", a Content-Disposition line, a blank line and the UTF-8 value, and "--*****--"
	 * closes the body. The answer is read as UTF-8. Errors are not thrown; the string "FAILED!" is
	 * returned instead.
	 */
	public static String execute(String path, ArrayList<NameValuePair> data, String Authentication){

        Log.d(TAG,"execute path="+path);
        Log.d(TAG,"execute data="+data);

        final String boundary = "*****";
        final String crlf = "\r\n";
        final String twoHyphens = "--";
        
		DataOutputStream dos;
		try{
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();

			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Content-Type", "multipart/form-data;boundary="+boundary);

			if(Authentication!=null){
				conn.setRequestProperty("Authorization", Authentication);
				Log.d(TAG,"Authorization set");
			}

			// With null data nothing is written, and the request goes out when getInputStream is
			// called below.
			if ( data != null) {
				dos = new DataOutputStream( conn.getOutputStream() );
				ListIterator<NameValuePair> element = data.listIterator();
				while( element.hasNext()){
					NameValuePair p=element.next();
					dos.writeBytes(twoHyphens + boundary + crlf);
					dos.writeBytes("Content-Disposition: form-data; name='" + p.getName() + "'" + crlf);
					dos.writeBytes(crlf);
					// writeBytes keeps only the low eight bits of each char, so the boundary and
					// header lines go out one byte per char, while the value is UTF-8 and may take
					// several bytes per char.
					dos.write((p.getValue() + crlf).getBytes("UTF-8"));

					Log.d(TAG,"element.getName()="+p.getName()+", element.getValue()="+p.getValue());
				}
				dos.writeBytes(twoHyphens + boundary + twoHyphens + crlf);
			}

			// Asking for the input stream completes the request. An HTTP error status makes
			// getInputStream throw IOException, which the catch turns into the "FAILED!" result.
			InputStreamReader in = new InputStreamReader(conn.getInputStream(), "UTF-8");

			int c;
			StringBuffer ret = new StringBuffer("");
			while((c = in.read()) != -1){
				ret.append( (char)c );
			}

			return ret.toString();

		}catch (Exception e) {
			e.printStackTrace();
		}

		return "FAILED!";
	}
}
