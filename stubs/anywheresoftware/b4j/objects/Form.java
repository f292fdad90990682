// Stand-in for the B4J runtime's class Form: a stage with an AnchorPane as the scene's root.
package anywheresoftware.b4j.objects;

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
	 * The window system keeps whole pixels (GTK rounds a size up): the value last set is reported
	 * while the window stays on that pixel, so small steps add up.
	 */
	private final double[] set = { Double.NaN, Double.NaN, Double.NaN, Double.NaN };

	private double get(int i, double actual) {
		return Math.abs(set[i] - actual) < 1 ? set[i] : actual;
	}

	public double getWindowLeft() {
		return get(0, stage.getX());
	}

	public void setWindowLeft(double left) {
		set[0] = left;
		stage.setX(left);
	}

	public double getWindowTop() {
		return get(1, stage.getY());
	}

	public void setWindowTop(double top) {
		set[1] = top;
		stage.setY(top);
	}

	public double getWindowWidth() {
		return get(2, stage.getWidth());
	}

	/** GTK resizes a window only when both sizes are given, so both are. */
	public void setWindowWidth(double width) {
		set[2] = width;
		stage.setHeight(stage.getHeight());
		stage.setWidth(width);
	}

	public double getWindowHeight() {
		return get(3, stage.getHeight());
	}

	public void setWindowHeight(double height) {
		set[3] = height;
		stage.setWidth(stage.getWidth());
		stage.setHeight(height);
	}
}
