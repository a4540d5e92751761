package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

/**
 * This class has information about EulaSentence.
 */
public class EulaSentenceMetaData extends MetaDataBase {
	/**
	 * Holds one sentence, null until setSentence is called. It is stored without checks.
	 */
	private String mSentence;
	
	/**
	 * This method sets Eula Sentence
	 * 
	 * @param sentence
	 *            String EulaSentence
	 */
	public void setSentence(String sentence) {
		mSentence = sentence;
	}

	/**
	 * This method gets Eula Sentence
	 * 
	 * @return String sentence EulaSentence
	 */
	public String getSentence() {
		return mSentence;
	}
}
