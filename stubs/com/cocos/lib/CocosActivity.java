// Stand-in for the Cocos Creator engine's game Activity (com.cocos.lib.CocosActivity; the engine is
// not served). No engine or renderer runs: the content is a plain SurfaceView that the game would
// draw on, so the project's container runs its lifecycle and posts to the view as it does.
package com.cocos.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceView;

public class CocosActivity extends Activity {
    private SurfaceView surfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        surfaceView = new SurfaceView(this);
        setContentView(surfaceView);
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }
}
