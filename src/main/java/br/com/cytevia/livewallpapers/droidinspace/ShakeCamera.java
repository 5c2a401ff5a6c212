package br.com.cytevia.livewallpapers.droidinspace;

import java.util.Random;

import org.anddev.andengine.engine.camera.Camera;

/**
 * Camera that shakes: for a given time each update moves its centre by a random offset of up to
 * the intensity around where it stood, then puts it back there.
 */
public class ShakeCamera extends Camera {

	private final Random mRandom = new Random();
	private boolean mShaking = false;
	private float mDuration;
	private float mIntensity;
	private float mSecondsElapsed;
	private float mCenterX;
	private float mCenterY;

	public ShakeCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void shake(float pDuration, float pIntensity) {
		// A shake during a shake keeps the centre it started from.
		if (!mShaking) {
			mCenterX = getCenterX();
			mCenterY = getCenterY();
		}
		mShaking = true;
		mDuration = pDuration;
		mIntensity = pIntensity;
		mSecondsElapsed = 0;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (!mShaking) {
			return;
		}
		mSecondsElapsed += pSecondsElapsed;
		if (mSecondsElapsed < mDuration) {
			setCenter(mCenterX + (mRandom.nextFloat() * 2 - 1) * mIntensity,
					mCenterY + (mRandom.nextFloat() * 2 - 1) * mIntensity);
		} else {
			setCenter(mCenterX, mCenterY);
			mShaking = false;
		}
	}
}
