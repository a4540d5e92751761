// Stand-in for the SStream SDK (sstream.lib), which is not available here: one story of a
// stream, identified by its id, stream id and publishing package.
package sstream.lib.objs;

public class StoryItem {
	private final String mId;
	private final String mStreamId;
	private final String mPackageName;
	private final String mTitle;
	private final String mBody;
	private final Author mAuthor;
	private final Image mImage;
	private final long mTime;
	private final int mFlags;

	public StoryItem(String id, String streamId, String packageName, String title, String body, String link,
			Author author, Image image, long time, int flags, String extra) {
		mId = id;
		mStreamId = streamId;
		mPackageName = packageName;
		mTitle = title;
		mBody = body;
		mAuthor = author;
		mImage = image;
		mTime = time;
		mFlags = flags;
	}

	public String getId() {
		return mId;
	}

	public String getStreamId() {
		return mStreamId;
	}

	public String getPackageName() {
		return mPackageName;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getBody() {
		return mBody;
	}

	public Author getAuthor() {
		return mAuthor;
	}

	public Image getImage() {
		return mImage;
	}

	public long getTime() {
		return mTime;
	}

	public int getFlags() {
		return mFlags;
	}
}
