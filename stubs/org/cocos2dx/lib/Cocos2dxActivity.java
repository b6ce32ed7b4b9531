/*
 * Stand-in for the cocos2d-x engine's activity, which is not rebuilt here. It only makes the
 * FrameLayout the game's views go into and sets it as the content view, so that the project's
 * own code can run.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

    protected FrameLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }
}
