// Stand-in for the B4J runtime's class Timer: raises <name>_tick on the JavaFX thread while enabled.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.util.Duration;

public class Timer {
	private Timeline timeline;

	public void Initialize(BA ba, String eventName, long interval) {
		timeline = new Timeline(new KeyFrame(Duration.millis(interval),
				e -> ba.raiseEvent2(this, false, eventName.toLowerCase() + "_tick", false)));
		timeline.setCycleCount(Timeline.INDEFINITE);
	}

	public void setEnabled(boolean enabled) {
		if (enabled)
			timeline.play();
		else
			timeline.stop();
	}
}
