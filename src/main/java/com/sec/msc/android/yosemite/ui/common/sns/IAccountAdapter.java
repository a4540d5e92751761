/*
 * Operations each social-network adapter provides, from sign-in and posting to logout, friends,
 * likes and user id.
 */
package com.sec.msc.android.yosemite.ui.common.sns;

import android.os.Bundle;

public interface IAccountAdapter {
	  void doAuthentication();
	  void doUpdateStatus(Bundle bundle);
	  void getFriendsList();
	  void doLogout();
	  void getWatchedContents();
	  void getLikeCount();
	  void getUserId(AccountManagerImpl.GetUserIdListener listener);
	}
