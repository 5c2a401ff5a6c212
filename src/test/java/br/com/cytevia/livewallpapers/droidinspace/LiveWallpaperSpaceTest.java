/*
 * Starts LiveWallpaperSpace as the host would and checks what it builds on the engine. This covers
 * frame rate, orientation, the camera, the scene's three sprites in draw order, their sizes and
 * scales for the display, and their placement from the position settings. Further tests check that
 * taps and device shakes shake the camera briefly, that each stored setting reaches its sprite
 * while the wallpaper runs, and that the sprites turn at their set speed and direction. Time is
 * moved on by idling the main looper, and the tests rely on the wallpaper's frames running there.
 */
package br.com.cytevia.livewallpapers.droidinspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;

import java.util.concurrent.TimeUnit;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorBuilder;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperSpaceTest {

	/**
	 * Tolerance for float sizes, scales, colours and positions.
	 */
	private static final float EPSILON = 0.001f;
	private LiveWallpaperSpace mService;
	private WallpaperService.Engine mWallpaper;
	private Engine mEngine;

	/** Starts the wallpaper as the host does: create, surface change, show. */
	private void start() {
		mService = Robolectric.buildService(LiveWallpaperSpace.class).create().get();
		// This is the engine the service built on create; camera, scene and frame length are read
		// from it.
		mEngine = mService.getEngine();
		mWallpaper = mService.onCreateEngine();
		// Zero sizes are passed here, yet the camera asserted later is 320x470, the default
		// display's size.
		mWallpaper.onSurfaceChanged(null, 0, 0, 0);
		mWallpaper.onVisibilityChanged(true);
	}

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private static void frames(long pMillis) {
		// Moves the main looper's clock on by pMillis and runs every message that falls due in
		// that span.
		ShadowLooper.idleMainLooper(pMillis, TimeUnit.MILLISECONDS);
	}

	@Test
	public void startsSceneWithMediumPicturesOnSmallDisplay() {
		prefs().edit().putInt(LiveWallpaperSpaceSettings.DROID_COLOR, 0xFF0000).putInt(LiveWallpaperSpaceSettings.DROID_OPACITY, 5).commit();
		start();
		// Default display 320x470: portrait, long side at most 512.
		assertEquals(1f / 17, mEngine.getFrameLength(), EPSILON);
		// A frame length of 1/17 s means the engine is limited to 17 frames a second. Landscape is
		// asked for even though this display is portrait.
		assertEquals(EngineOptions.ScreenOrientation.LANDSCAPE, mEngine.getEngineOptions().getScreenOrientation());
		assertEquals(320, mEngine.getCamera().getWidth(), EPSILON);
		assertEquals(470, mEngine.getCamera().getHeight(), EPSILON);
		Scene scene = mEngine.getScene();
		// The background is black: red, green and blue are all zero.
		assertEquals(0, scene.getBackground().getRed() + scene.getBackground().getGreen() + scene.getBackground().getBlue(), EPSILON);
		assertEquals(3, scene.getChildCount());
		// Draw order is space at the back, then the glow, then the droid on top.
		assertSame(mService.spSpace, scene.getChild(0));
		assertSame(mService.spDroidGlow, scene.getChild(1));
		assertSame(mService.spDroid, scene.getChild(2));
		// The medium pictures are half the size of the full ones in the large-display test: droid
		// 160 against 320, space 512 against 1024.
		assertEquals(160, mService.spDroid.getWidth(), EPSILON);
		assertEquals(192, mService.spDroidGlow.getWidth(), EPSILON);
		assertEquals(512, mService.spSpace.getWidth(), EPSILON);
		// The droid scales by the shorter display side over 752 and the space by the longer side
		// over 1280. Each is divided by 0.5 to undo the half-size pictures: 320/752/0.5*0.8 ≈
		// 0.681 and 470/1280/0.5*1.5 ≈ 1.102.
		assertEquals(320f / 752 / 0.5f * 0.8f, mService.spDroid.getScale(), EPSILON);
		assertEquals(320f / 752 / 0.5f * 0.8f, mService.spDroidGlow.getScale(), EPSILON);
		assertEquals(470f / 1280 / 0.5f * 1.5f, mService.spSpace.getScale(), EPSILON);
		// Stored settings applied: red at half opacity.
		assertEquals(0.5f, mService.spDroid.getRed(), EPSILON);
		// Red 0.5 from 0xFF0000 at opacity 5 of 10 shows that each channel is multiplied by the
		// opacity, besides alpha being set to it.
		assertEquals(0f, mService.spDroid.getGreen(), EPSILON);
		assertEquals(0.5f, mService.spDroid.getAlpha(), EPSILON);
		// Glow alpha 0.4 is the default glow opacity, 4 of 10.
		assertEquals(0.4f, mService.spDroidGlow.getAlpha(), EPSILON);
	}

	@Test
	@Config(qualifiers = "w1280dp-h720dp-land")
	public void usesFullPicturesOnLargeDisplay() {
		// At 1280x720 the full pictures need no 0.5 correction: droid 720/752*0.8 ≈ 0.766 and
		// space 1280/1280*1.5 = 1.5.
		start();
		assertEquals(320, mService.spDroid.getWidth(), EPSILON);
		assertEquals(1024, mService.spSpace.getWidth(), EPSILON);
		assertEquals(720f / 752 * 0.8f, mService.spDroid.getScale(), EPSILON);
		assertEquals(1280f / 1280 * 1.5f, mService.spSpace.getScale(), EPSILON);
	}

	@Test
	public void surfaceChangeRebuildsCameraAndPlacesSprites() {
		prefs().edit().putString(LiveWallpaperSpaceSettings.DROID_POSITION_HORIZONTAL, "6")
				.putString(LiveWallpaperSpaceSettings.DROID_POSITION_VERTICAL, "3").commit();
		start();
		Camera old = mEngine.getCamera();
		// This makes the display configuration agree with the 640x360 surface passed next.
		RuntimeEnvironment.setQualifiers("w640dp-h360dp-land");
		mWallpaper.onSurfaceChanged(null, 0, 640, 360);
		// A new camera replaces the old one rather than the old one being resized.
		assertNotEquals(old, mEngine.getCamera());
		assertEquals(640, mEngine.getCamera().getWidth(), EPSILON);
		assertEquals(360, mEngine.getCamera().getHeight(), EPSILON);
		RotatableSprite droid = mService.spDroid;
		// "6" aligns the droid right. A sprite scales around its centre, so its scaled right edge
		// is x + (w + w*s)/2, and this x puts that edge at 640.
		assertEquals(640 - (droid.getWidthScaled() + droid.getWidth()) / 2, droid.getX(), EPSILON);
		// "3" does the same for the bottom edge against 360.
		assertEquals(360 - (droid.getHeightScaled() + droid.getHeight()) / 2, droid.getY(), EPSILON);
		RotatableSprite glow = mService.spDroidGlow;
		assertEquals(640 - (glow.getWidthScaled() + glow.getWidth()) / 2, glow.getX(), EPSILON);
		// The space picture stays centred whatever the droid's position.
		assertEquals((640 - mService.spSpace.getWidth()) / 2, mService.spSpace.getX(), EPSILON);
		assertEquals((360 - mService.spSpace.getHeight()) / 2, mService.spSpace.getY(), EPSILON);
	}

	/**
	 * After 100 ms the centre must have moved or stayed as expected, by at most 7 on each axis.
	 * 500 ms later it must be back exactly at the start with tolerance 0, so a shake ends within
	 * 0.6 s and restores the centre it began from.
	 */
	private void assertShaking(boolean pShaking) {
		float x = mEngine.getCamera().getCenterX(), y = mEngine.getCamera().getCenterY();
		frames(100);
		float dX = mEngine.getCamera().getCenterX() - x, dY = mEngine.getCamera().getCenterY() - y;
		assertEquals(pShaking, dX != 0 || dY != 0);
		assertTrue(Math.abs(dX) <= 7 && Math.abs(dY) <= 7);
		frames(500);
		assertEquals(x, mEngine.getCamera().getCenterX(), 0);
		assertEquals(y, mEngine.getCamera().getCenterY(), 0);
	}

	@Test
	public void tapShakesCameraForHalfASecond() {
		start();
		// This is the platform's tap command; the point 10,20 lies on the 320x470 screen.
		mWallpaper.onCommand("android.wallpaper.tap", 10, 20, 0, null, false);
		assertShaking(true);
	}

	private static void sense(SensorManager pSensors, Sensor pSensor, float... pValues) {
		// Delivers the reading to every listener registered with the SensorManager for that
		// sensor.
		shadowOf(pSensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(pSensor, pValues).build());
	}

	@Test
	public void deviceShakeShakesCameraWhileShown() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = SensorBuilder.newBuilder().setType(Sensor.TYPE_ACCELEROMETER).build();
		// The sensor is added before start so the wallpaper finds an accelerometer to listen to.
		shadowOf(sensors).addSensor(accelerometer);
		start();
		// The reading (0, g, 1.2 g) has magnitude √(1 + 1.44) g ≈ 1.56 g, above 1.5 g, while (0,
		// 0, g) is exactly 1 g.
		float g = SensorManager.GRAVITY_EARTH;
		// One reading over 1.5 g is no shake until the force falls back.
		sense(sensors, accelerometer, 0, g, 1.2f * g);
		assertShaking(false);
		// The drop back to 1 g after the peak completes the shake.
		sense(sensors, accelerometer, 0, 0, g);
		assertShaking(true);
		// Hidden, the sensor is paused.
		mWallpaper.onVisibilityChanged(false);
		// These readings are sent while hidden; no shake follows once the wallpaper is shown
		// again, so they were not kept.
		sense(sensors, accelerometer, 0, g, 1.2f * g);
		sense(sensors, accelerometer, 0, 0, g);
		mWallpaper.onVisibilityChanged(true);
		assertShaking(false);
	}

	@Test
	public void eachSettingReachesItsSpriteWhileRunning() {
		start();
		DroidSprite droid = mService.spDroid, glow = mService.spDroidGlow;
		// The default scale setting is 5, so this is the scale one step of that setting gives.
		float baseScale = droid.getScale() / 5;
		prefs().edit().putInt(LiveWallpaperSpaceSettings.DROID_COLOR, 0x336699).commit();
		prefs().edit().putInt(LiveWallpaperSpaceSettings.DROID_OPACITY, 5).commit();
		// 0x33/255 = 0.2 and 0x99/255 = 0.6, halved by opacity 5, give red 0.1 and blue 0.3; each
		// commit applies colour and opacity together.
		assertEquals(0.5f * 0x33 / 255f, droid.getRed(), EPSILON);
		assertEquals(0.5f * 0x99 / 255f, droid.getBlue(), EPSILON);
		assertEquals(0.5f, droid.getAlpha(), EPSILON);
		prefs().edit().putInt(LiveWallpaperSpaceSettings.DROID_SCALE, 10).commit();
		// Scale 10 doubles the default, and the glow follows the droid.
		assertEquals(baseScale * 10, droid.getScale(), EPSILON);
		assertEquals(baseScale * 10, glow.getScale(), EPSILON);
		prefs().edit().putString(LiveWallpaperSpaceSettings.DROID_POSITION_HORIZONTAL, "4").commit();
		prefs().edit().putString(LiveWallpaperSpaceSettings.DROID_POSITION_VERTICAL, "1").commit();
		// "4" and "1" are left and top: this x puts the scaled left edge, x + (w - w*s)/2, at 0.
		assertEquals((droid.getWidthScaled() - droid.getWidth()) / 2, droid.getX(), EPSILON);
		assertEquals((droid.getHeightScaled() - droid.getHeight()) / 2, droid.getY(), EPSILON);
		assertEquals((glow.getWidthScaled() - glow.getWidth()) / 2, glow.getX(), EPSILON);
		prefs().edit().putString(LiveWallpaperSpaceSettings.DROID_POSITION_HORIZONTAL, "5").commit();
		// "5" centres the droid on the 320-wide camera, and the scale drops out because sprites
		// scale around their centre.
		assertEquals((320 - droid.getWidth()) / 2, droid.getX(), EPSILON);
		prefs().edit().putInt(LiveWallpaperSpaceSettings.DROID_GLOW_COLOR, 0xFF0000).commit();
		prefs().edit().putInt(LiveWallpaperSpaceSettings.DROID_GLOW_OPACITY, 8).commit();
		// Glow 0xFF0000 at opacity 8 gives red 0.8, green 0 and alpha 0.8.
		assertEquals(0.8f, glow.getRed(), EPSILON);
		assertEquals(0f, glow.getGreen(), EPSILON);
		assertEquals(0.8f, glow.getAlpha(), EPSILON);
		// The droid keeps its own colour, and a key without a callback changes nothing.
		prefs().edit().putString(LiveWallpaperSpaceSettings.DROID_SETTINGS, "x").commit();
		assertEquals(0.5f * 0x33 / 255f, droid.getRed(), EPSILON);
		assertEquals(baseScale * 10, droid.getScale(), EPSILON);
		// Once destroyed, the service hears no more changes.
		mService.onDestroy();
		prefs().edit().putInt(LiveWallpaperSpaceSettings.DROID_SCALE, 2).commit();
		assertEquals(baseScale * 10, droid.getScale(), EPSILON);
	}

	@Test
	public void spritesTurnBySpeedAndDirection() {
		start();
		// Speed 2: a turn in 200 / (2 * 0.5) = 200 s; the droid clockwise, space the other way.
		frames(10000);
		// One frame's turn at speed 2 and 17 fps is 360/17/200 ≈ 0.106°, used as the tolerance.
		// Ten seconds are a twentieth of the 200 s turn, so 18°, negative for space.
		float frame = 360f / 17 / 200;
		assertEquals(18, mService.spDroid.getRotation(), frame);
		assertEquals(18, mService.spDroidGlow.getRotation(), frame);
		assertEquals(-18, mService.spSpace.getRotation(), frame);
		// Speed 10, counter-clockwise: a turn in 40 s, so 50 s end a quarter turn back.
		prefs().edit().putInt(LiveWallpaperSpaceSettings.DROID_ROTATION_SPEED, 10)
				.putString(LiveWallpaperSpaceSettings.DROID_ROTATION_DIRECTION, "false")
				.putInt(LiveWallpaperSpaceSettings.SPACE_ROTATION_SPEED, 4)
				.putString(LiveWallpaperSpaceSettings.SPACE_ROTATION_DIRECTION, "true").commit();
		// Droid speed 10 makes a turn in 200/(10*0.5) = 40 s, and space speed 4 makes a turn in
		// 100 s.
		frames(50000);
		// After 50 s the droid is a quarter into its second turn, at -90 rather than 18 - 450 ≡
		// -72, so a new setting starts the turn again from 0. The tolerance is one frame at 40 s a
		// turn, 360/17/40 ≈ 0.53°, which is 5 frames at the old speed.
		assertEquals(-90, mService.spDroid.getRotation(), 5 * frame);
		assertEquals(-90, mService.spDroidGlow.getRotation(), 5 * frame);
		// Half of a 100 s turn is 180°, with a tolerance of one frame at that speed, 360/17/100 ≈
		// 0.21°, which is 2 frames at the old speed.
		assertEquals(180, mService.spSpace.getRotation(), 2 * frame);
	}
}
