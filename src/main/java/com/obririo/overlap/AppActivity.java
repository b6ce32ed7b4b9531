/*
 * The game's launch activity. It lets the engine activity build its layout, then hands that
 * FrameLayout and the build's debug flag to Service.init. Each lifecycle callback and each
 * activity result goes on to Service's matching static method, always after super, so Service sees
 * each step only after the engine has handled it.
 */
package com.obririo.overlap;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.util.Service;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mFrameLayout is only assigned inside super.onCreate, so Service.init must come after
        // that call or it would receive null.
        Service.init(this, mFrameLayout, BuildConfig.DEBUG);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Service.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Service.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Service.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Service.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Service.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Service.onActivityResult(requestCode, resultCode, data);
    }
}
