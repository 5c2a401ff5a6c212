/*
 * Keeps an AndEngine sprite spinning in an endless loop, and folds several scale factors and a
 * cached alpha into the scale and color it actually draws with. The rotation settings sit in
 * fields until generatemRotateModifier turns them into a looping modifier; rotate registers it,
 * while pauseRotation and resumeRotation only detach or reattach the one built by the last rotate
 * call. Scale and color setters store their inputs and recompute through setScale() and the float
 * setColor overrides. setPosition reads the camera size fields, so those must be set first.
 */
package br.com.cytevia.livewallpapers.droidinspace;

import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class RotatableSprite extends Sprite {
	
	private float durationRotation = 200;
	private float fromRotation = 0;
	private float toRotation = 360;
	private boolean clockwise = true;
	private int auxClockwise = 1;
	private float mScale = 1;
	private float mVarScale = 5;
	private float cScale = 0.2f;
	//cached
	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private float mAlpha = 1;
	//variables
	private int mRotationSpeed = 5;
	private int mCameraWidth = 0;
	private int mCameraHeight = 0;
	//consts
	private static final float mRotationSpeedConst = 0.5f;
	
	/**
	 * Rebuilt on every rotate call, so settings changed through the plain setters only take effect
	 * after rotate or updateRotation.
	 */
	private LoopEntityModifier mRotateModifier;

	public RotatableSprite(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}
	
	public void rotate (float pDuration, float pFromRotationDegree, float pToRotationDegree) {
		this.durationRotation = pDuration;
		this.fromRotation = pFromRotationDegree;
		this.toRotation = pToRotationDegree;	    
		rotate();
	}
	
	public void rotate () {
		generatemRotateModifier();
		registerEntityModifier(mRotateModifier);
	}
	
	public void pauseRotation() {
		unregisterEntityModifier(mRotateModifier);
	}
	
	public void updateRotation() {
		pauseRotation();
		rotate();
	}
	
	public void resumeRotation() {
		registerEntityModifier(mRotateModifier);
	}
	
	public void generatemRotateModifier (){
		// The period shrinks as speed rises: with the defaults, 200/(5*0.5) = 80 per turn, and
		// speed 10 gives 40. Counter-clockwise only negates the end angle, so 0..360 becomes
		// 0..-360.
		mRotateModifier = new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(durationRotation/(mRotationSpeed*mRotationSpeedConst), fromRotation, toRotation*auxClockwise)));
	}
	
	@Override
	public void setScale(float pScale) {
		mScale = pScale;
		setScale();
	}
	
	/**
	 * set final scale from the base, variable and constant scale factors
	 */
	public void setScale() {
		// With the defaults this gives 1*5*0.2 = 1, so the sprite starts unscaled.
		super.setScale(mScale*mVarScale*cScale);
	}
	
	public void setPosition( int pHorizontalPosition, int pVerticalPosition ) {
		float valX = 0;
		float valY = 0;
		
		switch ( pHorizontalPosition ) {
			case Position.POSITION_LEFT:
				// Scaling is applied around the sprite's centre, so the unscaled x is shifted by
				// half the extra width. For example, with width 100 and a scaled width of 200, x =
				// 50 puts the visible left edge at 0.
				valX = (getWidthScaled()-getWidth())/2;
				break;
			case Position.POSITION_CENTER:
				// Centres the unscaled box, which centres the scaled image as well.
				valX = (mCameraWidth-getWidth())/2;
				break;
			case Position.POSITION_RIGHT:
				// Width 100 at scale 2 gives cameraWidth-150, so the visible right edge lands on
				// cameraWidth. Unmatched constants leave the value at 0.
				valX = mCameraWidth-(getWidthScaled()+getWidth())/2;
				break;
		}
		
		switch ( pVerticalPosition ) {
			case Position.POSITION_TOP:
				valY = (getHeightScaled()-getHeight())/2;
				break;
			case Position.POSITION_MIDDLE:
				valY = (mCameraHeight-getHeight())/2;
				break;
			case Position.POSITION_BOTTOM:
				valY = mCameraHeight-(getHeightScaled()+getHeight())/2;
				break;
		}
		
		setPosition( valX, valY );
	}

	/**
	 * set color with integers rgb and int alpha
	 */
	public void setColor(int pRed, int pGreen, int pBlue, int pAlpha) {
		// Bytes 0..255 become 0..1 and are cached, so setAlpha can reapply them later.
		mRed = pRed/255f;
		mGreen = pGreen/255f;
		mBlue = pBlue/255f;
		setColor(mRed, mGreen, mBlue, pAlpha/255f);
	}
	
	public void setColor(int pRed, int pGreen, int pBlue) {
		mRed = pRed/255f;
		mGreen = pGreen/255f;
		mBlue = pBlue/255f;
		setColor( mRed, mGreen, mBlue );
	}
	
	public void setColor(int pColor) {
		// Reads bits 16-23 as red, 8-15 as green and 0-7 as blue, and ignores the top byte;
		// 0xFF8040 gives 255, 128, 64.
		int r = (pColor>>16)&0xFF;
		int g = (pColor>>8)&0xFF;
		int b = (pColor>>0)&0xFF;
		setColor( r, g, b );
	}
	
	@Override
	public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) {		
		// Premultiplies by the cached alpha, so with mAlpha 0.5 a red of 1 is sent as 0.5.
		super.setColor(mAlpha*pRed, mAlpha*pGreen, mAlpha*pBlue, mAlpha*pAlpha);
	}
	
	@Override
	public void setColor(float pRed, float pGreen, float pBlue) {
		super.setColor(mAlpha*pRed, mAlpha*pGreen, mAlpha*pBlue);
	}
	
	@Override
	public void setAlpha(float pAlpha) {
		// mAlpha must be stored before the color is reapplied, so that the cached RGB is
		// premultiplied by the new value.
		mAlpha = pAlpha;
		super.setAlpha(pAlpha);
		setColor( mRed, mGreen, mBlue );
	}
	
	public float getDurationRotation() {
		return durationRotation;
	}

	/**
	 * Does not rebuild the rotation modifier.
	 */
	public void setDurationRotation(int durationRotation) {
		this.durationRotation = durationRotation;
	}

	public float getFromRotation() {
		return fromRotation;
	}

	public void setFromRotation(int fromRotation) {
		this.fromRotation = fromRotation;
	}

	public float getToRotation() {
		return toRotation;
	}

	public void setToRotation(int toRotation) {
		this.toRotation = toRotation;
	}

	public boolean isClockwise() {
		return clockwise;
	}

	public void setClockwise(boolean clockwise) {
		this.clockwise = clockwise;
		// Turns the flag into the sign applied to the end angle, then rebuilds the spin so the
		// change shows at once.
		this.auxClockwise = this.clockwise?1:-1;
		updateRotation();
	}

	public float getmVarScale() {
		return mVarScale;
	}

	public void setmVarScale(float pScale) {
		this.mVarScale = pScale;
		setScale();
	}

	public float getmScale() {
		return mScale;
	}

	/**
	 * Unlike setmVarScale, this does not reapply the combined scale.
	 */
	public void setmScale(float mScale) {
		this.mScale = mScale;
	}

	public int getmCameraWidth() {
		return mCameraWidth;
	}

	public void setmCameraWidth(int mCameraWidth) {
		this.mCameraWidth = mCameraWidth;
	}

	public int getmCameraHeight() {
		return mCameraHeight;
	}

	public void setmCameraHeight(int mCameraHeight) {
		this.mCameraHeight = mCameraHeight;
	}

	public int getmRotationSpeed() {
		return mRotationSpeed;
	}

	public void setmRotationSpeed(int mRotationSpeed) {
		this.mRotationSpeed = mRotationSpeed;
		updateRotation();
	}

}
