// Stand-in for the game server's plug-in API: only what the plug-in calls, plus the server's clock.
package net.risingworld.api;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Runs its task as server time passes: first after the delay, then once each interval. */
public class Timer {

    /** Server side: the timers started and not yet killed. */
    public static final List<Timer> timers = new ArrayList<>();
    private static float now;
    private final float interval;
    private final float delay;
    private int repetitions;
    private final Runnable task;
    private float due;

    /** repetitions -1 runs the task until the timer is killed. */
    public Timer(float interval, float delay, int repetitions, Runnable task) {
        this.interval = interval;
        this.delay = delay;
        this.repetitions = repetitions;
        this.task = task;
    }

    public void start() {
        due = now + delay;
        timers.add(this);
    }

    public void kill() {
        timers.remove(this);
    }

    /** Server side: lets the seconds pass, running each task that falls due, in time order. */
    public static void advance(float seconds) {
        float end = now + seconds;
        Timer next;
        while ((next = timers.stream().min(Comparator.comparingDouble(t -> t.due)).orElse(null)) != null && next.due <= end) {
            now = next.due;
            next.due += next.interval;
            if (--next.repetitions == 0) {
                next.kill();
            }
            next.task.run();
        }
        now = end;
    }
}
