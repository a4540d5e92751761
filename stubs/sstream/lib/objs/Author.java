// Stand-in for the SStream SDK (sstream.lib), which is not available here: a story author.
package sstream.lib.objs;

public class Author {
	private final String mName;
	private final String mAvatarUrl;

	public Author(String name, String avatarUrl) {
		mName = name;
		mAvatarUrl = avatarUrl;
	}

	public String getName() {
		return mName;
	}

	public String getAvatarUrl() {
		return mAvatarUrl;
	}
}
