package com.norvirex.norvirex.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.R;

/**
 * Shown to a signed-out user who tried something that needs an account (EXTRA_REASON tells what):
 * a message for that reason and a login button that opens the sign-up screen.
 */
public class GuestUserActivity extends BaseActivity {
    public static final String EXTRA_REASON = "guest_login_reason";
    public static final int GUEST_LOGIN_DEFAULT = 0;
    public static final int GUEST_LOGIN_TOURNAMENT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_user);
        int reason = getIntent().getIntExtra(EXTRA_REASON, GUEST_LOGIN_DEFAULT);
        ((TextView) findViewById(R.id.tvGuestMessage)).setText(reason == GUEST_LOGIN_TOURNAMENT
                ? R.string.please_login_to_create_tournament : R.string.please_login_msg);
        ((Button) findViewById(R.id.btnGuestLogin)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent().setClassName(GuestUserActivity.this, "com.norvirex.norvirex.login.SignUpActivity"));
                finish();
            }
        });
    }
}
