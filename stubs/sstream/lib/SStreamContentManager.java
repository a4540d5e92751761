// Stand-in for the SStream SDK (sstream.lib), which is not available here. The real SDK hands
// stories to the SStream app; this stand-in keeps each package's streams in memory, so what the
// app publishes can be read back with getStoryItems.
package sstream.lib;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import sstream.lib.objs.StoryItem;

public class SStreamContentManager {
	private static final Map<String, LinkedHashMap<String, StoryItem>> sStreams =
			new LinkedHashMap<String, LinkedHashMap<String, StoryItem>>();

	private static String key(String packageName, String streamId) {
		return packageName + "/" + streamId;
	}

	/** Adds the story, or replaces the one with the same id in its stream. */
	public static synchronized void sendStoryItem(Context context, StoryItem item) throws InvalidStoryItemException {
		if (context == null) {
			throw new NullPointerException("context");
		}
		if (item == null || item.getId() == null || item.getStreamId() == null
				|| item.getPackageName() == null || item.getTitle() == null) {
			throw new InvalidStoryItemException("story item needs an id, stream id, package and title");
		}
		String k = key(item.getPackageName(), item.getStreamId());
		LinkedHashMap<String, StoryItem> stream = sStreams.get(k);
		if (stream == null) {
			stream = new LinkedHashMap<String, StoryItem>();
			sStreams.put(k, stream);
		}
		stream.put(item.getId(), item);
	}

	public static synchronized void deleteStoryItem(Context context, String packageName, String storyId, String streamId) {
		if (context == null || packageName == null || storyId == null || streamId == null) {
			throw new NullPointerException("deleteStoryItem");
		}
		LinkedHashMap<String, StoryItem> stream = sStreams.get(key(packageName, streamId));
		if (stream != null) {
			stream.remove(storyId);
		}
	}

	public static synchronized void deleteAllStoryItemsFromStream(Context context, String packageName, String streamId) {
		if (context == null || packageName == null || streamId == null) {
			throw new NullPointerException("deleteAllStoryItemsFromStream");
		}
		sStreams.remove(key(packageName, streamId));
	}

	/** The stories a package has published on a stream, oldest first. */
	public static synchronized List<StoryItem> getStoryItems(Context context, String packageName, String streamId) {
		LinkedHashMap<String, StoryItem> stream = sStreams.get(key(packageName, streamId));
		return stream == null ? new ArrayList<StoryItem>() : new ArrayList<StoryItem>(stream.values());
	}
}
