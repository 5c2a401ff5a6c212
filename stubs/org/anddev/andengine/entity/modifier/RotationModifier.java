// Stand-in for the AndEngine engine: turns an entity from one angle to another over a duration.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class RotationModifier extends EntityModifier {
	private final float mDuration;
	private final float mFromRotation;
	private final float mToRotation;
	private float mSecondsElapsed;

	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
		this.mDuration = pDuration;
		this.mFromRotation = pFromRotation;
		this.mToRotation = pToRotation;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		final float used = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
		this.mSecondsElapsed = used < pSecondsElapsed ? this.mDuration : this.mSecondsElapsed + used;
		pEntity.setRotation(this.mFromRotation + (this.mToRotation - this.mFromRotation) * this.mSecondsElapsed / this.mDuration);
		return used;
	}

	@Override
	public boolean isFinished() {
		return this.mSecondsElapsed >= this.mDuration;
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
	}
}
