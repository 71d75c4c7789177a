/*
 * Carries the three values of a token answer and exposes them only through getters.
 */
package vn.gov.ixtalia.DKDN.GTVT.Models;

/**
 * The adapter's answer to a token request; Gson fills each field from the JSON key of the same name.
 */
public class MToken {
	/**
	 * Keys absent from the JSON leave the strings null and expires_in 0.
	 */
	private String access_token;
	private String token_type;
	private long expires_in;

	public String getAccess_token() {
		return access_token;
	}

	public String getToken_type() {
		return token_type;
	}

	public long getExpires_in() {
		return expires_in;
	}
}
