/*
 * Tests token retrieval and company detail lookup over HTTPS against a local adapter server that
 * the suite starts once before all tests and stops after them. Each test obtains a token with the
 * shared key and secret, then checks the returned fields, the company names in the response, or
 * the exact error message thrown.
 */
package vn.gov.ixtalia.DKDN.GTVT;

import com.sun.net.httpserver.HttpsServer;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import stubs.AdapterStub;
import vn.gov.ixtalia.DKDN.GTVT.Models.MToken;

/**
 * Runs both jobs of the library against the stand-in adapter in stubs/, started once for the suite.
 */
public class AppTest
    extends TestCase
{
    private static final String KEY = "key", SECRET = "secret";
    private static HttpsServer adapter;
    private static String base;

    public AppTest( String testName )
    {
        super( testName );
    }

    public static Test suite()
    {
        // TestSetup wraps the whole suite, so setUp and tearDown run once around all tests rather
        // than per test; adapter and base are static so every test instance sees them.
        return new TestSetup( new TestSuite( AppTest.class ) ) {
            protected void setUp() throws Exception {
                adapter = AdapterStub.start(0, KEY, SECRET);
                // The URL uses the port the server reports, so it follows whatever port start
                // bound.
                base = "https://localhost:" + adapter.getAddress().getPort();
            }

            protected void tearDown() {
                adapter.stop(0);
            }
        };
    }

    public void testApp() throws Exception
    {
        MToken token = IToken.getToken(base + "/token", KEY, SECRET);
        assertEquals( "Bearer", token.getToken_type() );
        assertFalse( token.getAccess_token().isEmpty() );
    }

    public void testChiTietDoanhNghiep() throws Exception
    {
        String access_token = IToken.getToken(base + "/token", KEY, SECRET).getAccess_token();
        assertTrue( IDoanhNghiep.chiTietDoanhNghiep(base + "/doanhnghiep", access_token, "0100000001").contains("\"Công ty TNHH Vận tải Hoa Sen\"") );
        assertTrue( IDoanhNghiep.chiTietDoanhNghiep(base + "/doanhnghiep", access_token, "0300000002").contains("\"Công ty Cổ phần Xe khách Bến Thành\"") );
    }

    public void testErrors() throws Exception
    {
        try {
            // A wrong secret must make getToken throw, with the 401 status in the message.
            IToken.getToken(base + "/token", KEY, "wrong");
            fail();
        } catch (Exception e) {
            assertEquals( "Error 401: Failed to connect to Adapter", e.getMessage() );
        }
        // A valid token here means the later failure can only come from the unknown company code.
        String access_token = IToken.getToken(base + "/token", KEY, SECRET).getAccess_token();
        try {
            IDoanhNghiep.chiTietDoanhNghiep(base + "/doanhnghiep", access_token, "0999999999");
            fail();
        } catch (Exception e) {
            assertEquals( "Error 404: Failed to connect to Adapter", e.getMessage() );
        }
    }
}
