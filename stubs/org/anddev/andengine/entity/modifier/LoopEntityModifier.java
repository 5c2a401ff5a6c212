// Stand-in for the AndEngine engine: restarts its modifier each time it ends, for ever.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class LoopEntityModifier extends EntityModifier {
	private final EntityModifier mEntityModifier;

	public LoopEntityModifier(final EntityModifier pEntityModifier) {
		this.mEntityModifier = pEntityModifier;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		float left = pSecondsElapsed;
		while(left > 0) {
			final float used = this.mEntityModifier.onUpdate(left, pEntity);
			left -= used;
			if(this.mEntityModifier.isFinished()) {
				this.mEntityModifier.reset();
			}
			if(used <= 0) {
				break;
			}
		}
		return pSecondsElapsed;
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public void reset() {
		this.mEntityModifier.reset();
	}
}
