/*
 * Shows an animated GIF inside a view supplied by the layout designer. _initialize stores the
 * callback target and sets up the BA. _designercreateview then wraps the base view, swaps in this
 * instance as its tag and fills it with an ImageView. loadGif creates a pl.droidsonroids.gif
 * GifDrawable through JavaObject, sets it as the ImageView background and calls fitToAspectRatio
 * to center it without stretching. _base_resize stretches the ImageView to the new base size,
 * ignoring the GIF's ratio until the next loadGif.
 */
package ir.torletor.newchat;

import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.HashMap;

public class b4xgifview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub-name cache shared by every instance, filled when the first one initializes.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Builds the BA once per instance, then runs _class_globals by reflection in shell mode or as
     * an event otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.torletor.newchat.b4xgifview");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", ir.torletor.newchat.b4xgifview.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public Common __c = null;
    public String _callbackname = "";
    public Object _callbackmodule = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper _baseview = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
    /**
     * Keeps the base view's original tag, because _designercreateview overwrites that tag with
     * this instance.
     */
    public Object _previoustag = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _gifimageview = null;
    /**
     * Replaced by a new JavaObject on each loadGif, so only the latest GIF is referenced.
     */
    public anywheresoftware.b4j.object.JavaObject _gifdrawable = null;
    public main _main = null;
    public home _home = null;
    public ipick _ipick = null;
    public iview _iview = null;
    public vchat _vchat = null;
    public languages _languages = null;
    public draww _draww = null;
    public shuser _shuser = null;
    public sockets _sockets = null;
    public shfind _shfind = null;
    public starter _starter = null;
    public signup _signup = null;
    public csearch _csearch = null;
    public ecity _ecity = null;
    public eenv _eenv = null;
    public ename _ename = null;
    public entf _entf = null;
    public esen _esen = null;
    public espc _espc = null;
    public eunam _eunam = null;
    public firebasemessaging _firebasemessaging = null;
    public introh _introh = null;
    public minvit _minvit = null;
    public nclick _nclick = null;
    public ui _ui = null;

    public String _class_globals() throws Exception{
        _callbackname = "";
        _callbackmodule = new Object();
        _baseview = new anywheresoftware.b4a.objects.B4XViewWrapper();
        _xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
        _previoustag = new Object();
        _gifimageview = new anywheresoftware.b4a.objects.ImageViewWrapper();
        _gifdrawable = new anywheresoftware.b4j.object.JavaObject();
        return "";
    }

    /**
     * Must run before _designercreateview, whose ImageView Initialize needs the BA set here.
     */
    public String  _initialize(final BA ba, Object Module,final String EventName) throws Exception {
        innerInitialize(ba);
    _callbackname = EventName;
        _callbackmodule = Module;
        return "";
    }

    public String  _designercreateview(Object Base,  LabelWrapper Lbl,  Map Props) throws Exception {
        _baseview = (anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Base);
        _previoustag = _baseview.getTag();
        _baseview.setTag(this);
        // The empty event name means the ImageView raises no events.
        _gifimageview.Initialize(ba,"");
        // The ImageView starts at full base size; loadGif later shrinks it to the GIF's ratio.
        _baseview.AddView((android.view.View)(_gifimageview.getObject()),(int) (0),(int) (0),_baseview.getWidth(),_baseview.getHeight());
        return "";
    }

    /**
     * Fills the whole new size, so a ratio set by fitToAspectRatio is lost until loadGif runs
     * again.
     */
    public String  _base_resize(double Width,double Height) throws Exception {
        _gifimageview.SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (Width),(int) (Height));
        return "";
    }

    // Sizes and centers the view inside the base view while keeping the given width/height ratio
    public String  fitToAspectRatio( anywheresoftware.b4a.objects.B4XViewWrapper v,  float aspectRatio) throws Exception {
        int newWidth = 0;
        int newHeight = 0;
        // A base wider than the ratio fixes the height and narrows the width. Example: base
        // 400x200 (ratio 2) with GIF ratio 1 gives 200x200. Otherwise the width is fixed: base
        // 200x400 with ratio 1 also gives 200x200.
        if (((float) ((double)(_baseview.getWidth())/_baseview.getHeight())>aspectRatio)) {
            newHeight = _baseview.getHeight() ;
            newWidth = (int) (_baseview.getHeight()*aspectRatio);
        }
        else {
            newWidth =_baseview.getWidth();
            newHeight = (int) (_baseview.getWidth()/ (double)aspectRatio);
        }
        // Half the leftover space goes on each side: for the 400x200 base with a 200x200 view,
        // left is 200-100=100 and top is 0.
        v.SetLayoutAnimated((int) (0),(int) (_baseview.getWidth()/ (double)2-newWidth/ (double)2),(int) (_baseview.getHeight()/ (double)2-newHeight/ (double)2),(int) (newWidth),(int) (newHeight));
        return "";
    }

    public String  loadGif(String Dir,String FileName) throws Exception {
        _gifdrawable = new anywheresoftware.b4j.object.JavaObject();
        // Assets are read as a byte array for the drawable; any other folder is passed as a full
        // file path.
        if ((Dir).equals(Common.File.getDirAssets())){
            _gifdrawable.InitializeNewInstance("pl.droidsonroids.gif.GifDrawable",new Object[] {Common.File.ReadBytes(Dir,FileName)});
        }
        else {
            _gifdrawable.InitializeNewInstance("pl.droidsonroids.gif.GifDrawable",new Object[] {Common.File.Combine(Dir,FileName)});
        }
        _gifimageview.setBackground((Drawable) _gifdrawable.getObject());

        // The ratio is the drawable's intrinsic width over height, computed in double, e.g.
        // 320/240 = 1.333, so the drawable must exist before fitting.
        fitToAspectRatio((anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_gifimageview.getObject())
                , (float) ((double) (int) BA.ObjectToNumber( _gifdrawable.RunMethod("getIntrinsicWidth",(Object[])(Common.Null)))

                        /(int) BA.ObjectToNumber( _gifdrawable.RunMethod("getIntrinsicHeight",(Object[])(Common.Null)))
                        ));
        return "";
    }

    /**
     * Records the sender and always returns SubNotFound, so no sub is dispatched here.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
		
    }

}
