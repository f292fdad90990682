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
		stage.setScene(new Scene(rootPane.getObject(), width, height));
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

	public double getWindowLeft() {
		return stage.getX();
	}

	public void setWindowLeft(double left) {
		stage.setX(left);
	}

	public double getWindowTop() {
		return stage.getY();
	}

	public void setWindowTop(double top) {
		stage.setY(top);
	}

	public double getWindowWidth() {
		return stage.getWidth();
	}

	public void setWindowWidth(double width) {
		stage.setWidth(width);
	}

	public double getWindowHeight() {
		return stage.getHeight();
	}

	public void setWindowHeight(double height) {
		stage.setHeight(height);
	}
}
