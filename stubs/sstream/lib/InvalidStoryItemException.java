// Stand-in for the SStream SDK (sstream.lib), which is not available here: thrown for a story
// that lacks what a stream needs.
package sstream.lib;

public class InvalidStoryItemException extends Exception {
	private static final long serialVersionUID = 1L;

	public InvalidStoryItemException(String message) {
		super(message);
	}
}
