/*
 * Fragment that shows a disclaimer sentence and a confirm button. The host sets the sentence with
 * setSentenceText before the view is created, and onCreateView puts it in the text view once. A
 * click on the button calls mRequestDisclaimer on the host, which therefore must be a
 * RegisterCreditCardActivity.
 */
package com.sec.msc.android.yosemite.ui.registercard;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sec.yosemite.phone.R;

public class DisclaimerFragment extends Fragment {
    
    private TextView mSentenceText;
    private Button mDisclaimerConfirmButton;
    
    private String sentenceText;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes so the stored sentence survives when the view is
        // rebuilt.
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Takes effect only if called before onCreateView, which is where the text is copied into the
     * view.
     */
    public void setSentenceText(String sentenceText) {
        this.sentenceText = sentenceText;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.disclaimerfragment_layout_a, container, false);
        mDisclaimerConfirmButton = (Button) contentView.findViewById(R.id.disclaimer_confirm_button);
        mDisclaimerConfirmButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                ((RegisterCreditCardActivity) getActivity()).mRequestDisclaimer();
            }
        });
        mSentenceText = (TextView) contentView.findViewById(R.id.disclaimer_text);
        mSentenceText.setText(sentenceText);
        
        return contentView;
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only sets the action bar title; no menu items are added.
        getActivity().getActionBar().setTitle(R.string.common_title_disclaimer);
      }
    
    
    public static DisclaimerFragment newInstance(int index) {
        DisclaimerFragment f = new DisclaimerFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        f.setArguments(args);
        return f;
    }
}
