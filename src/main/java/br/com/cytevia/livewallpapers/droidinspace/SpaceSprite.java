/*
 * A rotatable sprite whose setScale(float) input is enlarged 1.5 times before the parent
 * multiplies in its own factors; 2 becomes 3.
 */
package br.com.cytevia.livewallpapers.droidinspace;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class SpaceSprite extends RotatableSprite {

    public static final float FIX_SCALE = 1.5f;

    public SpaceSprite(float pX, float pY, TextureRegion pTextureRegion) {
        super(pX, pY, pTextureRegion);
    }

    @Override
    public void setScale(float pScale) {
        super.setScale(FIX_SCALE*pScale);
    }
}
