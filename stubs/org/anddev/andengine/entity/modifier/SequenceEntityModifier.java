// Stand-in for the AndEngine engine: runs its modifiers one after the other.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class SequenceEntityModifier extends EntityModifier {
	private final EntityModifier[] mEntityModifiers;
	private int mCurrent;

	public SequenceEntityModifier(final EntityModifier... pEntityModifiers) {
		this.mEntityModifiers = pEntityModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		float left = pSecondsElapsed;
		while(left > 0 && !this.isFinished()) {
			final EntityModifier current = this.mEntityModifiers[this.mCurrent];
			left -= current.onUpdate(left, pEntity);
			if(current.isFinished()) {
				this.mCurrent++;
			}
		}
		return pSecondsElapsed - left;
	}

	@Override
	public boolean isFinished() {
		return this.mCurrent >= this.mEntityModifiers.length;
	}

	@Override
	public void reset() {
		this.mCurrent = 0;
		for(final EntityModifier modifier : this.mEntityModifiers) {
			modifier.reset();
		}
	}
}
