/*
 * Reads a feed string with an XmlPullParser in one forward pass, building one YoutubeEntry per
 * entry element inside a new ResponseInfo and turning each kept thumbnail URL into a CachedBase
 * image. xmlParser does all the work and replaces both results on every call, so getInfoData and
 * getImageUri should be read after it returns and before the next call. The response is only
 * published once the whole document has parsed.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager;

import android.content.Context;
import android.util.Xml;

import com.sec.msc.android.common.cache.CommonStructure;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.ResponseInfo;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.YoutubeEntry;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.YoutubeMetaData;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * Turns a YouTube video feed (Atom XML) into an IResponseInfo holding YoutubeMetaData: the total
 * result count, one YoutubeEntry per entry element, and the entries' thumbnails as images to load.
 */
public class XmlMetaDataExtractor {
	private static final String LOG_TAG = XmlMetaDataExtractor.class.getSimpleName();

	private Context mContext;
	private IResponseInfo mInfoData;
	private ArrayList<CommonStructure.IWebImage> mImageUriArray;

	public XmlMetaDataExtractor(Context context) {
		mContext = context;
	}

	public IResponseInfo getInfoData() {
		return mInfoData;
	}

	public ArrayList<CommonStructure.IWebImage> getImageUri() {
		return mImageUriArray;
	}

	/**
	 * Parses one feed. On a parse failure the info data stays null.
	 */
	public void xmlParser(String receiveMessage, IRequestArgument requestArgument) {
		// Both results are reset first, so a failed parse leaves getInfoData null; thumbnails
		// added before the failure stay in the new list.
		mInfoData = null;
		mImageUriArray = new ArrayList<CommonStructure.IWebImage>();
		try {
			IResponseInfo responseInfo = new ResponseInfo();
			YoutubeMetaData inc = responseInfo.createYoutubeMetaDataInc();
			responseInfo.setMainCategory(requestArgument.getFunction());
			responseInfo.setSubCategory("");
			responseInfo.setMessengerId(requestArgument.getMessengerId());

			XmlPullParser parser = Xml.newPullParser();
			// With namespace processing off, getName returns the prefixed name, which is why tags
			// are matched as "openSearch:totalResults" or "media:thumbnail"; with it on, those
			// branches would never match.
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(new StringReader(receiveMessage));

			YoutubeEntry entry = null;
			int entryCount = 0;
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					String name = parser.getName();
					if (name.equals("entry")) {
						entry = inc.newYoutubeEntry();
					} else if (name.equals("openSearch:totalResults")) {
						inc.setAllCount(parser.nextText());
					} else if (entry != null) {
						// Tags are only read while an entry is open, so an id, title or updated
						// element outside any entry is skipped.
						if (name.equals("id")) {
							String id = parser.nextText();
							// Keeps the part after the last slash, so "a/b/xyz" gives "xyz"; with
							// no slash lastIndexOf gives -1, +1 is 0, and the whole id is kept.
							entry.setId(id.substring(id.lastIndexOf('/') + 1));
						} else if (name.equals("title")) {
							entry.setTitle(parser.nextText());
						} else if (name.equals("content")) {
							entry.setContent(parser.nextText());
						} else if (name.equals("published")) {
							entry.setPublished(parser.nextText());
						} else if (name.equals("updated")) {
							entry.setUpdated(parser.nextText());
						} else if (name.equals("media:player")) {
							entry.setPlayerUrl(parser.getAttributeValue(null, "url"));
						} else if (name.equals("media:thumbnail")) {
							// The first thumbnail of an entry is the one shown.
							if (entry.getThumbnailUrl() == null) {
								entry.setThumbnailUrl(parser.getAttributeValue(null, "url"));
							}
						} else if (name.equals("yt:duration")) {
							entry.setDuration(parser.getAttributeValue(null, "seconds"));
						} else if (name.equals("yt:statistics")) {
							entry.setViewCount(parser.getAttributeValue(null, "viewCount"));
						}
					}
				} else if (eventType == XmlPullParser.END_TAG && parser.getName().equals("entry") && entry != null) {
					// Only entries whose end tag is reached are added and counted. An image is
					// added only for an entry with a thumbnail, so three entries where the second
					// has none give two images, and image indexes no longer line up with entries.
					inc.addYoutubeEntry(entry);
					if (entry.getThumbnailUrl() != null) {
						CommonStructure.CachedBase img = new CommonStructure.CachedBase();
						img.m_Url = entry.getThumbnailUrl();
						mImageUriArray.add(img);
					}
					entry = null;
					entryCount++;
				}
				eventType = parser.next();
			}
			inc.setEntryCount(String.valueOf(entryCount));
			// Without a totalResults element the total falls back to the number of parsed entries,
			// so 25 entries give "25".
			if (inc.getAllCount() == null) {
				inc.setAllCount(String.valueOf(entryCount));
			}
			mInfoData = responseInfo;
		} catch (Exception e) {
			SLog.et(LOG_TAG, "xmlParser failed", e);
		}
	}
}
