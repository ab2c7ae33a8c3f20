/*
 * A Robolectric test starts Main in landscape and checks the static screen size and base context
 * it keeps, and that its board and stick buttons start Creat_a_Board and Creat_Light_Stick.
 */
package com.dalreno.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalreno.screen.activity.Creat_Light_Stick;
import com.dalreno.screen.activity.Creat_a_Board;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class MainTest {

	@Test
	public void startsWithTheScreenSizeAndOpensTheEditorAndTheLightStick() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// The land qualifier gives a 470 x 320 window, which Main stores in statics.
		assertEquals(470, Main.window_width);
		assertEquals(320, Main.window_height);
		assertSame(main.getBaseContext(), Main.BaseContext);

		main.findViewById(R.id.main_btn_board).performClick();
		// getNextStartedActivity removes the intent it returns, so each click's intent is read
		// right after that click.
		Intent board = shadowOf(main).getNextStartedActivity();
		assertEquals(Creat_a_Board.class.getName(), board.getComponent().getClassName());
		main.findViewById(R.id.main_btn_stick).performClick();
		Intent stick = shadowOf(main).getNextStartedActivity();
		assertEquals(Creat_Light_Stick.class.getName(), stick.getComponent().getClassName());
	}
}
