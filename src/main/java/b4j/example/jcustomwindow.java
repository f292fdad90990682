/*
 * Turns a JavaFX Form into a custom-framed window. _initialize loads the "jCustomWindow" layout
 * into the form's root pane: dragging its top bar moves the window, and dragging its bottom and
 * right border panes resizes it. Top-bar buttons are registered in _button_actions with an action
 * code, and _topbarbutton_mouseclicked runs exit, full screen, minimize or an animated
 * maximize/restore, calling prefix-named subs on the event module before and after. Maximize and
 * restore are driven by a 1 ms timer that runs while _ready is false, and the drag and maximize
 * handlers return early until it is true again. _initialize has to run before the methods that use
 * the form or the panes, since it creates the wrappers and binds the layout's views.
 */
package b4j.example;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.ImageViewWrapper;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

import javafx.scene.control.Button;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.stage.Screen;

public class jcustomwindow extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	/**
	 * Sub lookup table built by reflection for the first instance, then shared by every later
	 * instance through the static field.
	 */
	public static HashMap<String, Method> htSubs;
	/**
	 * Creates the FxBA only on the first call, then runs _class_globals to set defaults and create
	 * the wrapper fields. In shell mode that method is invoked by reflection; otherwise it is
	 * raised as the "class_globals" event.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new FxBA("b4j.example", "b4j.example.jcustomwindow", this);
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
			ba.htSubs = htSubs;
			
		}
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4j.example.jcustomwindow.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
	}

public Common __c = null;
public JFX _jfx = null;
/**
 * Sentinel stored in _drag_start_x or _drag_start_y when a border press began outside the corner
 * grip, so that axis is left alone for the whole drag.
 */
public int _resize_no_min = 0;
/**
 * Default for _max_width and _max_height, so the strict upper check in the drag handlers accepts
 * any realistic size.
 */
public int _resize_no_limit = 0;
/**
 * Size in pixels of the zone at the far end of the bottom and right borders where a press also
 * resizes the other axis.
 */
public int _resize_grip = 0;
/**
 * Action codes stored as values in _button_actions; the click handler sends any other value, such
 * as -1, to its default case.
 */
public int _action_exit = 0;
public int _action_maximize = 0;
public int _action_minimize = 0;
public int _action_fullscreen = 0;
public Form _form = null;
public String _event_prefix = "";
public ImageViewWrapper.ImageWrapper _icon_image = null;
public Object _event_module = null;
public float _anim_speed = 0f;
public boolean _animate = false;
public double _border_width = 0d;
public String _border_style = "";
public String _top_style = "";
/**
 * Maps each top-bar Button object to its action code; only buttons present here react to clicks,
 * and its keys are what _gettopbarbuttons returns.
 */
public Map _button_actions = null;
/**
 * False while a maximize or restore animation runs; handlers then return early, and the timer tick
 * does work only while it is false.
 */
public boolean _ready = false;
public boolean _resizable = false;
public int _min_width = 0;
public int _min_height = 0;
public int _max_width = 0;
public int _max_height = 0;
/**
 * Pointer position inside the top bar at press time, subtracted from the screen position while
 * dragging so the grabbed point follows the pointer.
 */
public double _drag_offset_x = 0d;
public double _drag_offset_y = 0d;
/**
 * Screen coordinates of the last border mouse event; each drag resizes by the distance moved since
 * then and then overwrites them.
 */
public double _drag_start_x = 0d;
public double _drag_start_y = 0d;
public boolean _maximized = false;
public boolean _full_screen = false;
public Timer _timer_animmaximize = null;
/**
 * Window rectangle saved just before maximizing; restore animates back to it.
 */
public double _ix_current = 0d;
public double _iy_current = 0d;
public double _iw_current = 0d;
public double _ih_current = 0d;
/**
 * Bounds of the chosen screen, which are the end rectangle of the maximize animation.
 */
public double _ix_target = 0d;
public double _iy_target = 0d;
public double _iw_target = 0d;
public double _ih_target = 0d;
public PaneWrapper.AnchorPaneWrapper _apwindowbottom = null;
public PaneWrapper.AnchorPaneWrapper _apwindowcontent = null;
public PaneWrapper.AnchorPaneWrapper _apwindowleft = null;
public PaneWrapper.AnchorPaneWrapper _apwindowright = null;
public PaneWrapper.AnchorPaneWrapper _apwindowtop = null;
public LabelWrapper _lbltitle = null;
public ImageViewWrapper _ivicon = null;
public NodeWrapper.ConcreteNodeWrapper _hbwindowtopbuttons = null;
/**
 * Resizes the height from the bottom border, and the width too when the press began in the grip.
 * Each call adds the pointer's movement since the last event: height 600, start Y 500 and pointer
 * at 512 give 612. A size is applied only if it is strictly between the limits, but the start
 * point moves on anyway, so movement past a limit is dropped rather than accumulated.
 */
public String  _apwindowbottom_mousedragged(NodeWrapper.MouseEventWrapper _event) throws Exception{
JavaObject _jo = null;
double _mouse_x = 0d;
double _mouse_y = 0d;
double _resize_width = 0d;
double _resize_height = 0d;
if (_maximized) { 
if (true) return "";};
if (__c.Not(_ready)) { 
if (true) return "";};
if (__c.Not(_resizable)) { 
if (true) return "";};
_jo = new JavaObject();
_jo.setObject(_event.getObject());
_mouse_x = BA.ObjectToNumber(_jo.RunMethod("getScreenX",(Object[])(__c.Null)));
_mouse_y = BA.ObjectToNumber(_jo.RunMethod("getScreenY",(Object[])(__c.Null)));
_resize_width = _form.getWindowWidth()+(_mouse_x-_drag_start_x);
_resize_height = _form.getWindowHeight()+(_mouse_y-_drag_start_y);
// horizontal resizing only when the drag started at the corner grip
if (_drag_start_x!=_resize_no_min) { 
if (_resize_width>_min_width && _resize_width<_max_width) { 
_form.setWindowWidth(_resize_width);
 };
_drag_start_x = _mouse_x;
 };
if (_resize_height>_min_height && _resize_height<_max_height) { 
_form.setWindowHeight(_resize_height);
 };
_drag_start_y = _mouse_y;
return "";
}
/**
 * Records the drag origin. X is kept only when the press lands in the right-most _resize_grip
 * pixels of the bottom border (with width 800, getX must exceed 750); otherwise X gets the
 * sentinel, so the drag changes the height only.
 */
public String  _apwindowbottom_mousepressed(NodeWrapper.MouseEventWrapper _event) throws Exception{
JavaObject _jo = null;
if (__c.Not(_ready)) { 
if (true) return "";};
if (__c.Not(_resizable)) { 
if (true) return "";};
_jo = new JavaObject();
_jo.setObject(_event.getObject());
if (_event.getX()>_apwindowbottom.getWidth()-_resize_grip) { 
_drag_start_x = BA.ObjectToNumber(_jo.RunMethod("getScreenX",(Object[])(__c.Null)));
 }else {
_drag_start_x = _resize_no_min;
 };
_drag_start_y = BA.ObjectToNumber(_jo.RunMethod("getScreenY",(Object[])(__c.Null)));
return "";
}
/**
 * Mirrors the bottom-border drag: the width always follows the pointer, and the height follows
 * only when the press started in the grip at the foot of the right border. The same strict limits
 * and incremental start update apply.
 */
public String  _apwindowright_mousedragged(NodeWrapper.MouseEventWrapper _event) throws Exception{
JavaObject _jo = null;
double _mouse_x = 0d;
double _mouse_y = 0d;
double _resize_width = 0d;
double _resize_height = 0d;
if (_maximized) { 
if (true) return "";};
if (__c.Not(_ready)) { 
if (true) return "";};
if (__c.Not(_resizable)) { 
if (true) return "";};
_jo = new JavaObject();
_jo.setObject(_event.getObject());
_mouse_x = BA.ObjectToNumber(_jo.RunMethod("getScreenX",(Object[])(__c.Null)));
_mouse_y = BA.ObjectToNumber(_jo.RunMethod("getScreenY",(Object[])(__c.Null)));
_resize_width = _form.getWindowWidth()+(_mouse_x-_drag_start_x);
_resize_height = _form.getWindowHeight()+(_mouse_y-_drag_start_y);
if (_resize_width>_min_width && _resize_width<_max_width) { 
_form.setWindowWidth(_resize_width);
 };
_drag_start_x = _mouse_x;
// vertical resizing only when the drag started at the corner grip
if (_drag_start_y!=_resize_no_min) { 
if (_resize_height>_min_height && _resize_height<_max_height) { 
_form.setWindowHeight(_resize_height);
 };
_drag_start_y = _mouse_y;
 };
return "";
}
/**
 * Records the drag origin. Y is kept only when the press is in the lowest _resize_grip pixels of
 * the right border; otherwise it gets the sentinel, so the drag changes the width only.
 */
public String  _apwindowright_mousepressed(NodeWrapper.MouseEventWrapper _event) throws Exception{
JavaObject _jo = null;
if (__c.Not(_ready)) { 
if (true) return "";};
if (__c.Not(_resizable)) { 
if (true) return "";};
_jo = new JavaObject();
_jo.setObject(_event.getObject());
_drag_start_x = BA.ObjectToNumber(_jo.RunMethod("getScreenX",(Object[])(__c.Null)));
if (_event.getY()>_apwindowright.getHeight()-_resize_grip) { 
_drag_start_y = BA.ObjectToNumber(_jo.RunMethod("getScreenY",(Object[])(__c.Null)));
 }else {
_drag_start_y = _resize_no_min;
 };
return "";
}
/**
 * Moves the window so the point grabbed at press time stays under the pointer; the move is ignored
 * while the window is maximized or animating.
 */
public String  _apwindowtop_mousedragged(NodeWrapper.MouseEventWrapper _event) throws Exception{
JavaObject _jo = null;
if (_maximized) { 
if (true) return "";};
if (__c.Not(_ready)) { 
if (true) return "";};
_jo = new JavaObject();
_jo.setObject(_event.getObject());
_form.setWindowLeft(BA.ObjectToNumber(_jo.RunMethod("getScreenX",(Object[])(__c.Null)))-_drag_offset_x);
_form.setWindowTop(BA.ObjectToNumber(_jo.RunMethod("getScreenY",(Object[])(__c.Null)))-_drag_offset_y);
return "";
}
/**
 * Switches to the move cursor and stores the press point in the bar's local coordinates for the
 * drag handler.
 */
public String  _apwindowtop_mousepressed(NodeWrapper.MouseEventWrapper _event) throws Exception{
if (__c.Not(_ready)) { 
if (true) return "";};
_apwindowtop.setMouseCursor(_jfx.Cursors.MOVE);
_drag_offset_x = _event.getX();
_drag_offset_y = _event.getY();
return "";
}
/**
 * Puts back the hand cursor set in _initialize; it does not check _ready, so it also runs during
 * an animation.
 */
public String  _apwindowtop_mousereleased(NodeWrapper.MouseEventWrapper _event) throws Exception{
_apwindowtop.setMouseCursor(_jfx.Cursors.HAND);
return "";
}
/**
 * Each resize of the top bar is where a change into or out of full screen is detected. The Stage
 * is read from the form's "stage" field, and its isFullScreen state is compared with _full_screen.
 */
public String  _apwindowtop_resize(double _width,double _height) throws Exception{
JavaObject _jo_form = null;
JavaObject _jo_stage = null;
_jo_form = new JavaObject();
_jo_form.setObject(_form);
_jo_stage = new JavaObject();
_jo_stage.setObject(_jo_form.GetField("stage"));
// In full screen the top bar and the borders collapse to 0. When it leaves full screen, both come
// back at _border_width.
if (BA.ObjectToBoolean(_jo_stage.RunMethod("isFullScreen",(Object[])(__c.Null)))==__c.True) { 
_full_screen = __c.True;
_settopbarvisible(__c.False);
_apwindowleft.setPrefWidth(0.0);
_apwindowright.setPrefWidth(0.0);
_apwindowbottom.setPrefHeight(0.0);
 }else if (_full_screen) { 
_full_screen = __c.False;
_settopbarvisible(__c.True);
_setborderwidth(_border_width);
 };
return "";
}
/**
 * Creates a 24-pixel-high button whose events use the "TopBarButton" prefix, so its clicks reach
 * _topbarbutton_mouseclicked, and keeps it out of keyboard focus traversal. A position beyond the
 * current child count appends the button; otherwise it is inserted at that index.
 */
public ButtonWrapper  _addtopbarbutton(String _text,int _position) throws Exception{
ButtonWrapper _button = null;
JavaObject _jo = null;
List _buttons = null;
_button = new ButtonWrapper();
_button.Initialize(ba,"TopBarButton");
_button.setText(_text);
_button.setPrefHeight(24.0);
_jo = new JavaObject();
_jo.setObject(_button.getObject());
_jo.RunMethod("setFocusTraversable",new Object[]{(Object)(__c.False)});
_buttons = new List();
// _vbox_items returns the container's getChildren list, which in JavaFX is the live child list, so
// adding to it places the button in the bar.
_buttons = _vbox_items(_hbwindowtopbuttons.getObject());
if (_position>_buttons.getSize()) { 
_buttons.Add((Object)(_button.getObject()));
 }else {
_buttons.InsertAt(_position,(Object)(_button.getObject()));
 };
// -1: no built-in action, clicks are forwarded to the event module
_button_actions.Put(_button.getObject(),(Object)(-1));
return _button;
}
/**
 * Any Button passed here becomes a key of _button_actions, so it is also returned by
 * _gettopbarbuttons.
 */
public String  _settopbarbuttonaction(ButtonWrapper _button,int _action) throws Exception{
_button_actions.Put(_button.getObject(),(Object)(_action));
return "";
}
/**
 * Sets a 16x16 image as the button's graphic; an empty directory or file name leaves the button
 * unchanged. An existing ImageView graphic gets the new image; otherwise a new ImageView is
 * created and set.
 */
public String  _settopbarbuttonicon(ButtonWrapper _button,String _directory,String _filename) throws Exception{
ImageViewWrapper _graphic = null;
JavaObject _jo = null;
if ((_directory).equals("") || (_filename).equals("")) { 
if (true) return "";};
_graphic = new ImageViewWrapper();
_jo = new JavaObject();
_jo.setObject(_button.getObject());
_graphic.setObject((ImageView) (_jo.RunMethod("getGraphic",(Object[])(__c.Null))));
if (_graphic.IsInitialized()) { 
_graphic.SetImage((Image) (_jfx.LoadImageSample(_directory,_filename,16.0,16.0).getObject()));
 }else {
_graphic.Initialize(ba,"");
_graphic.SetImage((Image) (_jfx.LoadImageSample(_directory,_filename,16.0,16.0).getObject()));
_jo.RunMethod("setGraphic",new Object[]{_graphic.getObject()});
 };
return "";
}
/**
 * Default values. This runs from innerInitialize before _initialize assigns the caller's form, so
 * the Form created here is replaced.
 */
public String  _class_globals() throws Exception{
_jfx = new JFX();
_resize_no_min = (int) (-999999999);
_resize_no_limit = (int) (999999999);
_resize_grip = (int) (50);
_action_exit = (int) (2);
_action_maximize = (int) (4);
_action_minimize = (int) (8);
_action_fullscreen = (int) (16);
_form = new Form();
_event_prefix = "";
_icon_image = new ImageViewWrapper.ImageWrapper();
_event_module = new Object();
_anim_speed = (float) (1);
_animate = __c.True;
_border_width = 3;
_border_style = "";
_top_style = "";
_button_actions = new Map();
_ready = __c.True;
_resizable = __c.True;
_min_width = (int) (0);
_min_height = (int) (0);
_max_width = _resize_no_limit;
_max_height = _resize_no_limit;
_drag_offset_x = 0;
_drag_offset_y = 0;
_drag_start_x = 0;
_drag_start_y = 0;
_maximized = __c.False;
_full_screen = __c.False;
_timer_animmaximize = new Timer();
_ix_current = 0;
_iy_current = 0;
_iw_current = 0;
_ih_current = 0;
_ix_target = 0;
_iy_target = 0;
_iw_target = 0;
_ih_target = 0;
_apwindowbottom = new PaneWrapper.AnchorPaneWrapper();
_apwindowcontent = new PaneWrapper.AnchorPaneWrapper();
_apwindowleft = new PaneWrapper.AnchorPaneWrapper();
_apwindowright = new PaneWrapper.AnchorPaneWrapper();
_apwindowtop = new PaneWrapper.AnchorPaneWrapper();
_lbltitle = new LabelWrapper();
_ivicon = new ImageViewWrapper();
_hbwindowtopbuttons = new NodeWrapper.ConcreteNodeWrapper();
return "";
}
/**
 * Walks every view under the root pane recursively and returns true at the first one whose
 * isFocused is true; an empty tree gives false.
 */
public boolean  _hasfocusedview() throws Exception{
JavaObject _jo = null;
BA.IterableList _views = null;
int _i = 0;
_jo = new JavaObject();
_views = _form.getRootPane().GetAllViewsRecursive();
_i = (int) (0);
{
int step3 = 1;
int limit3 = (int) (_views.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_jo.setObject((java.lang.Object)(_views.Get(_i)));
if (_jo.RunMethod("isFocused",(Object[])(__c.Null)).equals((Object)(__c.True))) { 
if (true) return __c.True;};
 }
};
return __c.False;
}
public boolean  _getanimate() throws Exception{
return _animate;
}
public float  _getanimspeed() throws Exception{
return _anim_speed;
}
public String  _getborderstyle() throws Exception{
return _border_style;
}
public double  _getborderwidth() throws Exception{
return _border_width;
}
/**
 * Builds a new list of the raw Button objects that are keys of _button_actions, reusing one
 * wrapper only to cast each key.
 */
public List  _gettopbarbuttons() throws Exception{
List _buttons = null;
ButtonWrapper _button = null;
BA.IterableList _keys = null;
_buttons = new List();
_buttons.Initialize();
_button = new ButtonWrapper();
_keys = _button_actions.Keys();
int _size = _keys.getSize();
for (int _i = 0; _i < _size; _i++) {
_button.setObject((Button) (_keys.Get(_i)));
_buttons.Add((Object)(_button.getObject()));
}
return _buttons;
}
public boolean  _getresizable() throws Exception{
return _resizable;
}
public PaneWrapper.AnchorPaneWrapper  _getcontentpane() throws Exception{
return _apwindowcontent;
}
public String  _gettopstyle() throws Exception{
return _top_style;
}
/**
 * The order matters. innerInitialize creates ba and the wrapper fields, LoadLayout then binds the
 * layout's views into them, and only after that can the cursor, resizable state and border width
 * be applied to the panes.
 */
public String  _initialize(BA _ba,Object _eventmodule,Form _nform,String _eventprefix) throws Exception{
innerInitialize(_ba);
_event_module = _eventmodule;
_form = _nform;
_event_prefix = _eventprefix;
_button_actions.Initialize();
_form.getRootPane().LoadLayout(ba,"jCustomWindow");
_apwindowtop.setMouseCursor(_jfx.Cursors.HAND);
_setresizable(_resizable);
_setborderwidth(_border_width);
// Once enabled, the timer fires every 1 ms, but it stays off until a maximize click.
_timer_animmaximize.Initialize(ba,"timer_AnimMaximize",(long) (1));
_timer_animmaximize.setEnabled(__c.False);
return "";
}
public String  _setanimate(boolean _b) throws Exception{
_animate = _b;
return "";
}
public String  _setanimspeed(float _speed) throws Exception{
_anim_speed = _speed;
return "";
}
/**
 * The style goes to the three border panes only; the top bar gets its own through _settopstyle.
 */
public String  _setborderstyle(String _style) throws Exception{
_border_style = _style;
_apwindowbottom.setStyle(_border_style);
_apwindowleft.setStyle(_border_style);
_apwindowright.setStyle(_border_style);
return "";
}
/**
 * Also used to bring the borders back after full screen; the restore animation eases the borders
 * back toward this value.
 */
public String  _setborderwidth(double _borderwidth) throws Exception{
_border_width = _borderwidth;
_apwindowleft.setPrefWidth(_border_width);
_apwindowright.setPrefWidth(_border_width);
_apwindowbottom.setPrefHeight(_border_width);
return "";
}
/**
 * Loads the icon at 24x24 and keeps the image in _icon_image.
 */
public String  _seticon(String _directory,String _filename) throws Exception{
_icon_image = _jfx.LoadImageSample(_directory,_filename,(double) (24),(double) (24));
_ivicon.SetImage((Image)(_icon_image.getObject()));
return "";
}
/**
 * Only the cursors change here, since the drag handlers check _resizable themselves. The left
 * border gets the default cursor either way, as it has no drag handlers.
 */
public String  _setresizable(boolean _b) throws Exception{
_resizable = _b;
if (_resizable) { 
_apwindowbottom.setMouseCursor(_jfx.Cursors.OPEN_HAND);
_apwindowleft.setMouseCursor(_jfx.Cursors.DEFAULT);
_apwindowright.setMouseCursor(_jfx.Cursors.OPEN_HAND);
 }else {
_apwindowbottom.setMouseCursor(_jfx.Cursors.DEFAULT);
_apwindowleft.setMouseCursor(_jfx.Cursors.DEFAULT);
_apwindowright.setMouseCursor(_jfx.Cursors.DEFAULT);
 };
return "";
}
public String  _settopstyle(String _style) throws Exception{
_top_style = _style;
_apwindowtop.setStyle(_top_style);
return "";
}
/**
 * Shows the bar at a fixed 32-pixel height, or hides it by collapsing it to 0 so it takes no
 * space.
 */
public String  _settopbarvisible(boolean _b) throws Exception{
if (_b) { 
_apwindowtop.setPrefHeight(32.0);
_apwindowtop.setVisible(__c.True);
 }else {
_apwindowtop.setPrefHeight(0.0);
_apwindowtop.setVisible(__c.False);
 };
return "";
}
/**
 * Clamps the current size into the new limits, minimum first and maximum second, so a minimum
 * above the maximum loses. Width 300 with min 400 and max 350 becomes 400, then 350. The drag
 * handlers compare against these limits strictly.
 */
public String  _setwindowlimits(int _min_w,int _min_h,int _max_w,int _max_h) throws Exception{
_min_width = _min_w;
_min_height = _min_h;
_max_width = _max_w;
_max_height = _max_h;
_form.setWindowWidth(__c.Max(_form.getWindowWidth(),_min_width));
_form.setWindowHeight(__c.Max(_form.getWindowHeight(),_min_height));
_form.setWindowWidth(__c.Min(_form.getWindowWidth(),_max_width));
_form.setWindowHeight(__c.Min(_form.getWindowHeight(),_max_height));
return "";
}
/**
 * Each tick moves the window and borders by anim_speed/50 of the remaining distance. At speed 1, a
 * width going from 800 to 1920 first becomes 800 + 1120/50 = 822.4. When the next step would land
 * within 0.5 pixel of the target, or animation is off, the tick snaps to the final rectangle, sets
 * _ready, flips _maximized and stops the timer.
 */
public String  _timer_animmaximize_tick() throws Exception{
// runs only while a maximize / restore animation is in progress
if (__c.Not(_ready)) { 
// With _maximized still true, this tick is a restore: it eases toward the saved rectangle and
// grows the borders back toward _border_width.
if (_maximized) { 
if (_animate && (_form.getWindowWidth()-((_form.getWindowWidth()-_iw_current)/(50d/_anim_speed)))-0.5>_iw_current) { 
_form.setWindowLeft(_form.getWindowLeft()-((_form.getWindowLeft()-_ix_current)/(50d/_anim_speed)));
_form.setWindowTop(_form.getWindowTop()-((_form.getWindowTop()-_iy_current)/(50d/_anim_speed)));
_form.setWindowWidth(_form.getWindowWidth()-((_form.getWindowWidth()-_iw_current)/(50d/_anim_speed)));
_form.setWindowHeight(_form.getWindowHeight()-((_form.getWindowHeight()-_ih_current)/(50d/_anim_speed)));
_apwindowleft.setPrefWidth(_apwindowleft.getPrefWidth()-((_apwindowleft.getPrefWidth()-_border_width)/(50d/_anim_speed)));
_apwindowright.setPrefWidth(_apwindowright.getPrefWidth()-((_apwindowright.getPrefWidth()-_border_width)/(50d/_anim_speed)));
_apwindowbottom.setPrefHeight(_apwindowbottom.getPrefHeight()-((_apwindowbottom.getPrefHeight()-_border_width)/(50d/_anim_speed)));
 }else {
_form.setWindowLeft(_ix_current);
_form.setWindowTop(_iy_current);
_form.setWindowWidth(_iw_current);
_form.setWindowHeight(_ih_current);
_apwindowleft.setPrefWidth(_border_width);
_apwindowright.setPrefWidth(_border_width);
_apwindowbottom.setPrefHeight(_border_width);
_ready = __c.True;
_maximized = __c.False;
_timer_animmaximize.setEnabled(__c.False);
 };
 }else {
// Maximizing: eases toward the screen bounds while shrinking each border toward 0.
if (_animate && (_form.getWindowWidth()+((_iw_target-_form.getWindowWidth())/(50d/_anim_speed)))+0.5<_iw_target) { 
_form.setWindowLeft(_form.getWindowLeft()+((_ix_target-_form.getWindowLeft())/(50d/_anim_speed)));
_form.setWindowTop(_form.getWindowTop()+((_iy_target-_form.getWindowTop())/(50d/_anim_speed)));
_form.setWindowWidth(_form.getWindowWidth()+((_iw_target-_form.getWindowWidth())/(50d/_anim_speed)));
_form.setWindowHeight(_form.getWindowHeight()+((_ih_target-_form.getWindowHeight())/(50d/_anim_speed)));
_apwindowleft.setPrefWidth(_apwindowleft.getPrefWidth()-(_apwindowleft.getPrefWidth()/(50d/_anim_speed)));
_apwindowright.setPrefWidth(_apwindowright.getPrefWidth()-(_apwindowright.getPrefWidth()/(50d/_anim_speed)));
_apwindowbottom.setPrefHeight(_apwindowbottom.getPrefHeight()-(_apwindowbottom.getPrefHeight()/(50d/_anim_speed)));
 }else {
_form.setWindowLeft(_ix_target);
_form.setWindowTop(_iy_target);
_form.setWindowWidth(_iw_target);
_form.setWindowHeight(_ih_target);
_apwindowleft.setPrefWidth(0.0);
_apwindowright.setPrefWidth(0.0);
_apwindowbottom.setPrefHeight(0.0);
_ready = __c.True;
_maximized = __c.True;
_timer_animmaximize.setEnabled(__c.False);
 };
 };
 };
return "";
}
public LabelWrapper  _gettitlelabel() throws Exception{
return _lbltitle;
}
/**
 * The sender's action code is matched against exit, full screen, maximize and minimize in that
 * order, giving cases 0 to 3; any other code, including the -1 from _addtopbarbutton, falls to the
 * default. With a non-empty prefix, the "...ing" sub is called at once before the action, and the
 * "...ed" sub is queued with CallSubDelayed after it.
 */
public String  _topbarbutton_mouseclicked(NodeWrapper.MouseEventWrapper _mouseevent) throws Exception{
ButtonWrapper _button = null;
int _action = 0;
JavaObject _jo_form = null;
JavaObject _jo_stage = null;
JFX.ScreenWrapper _screen = null;
BA.IterableList group8;
int index8;
int groupLen8;
_button = new ButtonWrapper();
_button.setObject((Button) (__c.Sender(ba)));
// Clicks from buttons without an entry in _button_actions are ignored.
if (__c.Not(_button_actions.ContainsKey(_button.getObject()))) { 
if (true) return "";};
_action = (int) (BA.ObjectToNumber(_button_actions.Get(_button.getObject())));
switch (BA.switchObjectToInt(_action,_action_exit,_action_fullscreen,_action_maximize,_action_minimize)) {
case 0:
if ((_event_prefix).equals("") == false) { 
__c.CallSubNew(ba,_event_module,_event_prefix+"_Exiting");};
__c.ExitApplication();
 break;
case 1:
if ((_event_prefix).equals("") == false) { 
__c.CallSubNew(ba,_event_module,_event_prefix+"_EnteringFullScreen");};
_jo_form = new JavaObject();
_jo_form.setObject(_form);
_jo_stage = new JavaObject();
_jo_stage.setObject(_jo_form.GetField("stage"));
// The bar and borders collapse later, in _apwindowtop_resize, when it finds the stage in full
// screen.
_jo_stage.RunMethod("setFullScreen",new Object[]{(Object)(__c.True)});
if ((_event_prefix).equals("") == false) { 
__c.CallSubDelayed(ba,_event_module,_event_prefix+"_FullScreen");};
 break;
case 2:
// A click during an animation, or on a non-resizable window, is ignored entirely, without raising
// _Maximizing.
if (__c.Not(_ready)) { 
if (true) return "";};
if (__c.Not(_resizable)) { 
if (true) return "";};
if ((_event_prefix).equals("") == false) { 
__c.CallSubNew(ba,_event_module,_event_prefix+"_Maximizing");};
if (_maximized) { 
// Restore: _maximized stays true until the tick finishes, which is how the tick knows to animate
// back to the saved rectangle.
_ready = __c.False;
_timer_animmaximize.setEnabled(__c.True);
 }else {
// Saves the current rectangle for the later restore.
_ix_current = _form.getWindowLeft();
_iy_current = _form.getWindowTop();
_iw_current = _form.getWindowWidth();
_ih_current = _form.getWindowHeight();
_screen = new JFX.ScreenWrapper();
// maximize onto the screen that contains the window's centre
group8 = _jfx.getScreens();
index8 = 0;
groupLen8 = group8.getSize();
while (index8 < groupLen8) {
_screen.setObject((Screen) (group8.Get(index8)));
index8 = index8 + 1 ;
// The loop does not break, so the last screen that contains the centre wins. If none matches, no
// animation starts, but _Maximizing and _Maximized are still raised.
if (_ix_current+_iw_current/2d>=_screen.getMinX() && _ix_current+_iw_current/2d<_screen.getMaxX() && _iy_current+_ih_current/2d>=_screen.getMinY() && _iy_current+_ih_current/2d<_screen.getMaxY()) { 
// Reached when the window's centre lies in this screen, with min inclusive and max exclusive. An
// 800-wide window at x 1700 has its centre at 2100, inside a screen spanning 1920 to 3840.
_ix_target = _screen.getMinX();
_iy_target = _screen.getMinY();
_iw_target = _screen.getMaxX()-_screen.getMinX();
_ih_target = _screen.getMaxY()-_screen.getMinY();
_ready = __c.False;
_timer_animmaximize.setEnabled(__c.True);
 };
 }
;
 };
if ((_event_prefix).equals("") == false) { 
__c.CallSubDelayed(ba,_event_module,_event_prefix+"_Maximized");};
 break;
case 3:
if ((_event_prefix).equals("") == false) { 
__c.CallSubNew(ba,_event_module,_event_prefix+"_Minimizing");};
_jo_form = new JavaObject();
_jo_form.setObject(_form);
_jo_stage = new JavaObject();
_jo_stage.setObject(_jo_form.GetField("stage"));
// Iconifies through the Stage read from the form's "stage" field.
_jo_stage.RunMethod("setIconified",new Object[]{(Object)(__c.True)});
if ((_event_prefix).equals("") == false) { 
__c.CallSubDelayed(ba,_event_module,_event_prefix+"_Minimized");};
 break;
default:
if ((_event_prefix).equals("") == false) { 
// Plain buttons pass both the button wrapper and the mouse event to the prefix_MouseClicked sub.
__c.CallSubNew3(ba,_event_module,_event_prefix+"_MouseClicked",(Object)(_button),(Object)(_mouseevent));};
 break;
}
;
return "";
}
/**
 * Wraps the getChildren list of the JavaFX Parent passed in as an object; here it is used for the
 * top-bar button container.
 */
public List  _vbox_items(Object _jp) throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
_jo.setObject(_jp);
return (List) AbsObjectWrapper.ConvertToWrapper(new List(),(java.util.List) (_jo.RunMethod("getChildren",(Object[])(__c.Null))));
}
/**
 * Stores the sender so __c.Sender can read it, and reports SubNotFound for every sub name.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
