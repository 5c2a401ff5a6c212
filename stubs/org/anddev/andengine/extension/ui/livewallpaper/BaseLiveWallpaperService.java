// Stand-in for the AndEngine live-wallpaper extension: loads the game on create, hands the engine
// surface changes, shows, hides and taps, and runs its frames on the main looper; nothing is drawn.
package org.anddev.andengine.extension.ui.livewallpaper;

import android.app.WallpaperManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.anddev.andengine.entity.scene.Scene;

public abstract class BaseLiveWallpaperService extends WallpaperService {
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private org.anddev.andengine.engine.Engine mEngine;
	private long mLastFrame;

	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			// Frames here are posts to the main looper, whereas AndEngine runs updates on its
			// engine's own update thread; the time since the last post goes in as seconds, so 40
			// ms gives 0.04.
			final long now = SystemClock.uptimeMillis();
			mEngine.onUpdate((now - mLastFrame) / 1000f);
			mLastFrame = now;
			scheduleFrame();
		}
	};

	private void scheduleFrame() {
		this.mHandler.postDelayed(this.mFrame, (long) (this.mEngine.getFrameLength() * 1000));
	}

	public abstract org.anddev.andengine.engine.Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	public abstract void onUnloadResources();

	public abstract void onPauseGame();

	public abstract void onResumeGame();

	public org.anddev.andengine.engine.Engine getEngine() {
		return this.mEngine;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		this.mEngine = this.onLoadEngine();
		this.onLoadResources();
		this.mEngine.setScene(this.onLoadScene());
		this.onLoadComplete();
	}

	@Override
	public void onDestroy() {
		this.mHandler.removeCallbacks(this.mFrame);
		this.onUnloadResources();
		super.onDestroy();
	}

	public void onResume() {
		this.onResumeGame();
		this.mHandler.removeCallbacks(this.mFrame);
		this.mLastFrame = SystemClock.uptimeMillis();
		this.scheduleFrame();
	}

	public void onPause() {
		this.mHandler.removeCallbacks(this.mFrame);
		this.onPauseGame();
	}

	protected void onTap(final int pX, final int pY) {
	}

	@Override
	public Engine onCreateEngine() {
		return new LiveWallpaperEngine();
	}

	protected class LiveWallpaperEngine extends Engine {
		@Override
		public void onSurfaceChanged(final SurfaceHolder pHolder, final int pFormat, final int pWidth, final int pHeight) {
			super.onSurfaceChanged(pHolder, pFormat, pWidth, pHeight);
			BaseLiveWallpaperService.this.getEngine();
		}

		@Override
		public void onVisibilityChanged(final boolean pVisible) {
			if(pVisible) {
				BaseLiveWallpaperService.this.onResume();
			} else {
				BaseLiveWallpaperService.this.onPause();
			}
		}

		@Override
		public Bundle onCommand(final String pAction, final int pX, final int pY, final int pZ, final Bundle pExtras, final boolean pResultRequested) {
			if(WallpaperManager.COMMAND_TAP.equals(pAction)) {
				BaseLiveWallpaperService.this.onTap(pX, pY);
			}
			return super.onCommand(pAction, pX, pY, pZ, pExtras, pResultRequested);
		}
	}
}
