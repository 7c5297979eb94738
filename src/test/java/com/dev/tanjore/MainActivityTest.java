/*
 * Checks the home screen under Robolectric. After setup and window focus, its photo animation
 * runs, its main text is selected and its options menu is created. It then clicks each navigation
 * view and checks which activity was started.
 */
package com.dev.tanjore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void homeScreenAnimatesAndOpensEachScreen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
		ImageView photo = (ImageView) main.findViewById(R.id.photoimage);
		assertTrue(((AnimationDrawable) photo.getDrawable()).isRunning());
		assertTrue(main.findViewById(R.id.maintext).isSelected());
		assertTrue(main.onCreateOptionsMenu(new RoboMenu(main)));

		// These are parallel arrays, so views[i] must open screens[i]: button_about leads to
		// TimeActivity, imageView1 to the photos and imageView3 to the list screen.
		int[] views = { R.id.button_about, R.id.button_attraction, R.id.button_map, R.id.imageView1, R.id.imageView3 };
		Class<?>[] screens = { TimeActivity.class, DisplayPlacesActivity.class, MapActivity.class, PhotoActivity.class,
				ListViewImagesActivity.class };
		for (int i = 0; i < views.length; i++) {
			main.findViewById(views[i]).performClick();
			// getNextStartedActivity consumes each intent, so each check sees only the click just
			// made.
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
