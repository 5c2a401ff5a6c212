/*
 * Shows the wallpaper's preference screen from the wallpaper_settings XML and defines the key
 * strings that the wallpaper service reads its values by. While the screen is in front, it listens
 * for changes and sets each list preference's summary to the label of its chosen entry. onResume
 * refreshes all summaries, and onPause stops listening.
 */
package br.com.cytevia.livewallpapers.droidinspace;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import java.util.Map;

public class LiveWallpaperSpaceSettings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener
{
	/** The keys of the {@link Preference}s. */ 
	public static final String SPACE_SETTINGS = "space_settings";
	public static final String DROID_SETTINGS = "droid_settings";
	public static final String DROID_ADVANCED_SCREEN = "droid_advanced_screen";
	/**
	 * The wallpaper service maps each of these eleven keys to a handler, so each one names a
	 * stored setting it reacts to.
	 */
	public static final String DROID_COLOR = "droid_color";
	public static final String DROID_OPACITY = "droid_opacity";
	public static final String DROID_POSITION_HORIZONTAL = "droid_position_horizontal";
	public static final String DROID_POSITION_VERTICAL = "droid_position_vertical";
	public static final String DROID_ROTATION_SPEED = "droid_rotation_speed";
	public static final String DROID_ROTATION_DIRECTION = "droid_rotation_direction";
	public static final String DROID_SCALE = "droid_scale";
	public static final String DROID_GLOW_SETTINGS = "droid_glow_settings";
	public static final String DROID_GLOW_COLOR = "droid_glow_color";
	public static final String DROID_GLOW_OPACITY = "droid_glow_opacity";
	public static final String SPACE_ROTATION_SPEED = "space_rotation_speed";
	public static final String SPACE_ROTATION_DIRECTION = "space_rotation_direction";

	@Override  
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		addPreferencesFromResource(R.xml.wallpaper_settings);	
		SharedPreferences prefs =  PreferenceManager.getDefaultSharedPreferences(this);
		// Registration is repeated in onResume, and onPause removes the listener through the
		// preference manager.
		prefs.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		// Summaries are rebuilt on every resume so they show values that changed while the screen
		// was hidden.
		setAllSummarys();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences psharedPrefs,
			String pkey) {
		setSummary(findPreference(pkey));
	}
	
	public void setAllSummarys () {
		// Only keys that already have a stored value are visited. A key with no matching
		// Preference gives null, which setSummary skips because null fails the instanceof test.
		Map<String, ?> prefs = getPreferenceManager().getSharedPreferences().getAll();
		for (Map.Entry<String, ?> e : prefs.entrySet()) {
			setSummary(findPreference(e.getKey()));
		}
	}
	
	/**
	   * updates a preferences summary value depending on it's current value
	   * @param pref preference to update
	   * @return true if a summary has been set, false if not
	   */
	private boolean setSummary(Preference pref){  
			boolean boRet = false;
	        if(pref instanceof ListPreference) {
	        	ListPreference listPref = (ListPreference) pref;
	            // getEntry returns the label shown for the current value, not the stored value
	            // itself.
	            pref.setSummary(listPref.getEntry());
	            boRet = true;
	        }
	      return boRet;
	  }  
}
