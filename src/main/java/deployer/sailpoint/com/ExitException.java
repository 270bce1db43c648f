/*
 * Checked exception that carries only a message string, nothing else.
 */
package deployer.sailpoint.com;

public class ExitException extends Exception {
	
	private static final long serialVersionUID = 1L;

	public ExitException(String message) {
		super(message);
	}
	

}
