/*
 * Walks the secondary screens under Robolectric by clicking through from MainActivity or
 * DisplayPlacesActivity. Each started activity is built from the intent it received. The tests
 * check text loaded from raw resources, images by the resource they came from, the gallery's nine
 * photos, the places' keys and the list screen's four rows with their routes. The helpers here are
 * shared, and AudioGuideTest also uses resId.
 */
package com.dev.tanjore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class ScreensTest {

	/** Taps a view of the screen and opens the screen that the tap started. */
	static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
		from.findViewById(viewId).performClick();
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		// Building the target from the recorded intent keeps its extras, as a real launch would.
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	/**
	 * Every TimeActivity-based screen puts its raw text in hellotxt, so one reader serves timings,
	 * help and about.
	 */
	static String text(Activity screen) {
		return ((TextView) screen.findViewById(R.id.hellotxt)).getText().toString();
	}

	/**
	 * Drawables are compared by the resource id the shadow recorded when they were loaded.
	 */
	static int resId(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void timingsMapAndPhotosShowTheirContent() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The about button opens TimeActivity with the timing text, not AboutActivity, which is
		// reached from the list screen.
		assertTrue(text(open(main, R.id.button_about, TimeActivity.class)).startsWith("Visiting timings"));

		MapActivity map = open(main, R.id.button_map, MapActivity.class);
		// MapActivity's layout root is the content frame's first child, and its image is matched
		// against the drawable looked up by the name map.
		ImageView picture = (ImageView) ((ViewGroup) map.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(map.getResources().getIdentifier("map", "drawable", map.getPackageName()), resId(picture));

		// The gallery shows the pictures in array order, from i_b1 at 0 to i_b9 at 8. A null
		// convertView makes the adapter build a new ImageView each time.
		Gallery gallery = (Gallery) open(main, R.id.imageView1, PhotoActivity.class).findViewById(R.id.gallery1);
		Adapter photos = gallery.getAdapter();
		assertEquals(9, photos.getCount());
		assertEquals(R.drawable.i_b1, resId((ImageView) photos.getView(0, null, gallery)));
		assertEquals(R.drawable.i_b9, resId((ImageView) photos.getView(8, null, gallery)));
	}

	@Test
	public void placesOpenTheAudioGuideWithTheirKey() {
		DisplayPlacesActivity places = Robolectric.buildActivity(DisplayPlacesActivity.class).setup().get();
		// The button labels match the captions that Audio_VideoActivity shows for b1 and b2.
		assertEquals("Tanjore Intro", ((Button) places.findViewById(R.id.button_b1)).getText().toString());
		assertEquals("Brihadeshwara Intro", ((Button) places.findViewById(R.id.button_b2)).getText().toString());
		places.findViewById(R.id.button_b1).performClick();
		assertEquals("b1", shadowOf(places).getNextStartedActivity().getStringExtra("key"));
		// The first click's intent was already consumed, so this one is b2's.
		places.findViewById(R.id.button_b2).performClick();
		Intent next = shadowOf(places).getNextStartedActivity();
		assertEquals(Audio_VideoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("b2", next.getStringExtra("key"));
	}

	@Test
	public void moreListShowsFourRowsAndRoutesEach() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListViewImagesActivity more = open(main, R.id.imageView3, ListViewImagesActivity.class);
		ListView list = (ListView) more.findViewById(R.id.listV_main);
		// Rows come from the adapter directly in the list screen's order, and the icon of row i
		// matches image number i plus one.
		String[] names = { "Help & Tips", "Share This App", "Rate Us", "About This App" };
		int[] icons = { R.drawable.ic_menu_help, R.drawable.ic_menu_share, R.drawable.icon_rate,
				R.drawable.ic_menu_info_details };
		View[] rows = new View[4];
		assertEquals(4, list.getAdapter().getCount());
		for (int i = 0; i < 4; i++) {
			rows[i] = list.getAdapter().getView(i, null, list);
			assertEquals(names[i], ((TextView) rows[i].findViewById(R.id.name)).getText().toString());
			assertEquals(icons[i], resId((ImageView) rows[i].findViewById(R.id.photo)));
		}

		// Row 0 opens HelpActivity, whose text comes from the help raw resource.
		list.performItemClick(rows[0], 0, 0);
		Intent help = shadowOf(more).getNextStartedActivity();
		assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
		assertTrue(text(Robolectric.buildActivity(HelpActivity.class, help).setup().get()).startsWith("How to use"));

		// Row 1 wraps a plain-text ACTION_SEND in a chooser, and the shared text ends with the
		// app's store path.
		list.performItemClick(rows[1], 1, 1);
		Intent chooser = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.dev.tanjore"));

		// Row 2 opens the store page directly with ACTION_VIEW.
		list.performItemClick(rows[2], 2, 2);
		Intent rate = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.dev.tanjore", rate.getDataString());

		// Row 3 opens AboutActivity, whose text comes from the aboutapp raw resource.
		list.performItemClick(rows[3], 3, 3);
		Intent about = shadowOf(more).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
		assertTrue(text(Robolectric.buildActivity(AboutActivity.class, about).setup().get()).startsWith("Tanjore Audio Guide"));

		// Tapping imageView3 on the list screen closes that screen instead of opening another.
		more.findViewById(R.id.imageView3).performClick();
		assertTrue(more.isFinishing());
	}
}
