/*
 * Gets a token from the adapter, then prints each business's details.
 * Arguments: the adapter's base URL, the consumer key, the consumer secret, then one or more msdn.
 */
import vn.gov.ixtalia.DKDN.GTVT.IDoanhNghiep;
import vn.gov.ixtalia.DKDN.GTVT.IToken;

public class Example {
	public static void main(String[] args) throws Exception {
		// One token, fetched before the loop, serves every lookup; args[0] is joined with each
		// path as given, so a trailing slash in it doubles.
		String access_token = IToken.getToken(args[0] + "/token", args[1], args[2]).getAccess_token();
		// With only three arguments, nothing is printed.
		for (int i = 3; i < args.length; i++) {
			System.out.println(IDoanhNghiep.chiTietDoanhNghiep(args[0] + "/doanhnghiep", access_token, args[i]));
		}
	}
}
