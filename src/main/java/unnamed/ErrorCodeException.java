package unnamed;

/**
 * Checked exception that carries an integer error code in a public field.
 */
public class ErrorCodeException extends Exception {
	public int code;

	public ErrorCodeException(int code) {
		this.code = code;
	}

}
