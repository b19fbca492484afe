// Stand-in for the EaseUI kit: the base activity of the chat screens.
package com.easemob.easeui.ui;

import android.support.v4.app.FragmentActivity;

public class EaseBaseActivity extends FragmentActivity {
}
