// Stand-in for the SStream SDK (sstream.lib), which is not available here: a story author.
package sstream.lib.objs;

public class Author {
	private final String mName;

	public Author(String name, String avatarUrl) {
		mName = name;
	}

	public String getName() {
		return mName;
	}
}
