package vn.gov.ixtalia.DKDN.GTVT;

import unnamed.Test;

/**
 * Every constructor and method here throws Error when called, so no instance can be built and no
 * test ever runs.
 */
public class AppTest
{
    public AppTest( String testName )
    {
        throw new Error("Unresolved compilation problems: \n\tThe import junit cannot be resolved\n\tThe import junit cannot be resolved\n\tThe import junit cannot be resolved\n\tTestCase cannot be resolved to a type\n\tTest cannot be resolved to a type\n\tTestSuite cannot be resolved to a type\n\tThe method assertTrue(boolean) is undefined for the type AppTest\n");
    }

    public static Test suite()
    {
        throw new Error("Unresolved compilation problems: \n\tTest cannot be resolved to a type\n\tTestSuite cannot be resolved to a type\n");
    }

    public void testApp()
    {
        throw new Error("Unresolved compilation problem: \n\tThe method assertTrue(boolean) is undefined for the type AppTest\n");
    }
}
