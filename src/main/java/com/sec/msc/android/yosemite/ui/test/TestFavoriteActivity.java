/*
 * Displays the common_list_menu_a layout and sets up no adapter, data or listeners.
 */
package com.sec.msc.android.yosemite.ui.test;

import android.app.Activity;
import android.os.Bundle;

import com.sec.yosemite.phone.R;

public class TestFavoriteActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_list_menu_a);
    }

}
