package br.com.cytevia.preference;

import android.content.Context;
import android.graphics.Color;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * List of named colours, with values such as "#A4C639", that stores the chosen colour as an int,
 * as the wallpaper reads it.
 */
public class ColorPreference extends ListPreference {

	public ColorPreference(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	@Override
	protected boolean persistString(String pValue) {
		return persistInt(Color.parseColor(pValue));
	}

	@Override
	protected String getPersistedString(String pDefaultReturnValue) {
		return String.format("#%06X", getPersistedInt(0) & 0xFFFFFF);
	}
}
