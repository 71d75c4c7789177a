/*
 * Obtains a client-credentials token by sending the consumer key and secret as HTTP Basic
 * credentials in a form-encoded POST. A reply with status 200 is mapped onto MToken with Gson. The
 * steps must run in this order: the headers and doOutput are set first, then the body is written,
 * and only then is the response code read, since reading it sends the request.
 */
package vn.gov.ixtalia.DKDN.GTVT;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Base64;

import javax.net.ssl.HttpsURLConnection;

import vn.gov.ixtalia.DKDN.GTVT.Models.MToken;

public class IToken {
	public static MToken getToken (String apiUrl, String consumer_key, String consumer_secret) throws Exception {
        URL url = new URL(apiUrl);
        HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
        String strConsumer= consumer_key + ":" + consumer_secret;
        // The key and secret are joined with a colon and Base64-encoded. For example, key ab and
        // secret cd give ab:cd, which becomes YWI6Y2Q=.
        byte[] base64Consumer = Base64.getEncoder().encode(strConsumer.getBytes());
        String strBase64Consumer = new String(base64Consumer);
        String params="grant_type=client_credentials";
        String auth = new StringBuilder("Basic ").append(strBase64Consumer).toString(); 
   
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        conn.setRequestProperty("Authorization", auth);
        // setDoOutput must be true before getOutputStream is called, or the connection refuses to
        // provide an output stream.
        conn.setDoOutput(true);
        
        DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());
        outStream.writeBytes(params);
        outStream.flush();
        outStream.close();
        
        // Only status 200 counts as success, so any other code throws before the body is read.
        if (conn.getResponseCode() != 200) {
            throw new Exception("Error " + conn.getResponseCode() + ": Failed to connect to Adapter");
        }
        
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader((conn.getInputStream()),"UTF-8"));
        StringBuffer responsedContent = new StringBuffer();
        String bufferedLine;
        
        try {
        while ((bufferedLine = bufferedReader.readLine()) != null) {
        	responsedContent.append(bufferedLine);
        }
        } finally {
        bufferedReader.close();
        }
        conn.disconnect();

        Gson gson = new Gson();
        // Gson fills the MToken fields whose names match JSON keys. Unknown keys are ignored, and
        // fields with no matching key keep their default values.
        MToken token= gson.fromJson(responsedContent.toString(), MToken.class);
        return token;
	}
}
