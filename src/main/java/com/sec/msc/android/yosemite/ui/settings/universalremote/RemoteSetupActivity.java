/*
 * Runs a five-step wizard that pairs a universal remote with a TV and a set-top box. onCreate
 * queues the steps in an adapter, and showCurrentFragment swaps the adapter's current fragment
 * into the content view after each move. The steps share one RemoteSetupInfo, which holds the
 * brands, codeset names, device indexes and the service provider item. Steps call allowNext,
 * disAllowNext, allowPrev and disAllowBoth to set flags that onCreateOptionsMenu reads to enable
 * the arrows. Moving on from the last step opens a completion popup whose OK saves both settings
 * and leaves to the screen named in the launch intent. getTask builds the Runnable that decides
 * whether to offer a reset, demand channel list setup first, or open the wizard.
 */
package com.sec.msc.android.yosemite.ui.settings.universalremote;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.preference.ISettingPreferenceManager;
import com.sec.msc.android.yosemite.client.manager.remotecontrol.IRemoteControlManager;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.RemoteControlDeviceType;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ICommonParameter;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.HeadendItem;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.infrastructure.model.remotecontrol.RemoteControlSetting;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;
import com.sec.msc.android.yosemite.ui.common.interfaces.DataRequestable;
import com.sec.msc.android.yosemite.ui.common.popup.SetupInfoCommonPopup;
import com.sec.msc.android.yosemite.ui.guide.PagerGuideActivity;
import com.sec.msc.android.yosemite.ui.settings.ChannelListSetupActivity;
import com.sec.msc.android.yosemite.ui.settings.SettingsActivity;
import com.sec.yosemite.phone.R;

import java.util.EnumSet;

public class RemoteSetupActivity extends YosemiteActivity implements DataRequestable{
    /**
     * Values for the RETURN_ACTIVITY extra. The completion popup's OK handler tests the first
     * three to pick a follow-up screen, and any other value only finishes the wizard.
     */
    public static final String RETURN_GUIDEACTIVITY="return_guide_activity";
    public static final String RETURN_REMOCONACTIVITY="return_remocon_activity";
    public static final String RETURN_SETTINGSACTIVITY="return_settings_activity";
    public static final String RETURN_DEFAULT="finish";
    
    /**
     * Intent extra key that getTask sets from its mReturnActivity argument and the completion
     * popup reads back.
     */
    public static final String RETURN_ACTIVITY = "return_activity";
    
    /**
     * Holds the ordered step list and the current position that showCurrentFragment, prev, next
     * and reset act on.
     */
    private RemoteFragmentAdapter mFragAdapter = new RemoteFragmentAdapter(this);
    /**
     * Set by the current step once it has what it needs. prev and next clear it, so every newly
     * shown step starts with the forward arrow disabled.
     */
    private boolean mIsAllowNext = false;
    /**
     * Takes effect only when mIsAllowNext is false and the position is above 0. It then turns both
     * arrow flags off, for example while a turn-on test runs.
     */
    private boolean mIsDisAllowBoth = false;
    /**
     * Single instance that the steps read and write through getRemoteSetupInfo for as long as the
     * activity lives.
     */
    private RemoteSetupInfo mInfo = new RemoteSetupInfo();
    
    /**
     * Describes one wizard step by its fragment class and argument bundle. Every step queued in
     * onCreate passes null arguments.
     */
    public static class FragInfo{
        private Class<?> clss;
        private Bundle args;
        
        public FragInfo(Class<?> clss, Bundle args) {
            this.clss = clss;
            this.args = args;
        }
        public Class<?> getClss() {
            return clss;
        }
        public void setClss(Class<?> clss) {
            this.clss = clss;
        }
        public Bundle getArgs() {
            return args;
        }
        public void setArgs(Bundle args) {
            this.args = args;
        }
    }
    
    /**
     * Inner class, so each instance belongs to the activity that created it. It carries the user's
     * choices from one step to the next until the completion popup saves them.
     */
    public class RemoteSetupInfo{
        private String mTvBrand;
        private String mSettopBrand;
        private int mTvDeviceId;
        private int mSettopDeviceId;
        /**
         * Defaults to STB until a step calls setSelectSettopOrTv.
         */
        private RemoteControlDeviceType mSelectedDevice = RemoteControlDeviceType.STB;
        private HeadendItem mItem;
        /**
         * Number of candidate codesets. The set-top turn-on step uses it as its trial count and
         * cycles the tested index modulo this value.
         */
        private int mCandidateDeviceCount;
        private String mTvCodesetName;
        private String mSettopCodesetName;
        
        public String getTvCodesetName() {
            return mTvCodesetName;
        }
        public void setTvCodesetName(String codesetName) {
            mTvCodesetName = codesetName;
        }
        public String getSettopCodesetName() {
            return mSettopCodesetName;
        }
        public void setSettopCodesetName(String codesetName) {
            mSettopCodesetName = codesetName;
        }
        
        /**
         * Returns the value stored by setCandidateDeviceCount.
         */
        public int getCandidateCodesetCount() {
            return mCandidateDeviceCount;
        }
        public void setCandidateDeviceCount(int mCandidateDeviceCount) {
            this.mCandidateDeviceCount = mCandidateDeviceCount;
        }
        
        public String getTvBrand() {
            return mTvBrand;
        }
        public String getSettopBrand() {
            return mSettopBrand;
        }
        public void setTvBrand(String brand) {
            mTvBrand = brand;
        }
        public void setSettopBrand(String brand) {
            mSettopBrand = brand;
        }
        
        /**
         * onCreate fills this with the service provider from the setting preferences before the
         * first step is shown.
         */
        public void setSettop(HeadendItem item){
            mItem = item;
        }
        public HeadendItem getSettop(){
            return mItem;
        }
        
        public void setSelectSettopOrTv(RemoteControlDeviceType sot){
            mSelectedDevice = sot;
        }
        
        public RemoteControlDeviceType getSelectSettopOrTv(){
            return mSelectedDevice;
        }
        
        public void setTvDeviceId(int deviceId) {
            mTvDeviceId = deviceId;
        }
        
        public int getTvDeviceId() {
            return mTvDeviceId;
        }
        
        public int getSettopDeviceId() {
            return mSettopDeviceId;
        }

        /**
         * The set-top turn-on step stores the candidate index it last tested here when the user
         * picks Next.
         */
        public void setSettopDeviceId(int deviceId) {
            mSettopDeviceId = deviceId;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remotesettup_layout_a);
        
        // The order of addFragmentInfo calls is the wizard order: TV brand (position 0), TV
        // turn-on test, set-top brand, set-top turn-on test, control selection. With five steps,
        // next treats position 4 as the last.
        FragInfo info = new FragInfo(RemoteBrandTvFragment.class, null);
        mFragAdapter.addFragmentInfo(info);
        
        FragInfo turnOnTvInfo = new FragInfo(RemoteTurnOnTvFragment.class, null);
        mFragAdapter.addFragmentInfo(turnOnTvInfo);
        
        FragInfo brandSettopInfo = new FragInfo(RemoteBrandSettopFragment.class, null);
        mFragAdapter.addFragmentInfo(brandSettopInfo);
        
        FragInfo turnOnSettopInfo = new FragInfo(RemoteTurnOnSettopBoxFragment.class, null);
        mFragAdapter.addFragmentInfo(turnOnSettopInfo);
        
        FragInfo selectControlInfo = new FragInfo(RemoteSelectControlFragment.class, null);
        mFragAdapter.addFragmentInfo(selectControlInfo);
        
        // The service provider is stored before showCurrentFragment, so the first step can already
        // read it.
        ISettingPreferenceManager mSettingPreferenceManager = ManagerFactory.createSettingPreferenceManager();
        mInfo.setSettop(mSettingPreferenceManager.getServiceProvider());
        
        showCurrentFragment();
    }
    
    /**
     * Replaces whatever is in R.id.contentview with the adapter's current fragment, using a fade.
     * It is called after every position change and after a reset.
     */
    private void showCurrentFragment() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        
        Fragment fragment = mFragAdapter.getCurrentFragment();
        ft.replace(R.id.contentview, fragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.commit();
    }

    /**
     * Rebuilt after each invalidateOptionsMenu. At position 0 the first flag is always false and
     * the second follows mIsAllowNext. Elsewhere, an allowed next gives (true, true), otherwise
     * mIsDisAllowBoth decides between (false, false) and (true, false). Example: on the set-top
     * turn-on step during a test the flags are (false, false); after the test calls allowPrev they
     * are (true, false).
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getYosemiteMenuManager().registerMenu(menu, EnumSet.of(YosemiteMenuManager.ActionbarMenu.Arrow));
        if(mFragAdapter.getCurrentPosition() == 0) {
            if(mIsAllowNext) {
                getYosemiteMenuManager().setButtonEnable(false, true);
            } else {
                getYosemiteMenuManager().setButtonEnable(false, false);
            }
        } else {
            if(mIsAllowNext) {
                getYosemiteMenuManager().setButtonEnable(true, true);
            } else {
                if(mIsDisAllowBoth) {
                    getYosemiteMenuManager().setButtonEnable(false, false);
                } else {
                    getYosemiteMenuManager().setButtonEnable(true, false);
                }
            }
        }
        return true;
    }
    
    /**
     * Maps the arrow results to prev and next, and still passes every result to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(YosemiteMenuManager.ActionbarResult result) {
        if(result == YosemiteMenuManager.ActionbarResult.Arrow_Prev) {
            prev();
        } else if(result == YosemiteMenuManager.ActionbarResult.Arrow_Next) {
            next();
        }
        return super.onOptionsItemSelected(result);
    }
    
    /**
     * Steps back, shows the earlier fragment and clears both flags, so that step must call
     * allowNext again before the forward arrow is enabled.
     */
    public void prev() {
        mFragAdapter.prev();
        showCurrentFragment();
        mIsAllowNext = false;
        mIsDisAllowBoth = false;
        invalidateOptionsMenu();
    }
    
    /**
     * With five steps, position 4 equals getCount() - 1. There the completion popup opens instead
     * of advancing, and showCurrentFragment re-shows the same step.
     */
    public void next() {
        if((mFragAdapter.getCurrentPosition() == mFragAdapter.getCount() - 1)){
            showCompletePopup();
        } else {
            mFragAdapter.next();
        }
        showCurrentFragment();
        mIsAllowNext = false;
        mIsDisAllowBoth = false;
        invalidateOptionsMenu();
    }
    
    @Override
    public void retriveMetaData(IRequestArgument arg, ICommonParameter param) {
        super.retriveMetaData(arg, param);
    }

    /**
     * Metadata responses go to the current step's receivable. A null response only dismisses the
     * loading popup.
     */
    @Override
    protected void parseResponseMetaData(IResponseInfo responseInfo, String category, String subcategory) {
        if (responseInfo != null) {
            mFragAdapter.getCurrentReceivable().parseResponseMetaData(responseInfo, category, subcategory);
        } else {
            dismissLoadingPopUp();
        }
    }

    /**
     * Image responses are forwarded to the current step, like metadata.
     */
    @Override
    protected void parseResponseImageData(String response, String category, String subcategory) {
        mFragAdapter.getCurrentReceivable().parseResponseImageData(response, category, subcategory);
    }

    @Override
    public void showLoadingPopUp() {
        super.showLoadingPopUp();
    }

    @Override
    public void dismissLoadingPopUp() {
        super.dismissLoadingPopUp();
    }
    
    public RemoteSetupInfo getRemoteSetupInfo() {
        return mInfo;
    }

    @Override
    protected void recoveryUnloadedImage() {
    }
    
    /**
     * Called by the current step. invalidateOptionsMenu makes onCreateOptionsMenu reapply the
     * flags to the arrows.
     */
    public void allowNext() {
        mIsAllowNext = true;
        invalidateOptionsMenu();
    }
    
    public void disAllowNext() {
        mIsAllowNext = false;
        invalidateOptionsMenu();
    }

    /**
     * Clears only the both-disabled flag. The forward arrow still follows mIsAllowNext.
     */
    public void allowPrev() {
        mIsDisAllowBoth = false;
        invalidateOptionsMenu();
    }
    
    /**
     * Disables both arrows until allowPrev, prev or next clears the flag. It has no effect at
     * position 0 or once next is allowed.
     */
    public void disAllowBoth() {
        mIsDisAllowBoth = true;
        invalidateOptionsMenu();
    }
    
    @Override
    protected void setCurrentPath(){
        
    }
    
    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }
    
    /**
     * Shown after the last step. Reset switches to the reset confirmation, and OK saves the
     * collected choices and leaves the wizard.
     */
    public void showCompletePopup(){
        SetupInfoCommonPopup setupDialog = new SetupInfoCommonPopup(RemoteSetupActivity.this);
        setupDialog.setTitle(R.string.common_title_remote_control_setup);
        setupDialog.setMessage("Congratulation!\nRemote control setup is complete");
        setupDialog.setNegativeButton(R.string.common_button_reset, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.dismiss();
                showResetPopup();
            }
        });
        setupDialog.setPositiveButton(R.string.common_button_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.dismiss();
                
                // The codeset names are the ones recorded by the turn-on steps; the library adds
                // the device from them.
                RemoteControlSetting setting = new RemoteControlSetting(RemoteControlDeviceType.TV, 
                        getRemoteSetupInfo().getTvBrand(), getRemoteSetupInfo().getTvCodesetName());
                // The TV setting is saved under the default room, using the brand from the TV
                // brand step and the codeset name recorded by the TV turn-on step.
                ManagerFactory.createRemoteControlManager()
                        .saveRemoteControlSetting(ManagerFactory.createRoomSetupManager().getDefaultRoomId(), RemoteControlDeviceType.TV, setting);
                
                // The STB setting is saved the same way, from the set-top brand and the codeset
                // name stored when Next was picked in the set-top turn-on popup.
                RemoteControlSetting setting2 = new RemoteControlSetting(RemoteControlDeviceType.STB, 
                        getRemoteSetupInfo().getSettopBrand(), getRemoteSetupInfo().getSettopCodesetName());
                ManagerFactory.createRemoteControlManager()
                        .saveRemoteControlSetting(ManagerFactory.createRoomSetupManager().getDefaultRoomId(), RemoteControlDeviceType.STB, setting2);
                
                ManagerFactory.createRemoteControlManager(); 
                // Chooses the follow-up from the launch extra. The guide value starts the pager
                // guide, the remote control value starts nothing, and the settings value brings
                // settings forward. finish then closes the wizard in every case.
                String returnvalue=getIntent().getStringExtra(RemoteSetupActivity.RETURN_ACTIVITY);
                if(returnvalue.equals(RemoteSetupActivity.RETURN_GUIDEACTIVITY)){
                    Intent launchIntent=PagerGuideActivity.getLaunchIntent(RemoteSetupActivity.this);
                    startActivity(launchIntent);
                    
                    
                }else if(returnvalue.equals(RemoteSetupActivity.RETURN_REMOCONACTIVITY)){
                //no operation need to do    
                }
                else if(returnvalue.equals(RemoteSetupActivity.RETURN_SETTINGSACTIVITY)){
                    
                    Intent launchIntent=SettingsActivity.getLaunchInent(RemoteSetupActivity.this);
                    // FLAG_ACTIVITY_REORDER_TO_FRONT moves an existing settings instance in the
                    // task to the front instead of stacking a new one.
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(launchIntent);
                } 
                finish();
                
            }
        });
        setupDialog.show();
    }
    /**
     * Confirms a restart of the wizard. Cancel only closes the dialog and leaves the wizard on its
     * current step.
     */
    public void showResetPopup(){
        ManagerFactory.createRemoteControlManager();
        SetupInfoCommonPopup setupDialog = new SetupInfoCommonPopup(RemoteSetupActivity.this);
        setupDialog.setTitle(R.string.remote_reset_remote_control_title);
        setupDialog.setMessage(R.string.common_msg_setting_reset);
        setupDialog.setNegativeButton(R.string.common_button_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.dismiss();
            }
        });
        setupDialog.setPositiveButton(R.string.common_button_reset, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                // Rewinds the adapter, then shows its current fragment so the view matches the new
                // position.
                mFragAdapter.reset();
                showCurrentFragment();
                
                dialog.dismiss();
            }
        });
        setupDialog.show();
    }
    /**
     * Builds a Runnable that callers run later. The remote control manager is created once, here,
     * but the room id and service provider are read each time the Runnable runs. The Runnable
     * shows dialogs and starts activities on the given activity.
     */
    public static Runnable getTask(final Activity activity, final String mReturnActivity){
        
        final IRemoteControlManager mRemoteContMgr = ManagerFactory.createRemoteControlManager();
        return new Runnable() {
            @Override
            public void run() {
                // First case: a TV setting already saved for the default room. The Reset button
                // then opens settings with FLAG_ACTIVITY_SINGLE_TOP rather than the wizard.
                if (mRemoteContMgr.getRemoteControlSetting(ManagerFactory.createRoomSetupManager().getDefaultRoomId(), RemoteControlDeviceType.TV) != null) {
                    SetupInfoCommonPopup setupDialog = new SetupInfoCommonPopup(activity);
                    setupDialog.setTitle(R.string.remote_reset_remote_control_title);
                    setupDialog.setMessage(R.string.common_msg_setting_reset);
                    setupDialog.setNegativeButton(R.string.common_button_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int arg1) {
                            dialog.dismiss();
                        }
                    });
                    setupDialog.setPositiveButton(R.string.common_button_reset, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int arg1) {
                            dialog.dismiss();
                            Intent intent = SettingsActivity.getLaunchInent(activity);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            activity.startActivity(intent);
                        }
                    });
                    setupDialog.show();
                }
                // channel list setup
                else if(ManagerFactory.createSettingPreferenceManager().getServiceProvider() == null){
                    // Second case: no TV setting and no service provider. The wizard needs the
                    // provider that onCreate loads, so the user is offered channel list setup
                    // instead.
                    SetupInfoCommonPopup setupDialog = new SetupInfoCommonPopup(activity);
                    setupDialog.setTitle(R.string.common_title_channel_list_setup);
                    setupDialog.setMessage(R.string.common_msg_channel_list_setup_required);
                    setupDialog.setNegativeButton(R.string.common_button_exit, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int arg1) {
                            dialog.dismiss();
                        }
                    });
                    setupDialog.setPositiveButton(R.string.common_button_continue, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int arg1) {
                            dialog.dismiss();
                            // Opens channel list setup with the category and jumpcase extras this
                            // screen passes.
                            Intent launchIntent = new Intent(activity, ChannelListSetupActivity.class);
                            launchIntent.putExtra("category", "zipcode");
                            launchIntent.putExtra("jumpcase","goto_settings");
                            activity.startActivity(launchIntent);
                        }
                    });
                    setupDialog.show();
                }
                else {
                    // Third case: a provider exists and no TV setting is saved. The wizard is
                    // launched with mReturnActivity passed through as RETURN_ACTIVITY.
                    Intent launchIntent = new Intent(activity, RemoteSetupActivity.class);
                    launchIntent.putExtra(RemoteSetupActivity.RETURN_ACTIVITY, mReturnActivity);
                    activity.startActivity(launchIntent);
                }
            }
        };
    }
}
