/*
 * Opens the settings activity against the app's default shared preferences and drives its dialogs
 * as a user would: clicking a preference, picking a list row, moving the seek bar and pressing OK.
 * Each test then checks the stored values and the summaries shown. The values are typed as the
 * wallpaper reads them: ints for colours, opacities, speeds and scale, and strings for positions
 * and directions.
 */
package br.com.cytevia.livewallpapers.droidinspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperSpaceSettingsTest {

	/**
	 * These are the same default preferences the screen persists into, so reads here see its
	 * commits. The field exists before open(), which lets a test store a value ahead of the
	 * activity.
	 */
	private final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	private ActivityController<LiveWallpaperSpaceSettings> mController;
	private LiveWallpaperSpaceSettings mSettings;

	private void open() {
		// setup() takes the activity through create, start and resume, so defaults are persisted
		// and summaries are set before any assertion.
		mController = Robolectric.buildActivity(LiveWallpaperSpaceSettings.class).setup();
		mSettings = mController.get();
	}

	/** Opens the preference's dialog as a click on it does. */
	private Dialog dialogOf(String pKey) {
		DialogPreference preference = (DialogPreference) mSettings.findPreference(pKey);
		// The key must name a DialogPreference. The click opens its dialog, and idling the main
		// looper lets the dialog show before getDialog is read.
		preference.performClick(mSettings.getPreferenceScreen());
		ShadowLooper.idleMainLooper();
		return preference.getDialog();
	}

	/**
	 * Clicks the list row at pIndex, which stores that entry's value and closes the dialog; idling
	 * runs what the click posts.
	 */
	private void chooseEntry(String pKey, int pIndex) {
		((AlertDialog) dialogOf(pKey)).getListView().performItemClick(null, pIndex, pIndex);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void opensWithEverySettingStoredAsTheWallpaperReadsIt() {
		// The value is stored before opening, so the screen must keep "6" instead of writing its
		// default over it.
		mPrefs.edit().putString(LiveWallpaperSpaceSettings.DROID_POSITION_HORIZONTAL, "6").commit();
		open();
		for (String key : new String[] { "droid_settings", "droid_advanced_screen", "droid_glow_settings", "space_settings" }) {
			assertNotNull(key, mSettings.findPreference(key));
		}
		// Colours are kept as ints because ColorPreference parses the chosen "#RRGGBB" string
		// before persisting it.
		assertEquals(DroidSprite.DEFAULT_COLOR, mPrefs.getInt(LiveWallpaperSpaceSettings.DROID_COLOR, 0));
		assertEquals(10, mPrefs.getInt(LiveWallpaperSpaceSettings.DROID_OPACITY, 0));
		assertEquals("6", mPrefs.getString(LiveWallpaperSpaceSettings.DROID_POSITION_HORIZONTAL, null));
		assertEquals("2", mPrefs.getString(LiveWallpaperSpaceSettings.DROID_POSITION_VERTICAL, null));
		assertEquals(2, mPrefs.getInt(LiveWallpaperSpaceSettings.DROID_ROTATION_SPEED, 0));
		// Directions are the strings "true" and "false", not booleans.
		assertEquals("true", mPrefs.getString(LiveWallpaperSpaceSettings.DROID_ROTATION_DIRECTION, null));
		assertEquals(5, mPrefs.getInt(LiveWallpaperSpaceSettings.DROID_SCALE, 0));
		assertEquals(DroidSprite.DEFAULT_GLOW_COLOR, mPrefs.getInt(LiveWallpaperSpaceSettings.DROID_GLOW_COLOR, 0));
		assertEquals(4, mPrefs.getInt(LiveWallpaperSpaceSettings.DROID_GLOW_OPACITY, 0));
		assertEquals(2, mPrefs.getInt(LiveWallpaperSpaceSettings.SPACE_ROTATION_SPEED, 0));
		assertEquals("false", mPrefs.getString(LiveWallpaperSpaceSettings.SPACE_ROTATION_DIRECTION, null));
		// onResume shows each list's stored entry.
		assertEquals("Right", mSettings.findPreference(LiveWallpaperSpaceSettings.DROID_POSITION_HORIZONTAL).getSummary());
		assertEquals("Counterclockwise", mSettings.findPreference(LiveWallpaperSpaceSettings.SPACE_ROTATION_DIRECTION).getSummary());
		// ColorPreference hands the stored int back as an uppercase "#RRGGBB" string, and a list
		// value must equal that string exactly for its entry to be found.
		assertEquals("Green", mSettings.findPreference(LiveWallpaperSpaceSettings.DROID_COLOR).getSummary());
	}

	@Test
	public void choosingAnEntryStoresItsValueAndShowsIt() {
		open();
		// Index 2 is the third row, whose value is "3".
		chooseEntry(LiveWallpaperSpaceSettings.DROID_POSITION_VERTICAL, 2);
		assertEquals("3", mPrefs.getString(LiveWallpaperSpaceSettings.DROID_POSITION_VERTICAL, null));
		assertEquals("Bottom", mSettings.findPreference(LiveWallpaperSpaceSettings.DROID_POSITION_VERTICAL).getSummary());
		chooseEntry(LiveWallpaperSpaceSettings.DROID_GLOW_COLOR, 2);
		// Color.parseColor gives a six-digit colour full alpha, hence the FF byte in the stored
		// int.
		assertEquals(0xFFE53935, mPrefs.getInt(LiveWallpaperSpaceSettings.DROID_GLOW_COLOR, 0));
		assertEquals("Red", mSettings.findPreference(LiveWallpaperSpaceSettings.DROID_GLOW_COLOR).getSummary());
	}

	/**
	 * Pressing the positive button gives onDialogClosed a positive result, so the value is
	 * persisted.
	 */
	private static void confirm(Dialog pDialog) {
		((AlertDialog) pDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void sliderStoresAnIntWithinItsRange() {
		open();
		Dialog dialog = dialogOf(LiveWallpaperSpaceSettings.DROID_ROTATION_SPEED);
		SeekBar seekBar = dialog.findViewById(R.id.seek_bar);
		// Progress 0 is the bottom of the bar; the label shows 1, so this slider's minValue is 1.
		seekBar.setProgress(0);
		assertEquals("1", ((TextView) dialog.findViewById(R.id.current_value)).getText().toString());
		confirm(dialog);
		assertEquals(1, mPrefs.getInt(LiveWallpaperSpaceSettings.DROID_ROTATION_SPEED, 0));
		// Reopening binds a new view, so the seek bar is looked up again.
		dialog = dialogOf(LiveWallpaperSpaceSettings.DROID_ROTATION_SPEED);
		((SeekBar) dialog.findViewById(R.id.seek_bar)).setProgress(99);
		confirm(dialog);
		// The SeekBar clamps 99 to its maximum, so the stored value is the top of the range, 10.
		assertEquals(10, mPrefs.getInt(LiveWallpaperSpaceSettings.DROID_ROTATION_SPEED, 0));
	}

	@Test
	public void chosenColourReachesRunningWallpaper() {
		// The service is created before the activity, so it is already listening when the colour
		// is chosen.
		LiveWallpaperSpace wallpaper = Robolectric.buildService(LiveWallpaperSpace.class).create().get();
		open();
		chooseEntry(LiveWallpaperSpaceSettings.DROID_COLOR, 3);
		// Blue #1E88E5 at full opacity.
		assertEquals(0x1E / 255f, wallpaper.spDroid.getRed(), 0.001f);
		// Only red and blue are compared, each as a fraction of 255.
		assertEquals(0xE5 / 255f, wallpaper.spDroid.getBlue(), 0.001f);
	}
}
