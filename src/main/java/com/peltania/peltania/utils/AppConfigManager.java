/*
 * Keeps one eagerly created instance for the whole process; init stores the application context of
 * whatever context it is handed.
 */
package com.peltania.peltania.utils;

import android.content.Context;

/**
 * 应用级配置，Application.onCreate 中初始化
 */
public class AppConfigManager {
    private static final AppConfigManager INSTANCE = new AppConfigManager();

    private Context context;

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
