// Stand-in for the MobSDK share service (not served): the application base class it asks for.
package com.mob;

import android.app.Application;

public class MobApplication extends Application {
}
