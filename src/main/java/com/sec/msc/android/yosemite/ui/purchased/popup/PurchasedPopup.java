package com.sec.msc.android.yosemite.ui.purchased.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.preference.IViewStylePreferenceManager;
import com.sec.yosemite.phone.R;

public class PurchasedPopup extends Dialog {
    private Context mContext;
    private String title;
    private String content;
    /**
     * Only 1 and 3 select a layout in show.
     */
    private int line;
    private IViewStylePreferenceManager viewStylePrefManager;

    public PurchasedPopup(Context context, int theme, int line) {
        super(context, theme);
        this.mContext = context;
        this.setCanceledOnTouchOutside(false);
        viewStylePrefManager = ManagerFactory.createViewStylePreferenceManager();
        this.line = line;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCotent(String content) {
        this.content = content;
    }

    /**
     * Sets the content view and binds the text on each call, so a setTitle or setCotent call made
     * after show does not change what is already on screen.
     */
    public void show() {
        if (line == 1) {
            setContentView(R.layout.purchased_remove_popup);
            TextView headText = (TextView)findViewById(R.id.mycontent_remove_title);
            TextView contentText = (TextView)findViewById(R.id.mycontent_remove_popup_content);
            headText.setText(title);
            contentText.setText(content);
            Button okButton = (Button)findViewById(R.id.mycontent_remove_okbtn);
            okButton.setOnClickListener(removePositiveBtnListener);
        } else if (line == 3) {
            setContentView(R.layout.purchased_popup);
            TextView headText = (TextView)findViewById(R.id.mycontent_title);
            TextView contentText = (TextView)findViewById(R.id.mycontent_popup_content);
            headText.setText(title);
            contentText.setText(content);
            Button okButton = (Button)findViewById(R.id.mycontent_okbtn);
            okButton.setOnClickListener(positiveBtnListener);
        }

        // Runs for any line value, so a value other than 1 or 3 shows the dialog without a content
        // view set here.
        super.show();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    private View.OnClickListener positiveBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The preference is written only from the line-3 layout's OK button.
            viewStylePrefManager.setMyContentsPopup(true);
            dismiss();
        }
    };
    private View.OnClickListener removePositiveBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

}
