/*
 * Sends an authenticated GET to an HTTPS endpoint for one msdn value and returns the raw response
 * body as a single string. The caller supplies the bearer token, and no parsing is done here.
 */
package vn.gov.ixtalia.DKDN.GTVT;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class IDoanhNghiep {
	public static String chiTietDoanhNghiep(String apiUrl, String access_token, String msdn) throws Exception{
		// The msdn value is appended as the only query parameter, exactly as given. For example,
		// an apiUrl ending in /detail with msdn 0101 becomes /detail?msdn=0101.
		String fullUrl = apiUrl + "?msdn=" + msdn;
		
		URL url = new URL(fullUrl);
		System.out.println(fullUrl);
        HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
        String auth = new StringBuilder("Bearer ").append(access_token).toString(); 

        conn.setRequestMethod("GET");
        conn.setRequestProperty("Accept", "application/json");
        conn.setRequestProperty("Accept-Charset", "UTF-8");
        conn.setRequestProperty("Authorization", auth);
        System.out.println(conn.getResponseCode());
        // Any status other than exactly 200, including other 2xx codes, ends the call with an
        // exception before the body is read.
        if (conn.getResponseCode() != 200) {
            throw new Exception("Error " + conn.getResponseCode() + ": Failed to connect to Adapter");
        }
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader((conn.getInputStream()),"UTF-8"));
        StringBuffer responsedContent = new StringBuffer();
        String bufferedLine;
        try {
        // readLine strips line endings, so the lines are joined with no separators.
        while ((bufferedLine = bufferedReader.readLine()) != null) {
        	responsedContent.append(bufferedLine);
        }
        } finally {
        // Closing in finally releases the stream even when reading throws.
        bufferedReader.close();
        }

        return responsedContent.toString();
	}
}
