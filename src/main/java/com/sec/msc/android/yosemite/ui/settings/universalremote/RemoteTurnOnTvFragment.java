/*
 * Walks the user through finding a TV codeset that works by sending the power key for one
 * candidate codeset per button press. A press locks the button and navigation, shows a spinning
 * loading image and sends POWER for candidate currentTrial % totalTrials. After a 2000 ms delay
 * the idle look and the button come back, the trial counter advances and a popup asks whether the
 * TV turned on. Next saves the index and codeset name just tested in the setup info and moves on.
 * The number of candidates is read once, when the view is created.
 */
package com.sec.msc.android.yosemite.ui.settings.universalremote;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.msc.android.yosemite.infrastructure.constant.remocon.RemoconKey;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.ui.common.popup.SetupInfoCommonPopup;
import com.sec.yosemite.phone.R;

public class RemoteTurnOnTvFragment extends BaseRemoteFragment {
    /** member values */
    private TextView      trial;
    /**
     * Counts finished tests and grows without bound; it is reduced modulo totalTrials to pick the
     * candidate, and only advances once a test's delay has ended.
     */
    private int           currentTrial = 0;
    /**
     * Index of the candidate most recently sent, kept separate from currentTrial because that
     * counter has already moved on by the time the popup is answered.
     */
    private int           currentDeviceIndex;
    private int           totalTrials;
    private View          mTurnonButton;

    /** member View */
    private View          mTurnonTestText;
    private View          mTurnonText;
    private View          mTurnonPoweImg;
    private View          mTurnonLoadingImg;

    private int           candidateDeviceCount;
    private String        mCodesetName;
    private final int     TUNRON_BTN_CLICK_SLEEP = 2000; // 2secs

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.remotecontrolsetup_turnontv_f, null);
        mTurnonButton = layout.findViewById(R.id.turnon);
        candidateDeviceCount = getRemoteSetupInfo().getCandidateCodesetCount();
        // One trial per candidate codeset; the same count is passed into the bottom text as a
        // format argument.
        totalTrials = candidateDeviceCount;
        TextView title = (TextView) layout.findViewById(R.id.txt_title);
        title.setText(getString(R.string.common_button_turn_on_tv));
        TextView bottomText = (TextView) layout.findViewById(R.id.txt_if);
        // The colour resource is read as a string so it can go inside a font tag, after
        // removeAlphaValue strips its alpha digits.
        String colorCode = getResources().getString(R.color.RGB_100_43_135_200);
        // The Next label is wrapped in a coloured font tag and rendered through Html.fromHtml, so
        // the format string must take the label and then the trial count.
        bottomText.setText(Html.fromHtml(getString(R.string.remote_ifyourtv,
                "<font color='" + removeAlphaValue(colorCode) + "'>" + getString(R.string.common_button_next) + "</font>",
                totalTrials)));
        mTurnonButton = layout.findViewById(R.id.turnon);
        mTurnonPoweImg = layout.findViewById(R.id.settings_remote_control_setup_turnon_tv_settop_turnon_button_image);
        mTurnonTestText = (TextView) layout.findViewById(R.id.settings_remote_control_setup_turnon_tv_settop_turnon_loading_text);
        mTurnonText = (TextView) layout.findViewById(R.id.settings_remote_control_setup_turnon_tv_settop_turnon_button_text);
        mTurnonLoadingImg = (ImageView) layout.findViewById(R.id.settings_remote_control_setup_turnon_tv_settop_turnon_button_loading);

        mTurnonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryTurnOn();
            }
        });
        return layout;
    }

    private void tryTurnOn() {
        // Navigation and the button stay disabled while a test is pending, so a second press
        // cannot send another code before the popup appears.
        disAllowBoth();
        mTurnonButton.setEnabled(false);
        mTurnonLoadingImg.setVisibility(View.VISIBLE);
        mTurnonTestText.setVisibility(View.VISIBLE);
        mTurnonText.setVisibility(View.GONE);
        mTurnonPoweImg.setVisibility(View.GONE);
        startAnimation(mTurnonLoadingImg);
        // With 3 candidates, trials 0, 1, 2, 3, 4 test indices 0, 1, 2, 0, 1, so testing wraps
        // back to the first codeset after the last one.
        currentDeviceIndex = currentTrial % totalTrials;
        mCodesetName = getRemoteControlManager().testCandidateCodeset(currentDeviceIndex, RemoconKey.POWER);
        // The runnable is posted to the button's UI-thread queue, and the 2000 ms wait gives the
        // TV time to react before the user is asked.
        mTurnonButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                allowPrev();
                // Incremented here rather than at the press, so a Retry from the popup sends the
                // next candidate's code.
                currentTrial++;
                clearAnimation(mTurnonLoadingImg);
                mTurnonButton.setEnabled(true);
                mTurnonText.setVisibility(View.VISIBLE);
                mTurnonPoweImg.setVisibility(View.VISIBLE);
                mTurnonLoadingImg.setVisibility(View.GONE);
                mTurnonTestText.setVisibility(View.GONE);
                showTurnOnTvPopup();
            }
        }, 2000);
    }

    public void clearAnimation(View v) {
        v.clearAnimation();
    }

    public void startAnimation(View v) {
        Animation loadAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.common_animation_thumbnail_loading_rotate);
        v.startAnimation(loadAnimation);
    }

    /**
     * Keeps the first character and drops the next two, so "#AARRGGBB" becomes "#RRGGBB", the
     * six-digit form used in the font tag; the input needs at least three characters.
     */
    private String removeAlphaValue(String colorValue) {
        StringBuilder stringBuild = new StringBuilder();
        stringBuild.append(colorValue.substring(0, 1));
        stringBuild.append(colorValue.substring(3));
        return stringBuild.toString();

    }

    /**
     * This screen makes no use of server responses, so both callbacks are empty.
     */
    @Override
    public void parseResponseMetaData(IResponseInfo info, String function, String subFunction) {

    }

    @Override
    public void parseResponseImageData(String data, String function, String subFunction) {

    }

    /**
     * Cancel only dismisses the popup and leaves the button ready. Retry runs the next trial. Next
     * records the codeset just tested and calls next().
     */
    private void showTurnOnTvPopup() {
        SetupInfoCommonPopup dialog = new SetupInfoCommonPopup(getActivity());
        dialog.setTitle(R.string.common_button_turn_on_tv);
        dialog.setMessage(R.string.settings_remote_control_setup_turnon_info_popup_cont_tv);
        dialog.setNegativeButton(R.string.common_button_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton(R.string.common_button_retry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                tryTurnOn();
            }
        });
        dialog.setNeutralButton(R.string.common_button_next, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // currentDeviceIndex is stored rather than currentTrial, because currentTrial was
                // already incremented when the delay ended and now points at the next candidate.
                getRemoteSetupInfo().setTvDeviceId(currentDeviceIndex);
                getRemoteSetupInfo().setTvCodesetName(mCodesetName);
                next();
            }
        });

        dialog.show();
    }
}
