/*
 * Starts a Timer with a 10 ms period whose listener counts ticks, waits up to about 5 s for three,
 * calls finish(), then checks the count no longer grows.
 */
package ccs.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class TimerTest {

	private int count;

	/** job 25: ticks on its own thread until finish() */
	@Test
	public void ticksUntilFinished() throws Exception {
		Timer t = new Timer(new TimerListener() {
			public void timeArrived() {
				count++;
			}
		}, 10);
		t.startTimer();
		for (int i = 0; i < 500 && count < 3; i++) Thread.sleep(10);
		t.finish();
		Thread.sleep(100);
		int c = count;
		assertTrue(c >= 3);
		Thread.sleep(100);
		assertEquals(c, count);
	}
}
