/*
 * Shared result fields; a new result starts as a failure with an empty result code.
 */
package datareport.result;

public class ResultBase{
	public boolean success = false;
	public String resultCode = "";

}
