/*
 * Entry screen offering login or registration, with clicks routed to onClick by the subclass that
 * binds the two buttons; a second back press within three seconds finishes all activities and ends
 * the process.
 */
package com.peltania.peltania.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.peltania.peltania.BaseApp;
import com.peltania.peltania.R;

public class StartActivity extends AppCompatActivity {

    private long lastBackPressTime;

    /**
     * @Description: 后退键监听，延迟退出
     */
    @Override
    public void onBackPressed() {
        // lastBackPressTime starts at 0, so the first press always shows the toast; two presses
        // 1500 ms apart exit, two presses 4000 ms apart only show it again.
        if (System.currentTimeMillis() - lastBackPressTime > 3000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
            BaseApp.getInstance().finishAllActivities();
            System.exit(1);
            //杀死进程
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // Login finishes this screen, while registration leaves it on the back stack to return
            // to.
            case R.id.start_login:
                startActivity(new Intent(this, LoginActivity_.class));
                finish();
                break;
            case R.id.start_register:
                startActivity(new Intent(this, Register1Activity_.class));
                break;
        }
    }


    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From API 19 the status bar is made translucent; older versions keep the default.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }

}
