/*
 * Keeps an int between minValue and maxValue, read from XML attributes with defaults 0 and 10,
 * behind a dialog whose seek bar runs from 0 to maxValue - minValue. Values are shifted down by
 * minValue when bound and back up when read. The label follows each move of the bar, while the
 * stored value changes only on the positive button and only if the change listener accepts it.
 */
package br.com.cytevia.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import br.com.cytevia.livewallpapers.droidinspace.R;

/**
 * Dialog preference with a seek bar between minValue and maxValue. The chosen value is stored as
 * an int when the dialog is confirmed.
 */
public class SeekBarPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {

	private int mMinValue;
	private int mMaxValue;
	private int mValue;
	/**
	 * Both are set only in onBindDialogView, so they stay null until the dialog has been shown;
	 * onDialogClosed and onProgressChanged depend on that order.
	 */
	private SeekBar mSeekBar;
	private TextView mCurrentValue;

	public SeekBarPreference(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
		TypedArray a = pContext.obtainStyledAttributes(pAttrs, R.styleable.br_com_cytevia_preference_SeekBarPreference);
		mMinValue = a.getInt(R.styleable.br_com_cytevia_preference_SeekBarPreference_minValue, 0);
		mMaxValue = a.getInt(R.styleable.br_com_cytevia_preference_SeekBarPreference_maxValue, 10);
		a.recycle();
		setDialogLayoutResource(R.layout.dialog_slider);
	}

	@Override
	protected Object onGetDefaultValue(TypedArray pArray, int pIndex) {
		return pArray.getInt(pIndex, 0);
	}

	@Override
	protected void onSetInitialValue(boolean pRestoreValue, Object pDefaultValue) {
		// A missing stored value falls back to minValue. A fresh default is persisted at once, so
		// readers of the preferences find an int before the dialog is ever opened.
		mValue = pRestoreValue ? getPersistedInt(mMinValue) : (Integer) pDefaultValue;
		if (!pRestoreValue) {
			persistInt(mValue);
		}
	}

	@Override
	protected void onBindDialogView(View pView) {
		super.onBindDialogView(pView);
		((TextView) pView.findViewById(R.id.min_value)).setText(String.valueOf(mMinValue));
		((TextView) pView.findViewById(R.id.max_value)).setText(String.valueOf(mMaxValue));
		mCurrentValue = pView.findViewById(R.id.current_value);
		mSeekBar = pView.findViewById(R.id.seek_bar);
		// With minValue 1 and maxValue 10 the bar spans 0..9, and a value of 2 sits at progress 1.
		mSeekBar.setMax(mMaxValue - mMinValue);
		mSeekBar.setOnSeekBarChangeListener(this);
		mSeekBar.setProgress(mValue - mMinValue);
		// The label is set directly because setProgress does not call the listener when the bar
		// already stands at that progress.
		mCurrentValue.setText(String.valueOf(mValue));
	}

	@Override
	protected void onDialogClosed(boolean pPositiveResult) {
		super.onDialogClosed(pPositiveResult);
		// For example, progress 0 with minValue 1 gives 1. A cancelled dialog computes this too
		// but keeps nothing.
		int value = mSeekBar.getProgress() + mMinValue;
		if (pPositiveResult && callChangeListener(value)) {
			mValue = value;
			persistInt(value);
		}
	}

	@Override
	public void onProgressChanged(SeekBar pSeekBar, int pProgress, boolean pFromUser) {
		mCurrentValue.setText(String.valueOf(pProgress + mMinValue));
	}

	@Override
	public void onStartTrackingTouch(SeekBar pSeekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar pSeekBar) {
	}
}
