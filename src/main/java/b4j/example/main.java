/*
 * Starts a JavaFX application whose primary stage becomes an undecorated Form framed by a
 * jcustomwindow, which gets event prefix "CW" and this class as its module, so the frame can call
 * the static _cw_ subs below. start wraps the stage at 600x400 and passes the raw command-line
 * arguments to _appstart. _appstart titles, styles and limits the frame, adds five top-bar buttons
 * and only then shows the form. Each _cw_ handler only prints its event name; _cw_mouseclicked
 * also prints the clicked button's text, whether a view has focus and how many top-bar buttons
 * there are.
 */
package b4j.example;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.NodeWrapper;

/**
 * The example: the primary stage's form, borderless and framed by a jcustomwindow, with every kind
 * of top-bar button. Each event of the frame prints a line.
 */
public class main extends javafx.application.Application {
public static BA ba = new FxBA("b4j.example", "b4j.example.main", null);
public static Common __c = null;
public static Form _mainform = null;
public static jcustomwindow _cw = null;

public static void main(String[] args) {
launch(args);
}
public void start(javafx.stage.Stage _stage) throws Exception {
Form _form1 = new Form();
_form1.initWithStage(_stage, 600, 400);
_appstart(_form1, getParameters().getRaw().toArray(new String[0]));
}
public static String  _appstart(Form _form1,String[] _args) throws Exception{
ButtonWrapper _button = null;
_mainform = _form1;
// SetFormStyle must come before Show, since a JavaFX stage's style cannot be changed once the
// stage has been shown.
_mainform.SetFormStyle("UNDECORATED");
_cw = new jcustomwindow();
_cw._initialize(ba,main.class,_mainform,"CW");
_cw._gettitlelabel().setText("jCustomWindow example");
_cw._seticon("Files","icon.png");
_cw._settopstyle("-fx-background-color: #c8d8f0;");
_cw._setborderstyle("-fx-background-color: #5080c0;");
_cw._setwindowlimits((int) (300),(int) (200),(int) (1600),(int) (1200));
_button = _cw._addtopbarbutton("?",(int) (0));
_cw._settopbarbuttonicon(_button,"Files","icon.png");
// Position 99 is past the end of the bar, so these four buttons follow the help button in the
// order they are added, and the exit button ends up last.
_button = _cw._addtopbarbutton("_",(int) (99));
_cw._settopbarbuttonaction(_button,_cw._action_minimize);
_button = _cw._addtopbarbutton("[ ]",(int) (99));
_cw._settopbarbuttonaction(_button,_cw._action_maximize);
_button = _cw._addtopbarbutton("Full",(int) (99));
_cw._settopbarbuttonaction(_button,_cw._action_fullscreen);
_button = _cw._addtopbarbutton("X",(int) (99));
_cw._settopbarbuttonaction(_button,_cw._action_exit);
_mainform.Show();
return "";
}
public static String  _cw_enteringfullscreen() throws Exception{
System.out.println("CW_EnteringFullScreen");
return "";
}
public static String  _cw_exiting() throws Exception{
System.out.println("CW_Exiting");
return "";
}
public static String  _cw_fullscreen() throws Exception{
System.out.println("CW_FullScreen");
return "";
}
public static String  _cw_maximized() throws Exception{
System.out.println("CW_Maximized");
return "";
}
public static String  _cw_maximizing() throws Exception{
System.out.println("CW_Maximizing");
return "";
}
public static String  _cw_minimized() throws Exception{
System.out.println("CW_Minimized");
return "";
}
public static String  _cw_minimizing() throws Exception{
System.out.println("CW_Minimizing");
return "";
}
public static String  _cw_mouseclicked(ButtonWrapper _button,NodeWrapper.MouseEventWrapper _mouseevent) throws Exception{
System.out.println("CW_MouseClicked " + _button.getObject().getText() + " focused view: " + _cw._hasfocusedview() + " buttons: " + _cw._gettopbarbuttons().getSize());
return "";
}
}
