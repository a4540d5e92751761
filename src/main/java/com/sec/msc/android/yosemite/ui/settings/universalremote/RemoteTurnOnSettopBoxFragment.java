/*
 * Runs the wizard step that finds which candidate codeset turns on the set-top box. Each press of
 * the turn-on button sends POWER for the next candidate index, which is the trial count modulo the
 * candidate count in the shared setup info. A spinner then runs for two seconds with both arrows
 * disabled. After that the button comes back and a popup asks whether the box turned on. Retry
 * tests the next candidate, and Next records the tested index and codeset name and advances the
 * wizard.
 */
package com.sec.msc.android.yosemite.ui.settings.universalremote;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.msc.android.yosemite.infrastructure.constant.remocon.RemoconKey;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.ui.common.popup.SetupInfoCommonPopup;
import com.sec.yosemite.phone.R;

public class RemoteTurnOnSettopBoxFragment extends BaseRemoteFragment{
    /**
     * 1000 * 2 = 2000 ms between sending POWER and asking the user about the result.
     */
    private final int TUNRON_BTN_CLICK_SLEEP = 1000 *2;
    
    private View mTurnonButton;
    private View mTurnonLoadingImg;
    private View mTurnonText;
    private View mTurnonPoweImg;
    private View mTurnonTestText;
    
    private TextView trial;
    
    /**
     * Count of finished tests. It only increases after each delay, so with 3 candidates the trials
     * 0, 1, 2, 3 test indices 0, 1, 2, 0.
     */
    private int currentTrial = 0;
    private int candidateDeviceCount;
    private int totalTrials;
    
    /**
     * Index and codeset name of the most recent test, kept so the popup's Next can store them.
     */
    private int mCurrentDeviceIndex;
    private String mCodesetName;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The candidate count is read once when the view is created, from the value set in the
        // shared setup info.
        candidateDeviceCount = getRemoteSetupInfo().getCandidateCodesetCount();
        totalTrials=candidateDeviceCount;
        View layout = inflater.inflate(R.layout.remotecontrolsetup_turnontv_f, null);
        View btn = layout.findViewById(R.id.turnon);
        
        TextView title = (TextView)layout.findViewById(R.id.txt_title);
        title.setText(getString(R.string.common_button_turn_on_settop_box));
        
        TextView if_your_tv = (TextView)layout.findViewById(R.id.txt_if);
        // The message is filled with the Next label in a highlight colour and the trial count. The
        // colour string goes through removeAlphaValue first.
        if_your_tv.setText(Html.fromHtml(getString(R.string.remote_ifyoursettop, 
                            "<font color=\'"+removeAlphaValue(getResources().getString(R.color.RGB_100_43_135_200)) + "\'>" + getString(R.string.common_button_next) + "</font>", totalTrials)));
        
        mTurnonButton = layout.findViewById(R.id.turnon);
        mTurnonPoweImg = layout.findViewById(R.id.settings_remote_control_setup_turnon_tv_settop_turnon_button_image);
        mTurnonTestText = (TextView) layout.findViewById(R.id.settings_remote_control_setup_turnon_tv_settop_turnon_loading_text);
        mTurnonText = (TextView) layout.findViewById(R.id.settings_remote_control_setup_turnon_tv_settop_turnon_button_text);
        mTurnonLoadingImg = (ImageView)layout.findViewById(R.id.settings_remote_control_setup_turnon_tv_settop_turnon_button_loading);
        
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                tryTurnOn();
            }
        });
        return layout;
    }
    /**
     * disAllowBoth and the disabled button keep the user from moving or starting another test
     * while a test is running.
     */
    private void tryTurnOn(){
        disAllowBoth();
        mTurnonButton.setEnabled(false);
        mTurnonLoadingImg.setVisibility(View.VISIBLE);
        mTurnonTestText.setVisibility(View.VISIBLE);
        mTurnonText.setVisibility(View.GONE);
        mTurnonPoweImg.setVisibility(View.GONE);

        startAnimation(mTurnonLoadingImg);
        // Example: with 4 candidates and currentTrial 5, the index is 5 % 4 = 1.
        mCurrentDeviceIndex = currentTrial % totalTrials;
        
        // The manager sends POWER using the candidate at that index and returns its codeset name,
        // which is kept for Next.
        mCodesetName = getRemoteControlManager().testCandidateCodeset(mCurrentDeviceIndex, RemoconKey.POWER);
        // Posted on the button's handler to run after 2000 ms. It re-enables the previous arrow
        // and counts the trial before restoring the views and asking the user.
        mTurnonButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                allowPrev();
                currentTrial++;
                clearAnimation(mTurnonLoadingImg);
                mTurnonButton.setEnabled(true);
                mTurnonText.setVisibility(View.VISIBLE);
                mTurnonPoweImg.setVisibility(View.VISIBLE);
                mTurnonLoadingImg.setVisibility(View.GONE);
                mTurnonTestText.setVisibility(View.GONE);
                showTurnOnSettopPopup();
            }
        }, TUNRON_BTN_CLICK_SLEEP);
        
    }
    public void clearAnimation(View view) {
        view.clearAnimation();
    }
    
    public void startAnimation(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.common_animation_thumbnail_loading_rotate));
    }
    
    /**
     * Keeps the first character and drops the next two, turning an #AARRGGBB string such as
     * #80112233 into #112233.
     */
    private String removeAlphaValue(String colorValue) {
        StringBuilder sb = new StringBuilder();
        sb.append(colorValue.substring(0, 1)).append(colorValue.substring(3));
        return sb.toString();
    }

    /**
     * This step requests no data, so forwarded responses are ignored.
     */
    @Override
    public void parseResponseMetaData(IResponseInfo responseInfo, String category, String subcategory) {  
    }

    @Override
    public void parseResponseImageData(String response, String category, String subcategory) {
    }
    
    /**
     * Asks whether the box turned on. Cancel only closes the popup, leaving the step with Next
     * still disabled. Retry runs another test, and Next accepts the last tested candidate.
     */
    private void showTurnOnSettopPopup(){
        SetupInfoCommonPopup setupDialog = new SetupInfoCommonPopup(getActivity());
        setupDialog.setTitle(R.string.common_button_turn_on_settop_box);
        setupDialog.setMessage(R.string.settings_remote_control_setup_turnon_info_popup_cont_settop);
        setupDialog.setNegativeButton(R.string.common_button_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.dismiss();
            }
        });
        setupDialog.setPositiveButton(R.string.common_button_retry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.dismiss();
                tryTurnOn();
            }
        });
        setupDialog.setNeutralButton(R.string.common_button_next, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.dismiss();
                // Stores the candidate index and the codeset name that were tested. The completion
                // popup saves the STB setting by that codeset name.
                getRemoteSetupInfo().setSettopDeviceId(mCurrentDeviceIndex);
                getRemoteSetupInfo().setSettopCodesetName(mCodesetName);
                next();
            }
        });
        setupDialog.show();
    }
}
