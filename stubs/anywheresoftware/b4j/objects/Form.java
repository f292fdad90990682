// Stand-in for the B4J runtime's class Form: a stage with an AnchorPane as the scene's root.
package anywheresoftware.b4j.objects;

import java.util.ArrayDeque;
import java.util.List;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.scene.Scene;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class Form {
	public Stage stage;
	private final PaneWrapper.AnchorPaneWrapper rootPane = new PaneWrapper.AnchorPaneWrapper();

	/** Makes the form on a stage that is not yet shown (the primary stage). */
	public void initWithStage(Stage stage, double width, double height) {
		this.stage = stage;
		rootPane.setObject(new AnchorPane());
		stage.setScene(new Scene(rootPane.getObject()));
		stage.setWidth(width);
		stage.setHeight(height);
		listen(0, stage.xProperty());
		listen(1, stage.yProperty());
		listen(2, stage.widthProperty());
		listen(3, stage.heightProperty());
	}

	public PaneWrapper.AnchorPaneWrapper getRootPane() {
		return rootPane;
	}

	/** DECORATED, UNDECORATED, TRANSPARENT, UTILITY or UNIFIED. */
	public void SetFormStyle(String style) {
		stage.initStyle(StageStyle.valueOf(style));
	}

	public void Show() {
		stage.show();
	}

	/**
	 * Per coordinate (left, top, width, height), the values asked for whose reports may still come.
	 * The window system reports each request late, in order and in whole pixels (GTK rounds a size
	 * up). While requests are out, the last value asked for stands, so small steps add up and a late
	 * report does not undo a newer request; a report of any other value was set by something else.
	 */
	private final List<ArrayDeque<Double>> asked = List.of(new ArrayDeque<Double>(), new ArrayDeque<Double>(),
			new ArrayDeque<Double>(), new ArrayDeque<Double>());
	private boolean asking;

	private void listen(int i, ReadOnlyDoubleProperty reported) {
		reported.addListener((o, was, now) -> {
			ArrayDeque<Double> values = asked.get(i);
			while (!asking && !values.isEmpty() && Math.abs(values.peekFirst() - now.doubleValue()) >= 1)
				values.removeFirst();
		});
	}

	private double get(int i, double actual) {
		return asked.get(i).isEmpty() ? actual : asked.get(i).peekLast();
	}

	/** Asks for the value of coordinate i; a size goes with the other as it stands, as GTK needs both. */
	private void ask(int i, double value) {
		double width = i == 2 ? value : getWindowWidth(), height = i == 3 ? value : getWindowHeight();
		asked.get(i).add(value);
		asking = true;
		if (i == 0)
			stage.setX(value);
		else if (i == 1)
			stage.setY(value);
		else {
			stage.setWidth(width);
			stage.setHeight(height);
		}
		asking = false;
	}

	public double getWindowLeft() {
		return get(0, stage.getX());
	}

	public void setWindowLeft(double left) {
		ask(0, left);
	}

	public double getWindowTop() {
		return get(1, stage.getY());
	}

	public void setWindowTop(double top) {
		ask(1, top);
	}

	public double getWindowWidth() {
		return get(2, stage.getWidth());
	}

	public void setWindowWidth(double width) {
		ask(2, width);
	}

	public double getWindowHeight() {
		return get(3, stage.getHeight());
	}

	public void setWindowHeight(double height) {
		ask(3, height);
	}
}
