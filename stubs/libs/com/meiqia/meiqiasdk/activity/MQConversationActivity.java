// Stand-in for the Meiqia customer-service SDK, not served by any registry: its chat screen, which says the service is not available.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The chat with a customer-service agent. The service is not available in this build, so the
 * screen only says so.
 */
public class MQConversationActivity extends Activity {

    public static final String CUSTOMIZED_ID = "customizedId";
    public static final String CLIENT_INFO = "clientInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText("在线客服暂不可用");
        setContentView(message);
    }
}
