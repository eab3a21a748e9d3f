// Stand-in for the cocos2d-x engine's GL view (org.cocos2dx.lib): there is no GL thread, so a queued event runs at once.
package org.cocos2dx.lib;

import android.content.Context;
import android.view.View;

public class Cocos2dxGLSurfaceView extends View {
	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
	}

	public void queueEvent(Runnable event) {
		event.run();
	}
}
