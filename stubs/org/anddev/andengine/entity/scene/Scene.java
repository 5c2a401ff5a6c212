// Stand-in for the AndEngine engine: the root entity that an engine updates, with a background.
package org.anddev.andengine.entity.scene;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.ColorBackground;

public class Scene extends Entity {
	private ColorBackground mBackground;

	public Scene() {
		super(0, 0);
	}

	public ColorBackground getBackground() {
		return this.mBackground;
	}

	public void setBackground(final ColorBackground pBackground) {
		this.mBackground = pBackground;
	}
}
