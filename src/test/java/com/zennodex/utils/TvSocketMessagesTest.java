/*
 * Checks how the app reads frames that the relay pushes to the connected phone, using TvJobsTest's
 * helpers and room code. setUp starts the relay, and tearDown ends the link through
 * TvJobsTest.endLink.
 */
package com.zennodex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.zennodex.AppFlow;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.mobile.lifestyle.fish.ui.ActMainControll;
import com.zennodex.mobile.lifestyle.fish.ui.TvJobsTest;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.stubs.TvRelay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** WebSocketManager's reading of the relay's frames. */
@RunWith(RobolectricTestRunner.class)
public class TvSocketMessagesTest {
	TvRelay relay;

	@Before
	public void setUp() {
		AppFlow.server();
		relay = TvRelay.start(TvJobsTest.CODE);
	}

	@After
	public void tearDown() {
		TvJobsTest.endLink(relay);
	}

	/** Each message of a frame is read in turn, a private one only when it is for this phone; a bad code ends the frame and the link. */
	@Test
	public void framesAreReadMessageByMessageAndABadCodeEndsTheLink() {
		ActMainControll main = TvJobsTest.settled(AppFlow.newUser("frames@a.com"));
		TvJobsTest.connect(TvJobsTest.connectScreen(main), TvJobsTest.CODE);
		AquaData d = TvJobsTest.data();
		AppFlow.waitFor(() -> relay.phone != null && TvJobsTest.CODE.equals(d.getTVCode()));
		int fish = d.getFishCount();

		// Three messages separated by "&": a tv_info to user_1, a 402, and a tv_info to user_2;
		// only the first applies, so bg becomes 3 and one fish with TV id 16 is added, while the
		// user_2 one, with bg 1, is skipped.
		relay.phone.send("301|user_0|user_1|tv_info$5,2,0,0,16;$$3$0$" + TvJobsTest.CODE + "$0&402|user_2&301|user_0|user_2|tv_info$7,2,0,0,40;$$1$0$1$0&");
		AppFlow.waitFor(() -> d.getBgTvId() == 3);
		assertEquals(fish + 1, d.getFishCount());
		assertEquals(16, d.getFish(fish).getTvId());

		// The leading "x|1" has no valid code, so the tv_info after it, which would set bg 4, is
		// never read; the link closes, ws is cleared, and the TV fish is dropped, restoring the
		// earlier count.
		relay.phone.send("x|1&301|user_0|user_1|tv_info$6,2,0,0,17;$$4$0$" + TvJobsTest.CODE + "$0&");
		AppFlow.waitFor(() -> relay.connections().isEmpty() && main.findViewById(R.id.ll_main).getVisibility() == View.VISIBLE);
		assertNull(ActMainControll.ws);
		assertEquals(3, d.getBgTvId());
		assertEquals(TvJobsTest.CODE, d.getTVCode());
		assertEquals(fish, d.getFishCount());
	}
}
