// Stand-in for the game's activity (the Cocos game is not part of this SDK): a plain Activity that
// the splash screen opens by name.
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("AppActivity", "game activity started");
    }
}
