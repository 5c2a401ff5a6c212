// Stand-in for the AndEngine engine: something that changes an entity over time.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public abstract class EntityModifier {
	/** Runs for at most pSecondsElapsed and gives back the seconds it used. */
	public abstract float onUpdate(float pSecondsElapsed, Entity pEntity);

	public abstract boolean isFinished();

	public abstract void reset();
}
