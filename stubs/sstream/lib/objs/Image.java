// Stand-in for the SStream SDK (sstream.lib), which is not available here: a story image.
package sstream.lib.objs;

public class Image {
	private final String mUrl;
	private final int mWidth;
	private final int mHeight;

	public Image(String url, int width, int height, String options) {
		mUrl = url;
		mWidth = width;
		mHeight = height;
	}

	public String getUrl() {
		return mUrl;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}
}
