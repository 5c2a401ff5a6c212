package br.com.cytevia.preference;

import android.content.Context;
import android.content.res.TypedArray;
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
	protected Object onGetDefaultValue(TypedArray pArray, int pIndex) {
		// aapt compiles a default such as "#A4C639" as a colour.
		return toValue(pArray.getColor(pIndex, 0));
	}

	@Override
	protected boolean persistString(String pValue) {
		return persistInt(Color.parseColor(pValue));
	}

	@Override
	protected String getPersistedString(String pDefaultReturnValue) {
		return toValue(getPersistedInt(0));
	}

	private static String toValue(int pColor) {
		return String.format("#%06X", pColor & 0xFFFFFF);
	}
}
