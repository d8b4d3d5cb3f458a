/*
 * Status codes 200 for success and 500 for error, held as static ints that are not final and are
 * visible within the package.
 */
package Evmevel.Aadhaar.AUAKUA;

public class AUAKUAResponseCodes {
	protected static int Success=200;
	protected static int Error=500;
}
