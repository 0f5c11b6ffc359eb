/*
 * Checks TimerManager's time formatting and its per-character colouring on timers paused at fixed
 * second counts.
 */
package de.dorralia.challengeTimer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TimerManagerTest {

    /**
     * Pausing right after setting the time freezes it, so the text cannot move on while the
     * assertion runs.
     */
    private static TimerManager pausedAt(long seconds) {
        TimerManager timer = new TimerManager();
        timer.setElapsedTime(seconds);
        timer.pause();
        return timer;
    }

    @Test
    void formattedTimeShowsHoursWheneverDaysAppear() {
        assertEquals("00m 00s", pausedAt(0).getFormattedTime());
        assertEquals("01m 05s", pausedAt(65).getFormattedTime());
        assertEquals("01h 00m 00s", pausedAt(3600).getFormattedTime());
        // 86405 s is one day and 5 s, and once days appear the hours are shown as well, here as
        // 00h.
        assertEquals("1d 00h 00m 05s", pausedAt(86405).getFormattedTime());
        assertEquals("1d 01h 01m 01s", pausedAt(90061).getFormattedTime());
    }

    @Test
    void coloursCycleOverCharactersAndSkipSpaces() {
        TimerManager timer = pausedAt(90061);
        timer.setBold(false);
        // Seven colours, c, 6, e, a, b, 9 and d, cycle over the non-space characters, so the
        // eighth one, m, starts again at §c.
        assertEquals("§c1§6d §e0§a1§bh §90§d1§cm §60§e1§as", timer.getFormattedTimerText());
        timer.setRainbow(false);
        assertEquals("§61§6d§6 §60§61§6h§6 §60§61§6m§6 §60§61§6s", timer.getFormattedTimerText());
    }
}
