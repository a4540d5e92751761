/*
 * Static event hub for account outcomes. Listeners are added straight to the public per-event
 * lists, and each fire method walks its list in insertion order, calling every listener. The lists
 * are plain LinkedLists with no locking and fail-fast iterators, so a listener that adds to or
 * removes from the list it is called from makes the loop throw ConcurrentModificationException.
 */
package com.sec.msc.android.yosemite.ui.common.sns;

import java.util.Iterator;
import java.util.LinkedList;

public class AccountManagerListener {

	public interface LoginCompleteListener {
		void onLoginSucceed(SERVICE name, int snsVersion);

	}

	public interface LogoutCompleteListener {
		void onLogoutSucceed();
	}

	public interface PostingCompleteListener {
		void onPostingSucceed();
	}

	// ----------------- LISTENER LIST of Account Manager ---------------------------------------//
	public static LinkedList<LoginCompleteListener> mLoginCompleteListenrs = new LinkedList<LoginCompleteListener>();
	public static LinkedList<LogoutCompleteListener> mLogoutCompleteListenrs = new LinkedList<LogoutCompleteListener>();
	public static LinkedList<PostingCompleteListener> mPostingCompleteListenrs = new LinkedList<PostingCompleteListener>();

	// ------------------EVENT(Fire) METHOD of Listener -------------------------------------------//
	public static void fireLoginSucceedEvent(SERVICE name, int snsVersion) {
		Iterator<LoginCompleteListener> iter = mLoginCompleteListenrs.iterator();
		while (iter.hasNext()) {
			LoginCompleteListener listener = iter.next();
			// drop and skip null entries
			if (listener == null) {
				// Removing through the iterator is the only change the walk tolerates.
				iter.remove();
				continue;
			}
			listener.onLoginSucceed(name, snsVersion);
		}
	}

	public static void fireLogoutSucceedEvent() {
		Iterator<LogoutCompleteListener> iter = mLogoutCompleteListenrs.iterator();
		while (iter.hasNext()) {
			LogoutCompleteListener listener = iter.next();
			// There is no null check here, so a null entry stops the loop with
			// NullPointerException.
			listener.onLogoutSucceed();
		}
	}

	public static void firePostingSucceedEvent() {
		Iterator<PostingCompleteListener> iter = mPostingCompleteListenrs.iterator();
		while (iter.hasNext()) {
			PostingCompleteListener listener = iter.next();
			listener.onPostingSucceed();
		}
	}

}
