/*
 * Measures elapsed wall-clock time with pausing and renders it as colored action-bar text. While
 * running, elapsed time is now minus startTime. pause stores the pause moment in pausedTime, and
 * resume shifts startTime forward by the pause length so paused time is not counted. A pausedTime
 * of 0 means not paused, which lets resume tell a paused timer from a reset one.
 */
package de.dorralia.challengeTimer;

public class TimerManager {

    private long startTime;
    private long pausedTime;
    private boolean running = false;
    private boolean rainbow = true;
    private boolean bold = true;

    public void start() {
        // Starting a stopped or paused timer moves the origin to now, so any earlier elapsed time
        // is dropped.
        if (!running) {
            startTime = System.currentTimeMillis();
            running = true;
            pausedTime = 0L;
        }
    }

    public void pause() {
        if (running) {
            pausedTime = System.currentTimeMillis();
            running = false;
        }
    }

    public void resume() {
        // Example: started at 1,000 ms and paused at 6,000 (5 s elapsed), then resumed at 9,000,
        // gives startTime 4,000, so at 10,000 it reads 6 s. After a reset pausedTime is 0 and
        // nothing happens.
        if (!running && pausedTime > 0) {
            long pauseDuration = System.currentTimeMillis() - pausedTime;
            startTime += pauseDuration;
            running = true;
            pausedTime = 0L;
        }
    }

    public void reset() {
        running = false;
        startTime = 0L;
        pausedTime = 0L;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Result is in milliseconds; a reset timer returns 0.
     */
    public long getElapsedTime() {
        if (running) {
            return System.currentTimeMillis() - startTime;
        } else if (pausedTime > 0) {
            return pausedTime - startTime;
        }
        return 0L;
    }

    /**
     * Takes seconds and leaves the timer running with no pause pending.
     */
    public void setElapsedTime(long seconds) {
        long now = System.currentTimeMillis();
        startTime = now - (seconds * 1000L);
        pausedTime = 0L;
        running = true;
    }

    public void setRainbow(boolean enabled) {
        this.rainbow = enabled;
    }

    public boolean isRainbow() {
        return rainbow;
    }

    public void setBold(boolean enabled) {
        this.bold = enabled;
    }

    public boolean isBold() {
        return bold;
    }

    public String getFormattedTimerText() {
        if (rainbow) {
            return getRainbowFormattedTime();
        } else {
            return getOrangeFormattedTime();
        }
    }

    public String getFormattedTime() {
        long totalSeconds = getElapsedTime() / 1000L;

        // Example: 90,061 s gives "1d 01h 01m 01s", while 125 s gives "02m 05s" because days and
        // hours are left out while both are zero.
        long days = totalSeconds / 86400;
        long hours = (totalSeconds % 86400) / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;

        StringBuilder sb = new StringBuilder();

        if (days > 0) sb.append(days).append("d ");
        if (days > 0 || hours > 0) sb.append(String.format("%02dh ", hours));
        sb.append(String.format("%02dm %02ds", minutes, seconds));

        return sb.toString().trim();
    }

    public String getRainbowFormattedTime() {
        String time = getFormattedTime();
        String[] colors = {"§c", "§6", "§e", "§a", "§b", "§9", "§d"};
        StringBuilder rainbow = new StringBuilder();
        int colorIndex = 0;

        for (char c : time.toCharArray()) {
            if (c == ' ') {
                rainbow.append(" ");
            } else {
                // Each non-space character takes the next of the seven colors; spaces get no code
                // and do not advance the cycle. §l follows the color because a color code clears
                // earlier formatting.
                rainbow.append(colors[colorIndex]);
                if (bold) rainbow.append("§l");
                rainbow.append(c);
                colorIndex = (colorIndex + 1) % colors.length;
            }
        }

        return rainbow.toString();
    }

    public String getOrangeFormattedTime() {
        String time = getFormattedTime();
        StringBuilder sb = new StringBuilder();

        for (char c : time.toCharArray()) {
            if (c == ' ') {
                sb.append("§6");
                if (bold) sb.append("§l");
                sb.append(" ");
            } else {
                sb.append("§6");
                if (bold) sb.append("§l");
                sb.append(c);
            }
        }

        return sb.toString();
    }
}
