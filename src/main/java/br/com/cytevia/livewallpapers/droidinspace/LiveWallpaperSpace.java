/*
 * Runs the wallpaper as an AndEngine scene: a rotating space backdrop with a droid and its glow
 * drawn on top, each kept in step with the user's saved settings. The engine lifecycle sets things
 * up in order. onLoadEngine builds the camera and engine. onLoadResources builds the
 * preference-handler map, starts listening for changes and loads textures sized to the screen.
 * onLoadScene creates and scales the sprites and applies all settings but position, which
 * getEngine applies, and onLoadComplete starts the shake sensor. Each later setting change is
 * routed by key through mPreferences to a callback that rereads that value and pushes it onto the
 * sprites, and taps and device shakes both shake the camera.
 */
package br.com.cytevia.livewallpapers.droidinspace;

import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Map;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.LimitedFPSEngine;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class LiveWallpaperSpace extends BaseLiveWallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Reference sizes, in pixels, of the screen's short and long sides; onLoadScene divides the
	 * actual sides by them to get sprite scales.
	 */
	public static final int BASE_TRANSVERSE = 752;
	public static final int BASE_LONGITUDINAL = 1280;
	
	/**
	 * Created in onLoadScene and used directly by getEngine and by every preference callback, so
	 * those must run after the scene is built.
	 */
	DroidSprite spDroid; 
	DroidSprite spDroidGlow;
	SpaceSprite spSpace;
	
	// ===========================================================
	// Fields
	// ===========================================================
	
	private ShakeCamera mCamera;
	/**
	 * Screen size from the display metrics, read again in both onLoadEngine and getEngine.
	 */
	private int cameraHeight;
	private int cameraWidth;

	private BitmapTextureAtlas mDroidTexture;
	private BitmapTextureAtlas mDroidGlowTexture;
	private BitmapTextureAtlas mSpaceTexture;
	private TextureRegion mDroidTextureRegion;
	private TextureRegion mDroidGlowTextureRegion;
	private TextureRegion mSpaceTextureRegion;
	private LimitedFPSEngine mEngine;
	/**
	 * 0.5 when the half-size images are loaded, else 1; sprite scales are divided by it so the
	 * smaller images cover the same screen area.
	 */
	private float mScaleImageDroidVar = 1f;
	private ShakeListener mShakeListener;

	// Preferences handling
	interface PreferenceCallback {
		void handlePreference();
	}

	private SharedPreferences prefs;

	/**
	 * Rebuilds the camera from the current display size and hands it to the engine and the new
	 * dimensions to the sprites. It then re-places the droid from its settings and centres the
	 * backdrop. Because it calls the sprites directly, it depends on onLoadScene having already
	 * created them.
	 */
	@Override
	public org.anddev.andengine.engine.Engine getEngine()
	{
		cameraHeight = getResources().getDisplayMetrics().heightPixels;
		cameraWidth = getResources().getDisplayMetrics().widthPixels;
		mCamera = new ShakeCamera(0, 0, cameraWidth,
				cameraHeight);

		mEngine.setCamera(mCamera);
		
		spDroid.setmCameraWidth(cameraWidth);
		spDroidGlow.setmCameraWidth(cameraWidth);
		spSpace.setmCameraWidth(cameraWidth);
		
		spDroid.setmCameraHeight(cameraHeight);
		spDroidGlow.setmCameraHeight(cameraHeight);
		spSpace.setmCameraHeight(cameraHeight);
		
		DroidPosition.handlePreference();
		
		spSpace.setPosition(Position.POSITION_CENTER, Position.POSITION_MIDDLE);
		return mEngine;  
	}
	
	@Override
	public org.anddev.andengine.engine.Engine onLoadEngine() {
		cameraHeight = getResources().getDisplayMetrics().heightPixels;
		cameraWidth = getResources().getDisplayMetrics().widthPixels;
		mCamera = new ShakeCamera(0, 0, cameraWidth,
				cameraHeight);

		// Full-screen landscape engine whose ratio policy keeps the display's own aspect ratio,
		// limited to 17 frames per second.
		this.mEngine = new LimitedFPSEngine(new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE,
				new RatioResolutionPolicy(cameraWidth, cameraHeight), mCamera), 17);
		return this.mEngine;
	}

	@Override
	public void onLoadResources() {
		// The handler map must exist before the listener is registered, because
		// onSharedPreferenceChanged looks each changed key up in it.
		definePreferencesCallback();
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefs.registerOnSharedPreferenceChangeListener(this);
		
		String droidPicture = "bugdroid.png";
		String droidGlowPicture = "bugdroidglow.png";
		String spacePicture = "spacewg.png";
		int atlasWidthSize = 512;
		int atlasHeightSize = 512;
		int atlasSpaceWidthSize = 1024;
		int atlasSpaceHeightSize = 1024;
		
		// Screens whose longer side is at most 512 pixels get the half-size images and atlases.
		// For example, 320×480 gives 480 and uses the medium set, while 480×800 gives 800 and
		// keeps the full set.
		if (maxResolutionSize() <= 512) {
			droidPicture = "bugdroid-med.png";
			droidGlowPicture = "bugdroidglow-med.png";
			spacePicture = "spacewg-med.png";
			atlasWidthSize = 256;
			atlasHeightSize = 256;
			atlasSpaceWidthSize = 512;
			atlasSpaceHeightSize = 512;
			mScaleImageDroidVar = 0.5f;			
		} else {
			mScaleImageDroidVar = 1f;
		}
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		this.mDroidTexture = new BitmapTextureAtlas(atlasWidthSize, atlasHeightSize,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.mDroidGlowTexture = new BitmapTextureAtlas(atlasWidthSize, atlasHeightSize,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.mSpaceTexture = new BitmapTextureAtlas(atlasSpaceWidthSize, atlasSpaceHeightSize, TextureOptions.BILINEAR);

		// Each atlas holds a single image placed at its origin (0, 0).
		this.mDroidTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mDroidTexture, this, droidPicture,
						0, 0);

		this.mDroidGlowTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mDroidGlowTexture, this, droidGlowPicture,
						0, 0);

		this.mSpaceTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mSpaceTexture, this, spacePicture, 0, 0);

		// The atlases are uploaded only after all three regions have been placed in them.
		this.mEngine.getTextureManager().loadTextures(this.mDroidTexture,
				this.mDroidGlowTexture, 
				this.mSpaceTexture);
	}

	/**
	 * Returns the longer screen side, whichever way the device is held.
	 */
	private int maxResolutionSize() {
		return cameraHeight > cameraWidth ? cameraHeight : cameraWidth;
	}

	@Override
	public Scene onLoadScene() {
		final Scene scene = new Scene();
		float fDroidVar, fSpaceVar;

		// The droid scale follows the short side and the space scale the long side. Example:
		// 720×1280 portrait gives 720/752 ≈ 0.957 and 1280/1280 = 1. With half-size textures on
		// 320×480, 320/752 ≈ 0.426 becomes 0.851 after dividing by 0.5, and DroidSprite then
		// multiplies it by 0.8 to about 0.681.
		if (cameraWidth < cameraHeight) {
			//Portrait
			fDroidVar =  (float)cameraWidth/BASE_TRANSVERSE;
			fSpaceVar =  (float)cameraHeight/BASE_LONGITUDINAL;
		} else {
			//Landscape
			fDroidVar =  (float)cameraHeight/BASE_TRANSVERSE;
			fSpaceVar =  (float)cameraWidth/BASE_LONGITUDINAL;
		}
		spDroid = new DroidSprite(0, 0, this.mDroidTextureRegion);
		spDroid.setScale(fDroidVar/mScaleImageDroidVar);
		spDroidGlow = new DroidSprite(0, 0, this.mDroidGlowTextureRegion);
		spDroidGlow.setScale(fDroidVar/mScaleImageDroidVar);
		spSpace = new SpaceSprite (0, 0, this.mSpaceTextureRegion);
		spSpace.setScale(fSpaceVar/mScaleImageDroidVar);

		scene.setBackground(new ColorBackground(0, 0, 0));
				
		// Rotation speeds are applied before the sprites are attached and the other settings
		// after; position is left to getEngine.
		DroidRotationSpeed.handlePreference();
		SpaceRotationSpeed.handlePreference();
		// Children are drawn in attach order, so the droid sits on its glow and both sit over the
		// space backdrop.
		scene.attachChild(spSpace);
		scene.attachChild(spDroidGlow);
		scene.attachChild(spDroid);
		
		spSpace.setPosition(0, 0);

		DroidColor.handlePreference();
		DroidOpacity.handlePreference();
		DroidRotationDirection.handlePreference();
		DroidScale.handlePreference();
		DroidGlowColor.handlePreference();
		DroidGlowOpacity.handlePreference();
		SpaceRotationDirection.handlePreference();
		
		return scene;
	}

	@Override
	public void onLoadComplete() {
		// The shake listener exists only from here on, so onPauseGame and onResumeGame rely on
		// this having run.
		mShakeListener = new ShakeListener((SensorManager) getSystemService(SENSOR_SERVICE));
		mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {

			@Override
			public void onShake() {
				mCamera.shake(0.5f, 7.0f);
			}
		});
	}

	@Override
	protected void onTap(int pX, int pY) {
		// A tap gives the same camera shake as a physical shake of the device.
		mCamera.shake(0.5f, 7.0f);
	}
	
	@Override
	public void onPauseGame() {
		mShakeListener.pauseSensor();
	}

	@Override
	public void onUnloadResources() {
		// Pairs with the registration in onLoadResources.
		prefs.unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onResumeGame() {
		mShakeListener.resumeSensor();
	}
 
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences psharedPrefs,
			String pkey) {
		// Keys with no entry in the map are ignored.
		PreferenceCallback callback = mPreferences.get(pkey);
		if (callback != null) {
			callback.handlePreference();
		}
	}

	// Color Preference
	private PreferenceCallback DroidColor = new PreferenceCallback() {

		@Override
		public void handlePreference() {
			int color = prefs.getInt(LiveWallpaperSpaceSettings.DROID_COLOR,
					DroidSprite.DEFAULT_COLOR);
			spDroid.setColor(color);
		}
	};

	// Opacity Preference
	private PreferenceCallback DroidOpacity = new PreferenceCallback() {

		@Override
		public void handlePreference() {
			// Opacity is stored as whole tenths: the default 1.0 is saved as 10, and a stored 7
			// gives alpha 0.7.
			float opacity = prefs.getInt(
					LiveWallpaperSpaceSettings.DROID_OPACITY,
					(int) (DroidSprite.DEFAULT_OPACITY * 10)) / 10f;
			spDroid.setAlpha(opacity);
		}
	};

	// Position Preference
	private PreferenceCallback DroidPosition = new PreferenceCallback() {

		@Override
		public void handlePreference() {
			// Both position keys share this handler, so a change to either rereads both and moves
			// the droid and glow together. Values are stored as strings of Position codes, and
			// Integer.parseInt throws on anything non-numeric.
			String hPositionS = prefs
					.getString(
							LiveWallpaperSpaceSettings.DROID_POSITION_HORIZONTAL,
							Integer.toString(Position.POSITION_CENTER));
			String vPositionS = prefs
					.getString(
							LiveWallpaperSpaceSettings.DROID_POSITION_VERTICAL,
							Integer.toString(Position.POSITION_MIDDLE));

			int hPosition = Integer.parseInt(hPositionS);
			int vPosition = Integer.parseInt(vPositionS);

			spDroid.setPosition(hPosition, vPosition);
			spDroidGlow.setPosition(hPosition, vPosition);
		}
	};

	// Rotation Speed Preference
	private PreferenceCallback DroidRotationSpeed = new PreferenceCallback() {

		@Override
		public void handlePreference() {
			// Defaults to 2 when nothing is stored; the droid and glow always get the same value
			// so they turn together.
			int speedRotation = prefs
					.getInt(LiveWallpaperSpaceSettings.DROID_ROTATION_SPEED,
							2);

			spDroid.setmRotationSpeed(speedRotation);
			spDroidGlow.setmRotationSpeed(speedRotation);
		}
	};

	// Rotation Direction Preference
	private PreferenceCallback DroidRotationDirection = new PreferenceCallback() {

		@Override
		public void handlePreference() {
			// Boolean.parseBoolean gives true only for "true" in any letter case, so any other
			// stored text sets clockwise to false; the droid defaults to true.
			String clockwiseS = prefs
					.getString(
							LiveWallpaperSpaceSettings.DROID_ROTATION_DIRECTION,
							"true");
			boolean clockwise = Boolean.parseBoolean(clockwiseS);

			spDroid.setClockwise(clockwise);
			spDroidGlow.setClockwise(clockwise);
		}
	};
	
	// ScalePreference
	private PreferenceCallback DroidScale = new PreferenceCallback() {

		@Override
		public void handlePreference() {
			// The raw setting value, default 5, is handed unchanged to both sprites.
			int scale = prefs
					.getInt(LiveWallpaperSpaceSettings.DROID_SCALE,
							5);
			
			spDroid.setmVarScale(scale);
			spDroidGlow.setmVarScale(scale);
		}
	};

	// Glow ColorPreference
	private PreferenceCallback DroidGlowColor = new PreferenceCallback() {

		@Override
		public void handlePreference() {
			int color = prefs.getInt(
					LiveWallpaperSpaceSettings.DROID_GLOW_COLOR,
					DroidSprite.DEFAULT_GLOW_COLOR);
			spDroidGlow.setColor(color);
		}
	};

	// Glow Opacity Preference
	private PreferenceCallback DroidGlowOpacity = new PreferenceCallback() {

		@Override
		public void handlePreference() {
			// Uses the same tenths encoding as the droid opacity; the 0.4 default is stored as 4.
			float opacity = prefs.getInt(
					LiveWallpaperSpaceSettings.DROID_GLOW_OPACITY,
					(int) (DroidSprite.DEFAULT_GLOW_OPACITY * 10)) / 10f;
			spDroidGlow.setAlpha(opacity);
		}
	};

	// Space Rotation Speed Preference
	private PreferenceCallback SpaceRotationSpeed = new PreferenceCallback() {

		@Override
		public void handlePreference() {
			// Defaults to 2 and is applied to the backdrop only.
			int speedRotation = prefs
					.getInt(LiveWallpaperSpaceSettings.SPACE_ROTATION_SPEED,
							2);

			spSpace.setmRotationSpeed(speedRotation);
		}
	};

	// Space Rotation Direction Preference
	private PreferenceCallback SpaceRotationDirection = new PreferenceCallback() {

		@Override
		public void handlePreference() {
			// Unlike the droid, the backdrop defaults to "false".
			String clockwiseS = prefs
					.getString(
							LiveWallpaperSpaceSettings.SPACE_ROTATION_DIRECTION,
							"false");
			boolean clockwise = Boolean.parseBoolean(clockwiseS);

			spSpace.setClockwise(clockwise);
		}
	};
	// map containing the handlers for each preference
	private Map<String, PreferenceCallback> mPreferences;

	// define the handlers for each preference
	private void definePreferencesCallback() {
		// Built fresh on each call. The two position keys map to one shared handler, so eleven
		// keys reach ten handlers.
		mPreferences = new HashMap<String, PreferenceCallback>();
		//"droid_color"
		mPreferences.put(LiveWallpaperSpaceSettings.DROID_COLOR,
				DroidColor);
		//"droid_opacity"
		mPreferences.put(LiveWallpaperSpaceSettings.DROID_OPACITY,
				DroidOpacity);
		//"droid_position_horizontal"
		mPreferences
				.put(LiveWallpaperSpaceSettings.DROID_POSITION_HORIZONTAL,
						DroidPosition);
		//"droid_position_vertical"
		mPreferences
				.put(LiveWallpaperSpaceSettings.DROID_POSITION_VERTICAL,
						DroidPosition);
		//"droid_rotation_speed"
		mPreferences.put(
				LiveWallpaperSpaceSettings.DROID_ROTATION_SPEED,
				DroidRotationSpeed);
		//"droid_rotation_direction"
		mPreferences
				.put(LiveWallpaperSpaceSettings.DROID_ROTATION_DIRECTION,
						DroidRotationDirection);
		//"droid_scale"
		mPreferences.put(LiveWallpaperSpaceSettings.DROID_SCALE, DroidScale);
		//"droid_glow_color"
		mPreferences.put(LiveWallpaperSpaceSettings.DROID_GLOW_COLOR,
				DroidGlowColor);
		//"droid_glow_opacity"
		mPreferences.put(LiveWallpaperSpaceSettings.DROID_GLOW_OPACITY,
				DroidGlowOpacity);
		//"space_rotation_speed"
		mPreferences.put(LiveWallpaperSpaceSettings.SPACE_ROTATION_SPEED,
				SpaceRotationSpeed);
		//"space_rotation_direction"
		mPreferences
				.put(LiveWallpaperSpaceSettings.SPACE_ROTATION_DIRECTION,
						SpaceRotationDirection);
	}
}
