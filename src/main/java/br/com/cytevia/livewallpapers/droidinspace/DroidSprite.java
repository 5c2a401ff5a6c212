/*
 * A rotatable sprite used for the droid and its glow that shrinks every requested scale by a fixed
 * factor and holds the default colour and opacity values the preference handlers fall back to.
 */
package br.com.cytevia.livewallpapers.droidinspace;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class DroidSprite extends RotatableSprite {

	public static final float FIX_SCALE = 0.8f;
	public static final int DEFAULT_COLOR = 0xFFA4C639;
	public static final int DEFAULT_GLOW_COLOR = 0xFFA4C639;
	public static final float DEFAULT_OPACITY = 1f;
	protected static final float DEFAULT_GLOW_OPACITY = 0.4f;

	public DroidSprite(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	@Override
	public void setScale(float pScale) {
		// Example: setScale(1.5f) passes 1.5 × 0.8 = 1.2 to the parent.
		super.setScale(pScale * FIX_SCALE);
	}
}
