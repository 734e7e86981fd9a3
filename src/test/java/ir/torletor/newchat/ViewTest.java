/*
 * Checks draww's view helpers and b4xgifview in an AbsoluteLayout under Robolectric.
 * mirrorPanelLayout is traced with worked positions: a view at x with width w in a parent of width
 * W moves to W - x - w, and right gravity becomes left. The other tests cover right-to-left
 * direction, the background drawable and its corner radii, the font loaders, fitting an emoji
 * label to its text and fitting a gif into its base view. The at helper reads the position of any
 * view added with AbsoluteLayout params.
 */
package ir.torletor.newchat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.axemojiview.wrapper.views.AXEmojiLabelWrapper;

import com.aghajari.rv.Amir_RecyclerView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.droidsonroids.gif.GifDrawable;

@RunWith(RobolectricTestRunner.class)
public class ViewTest {
    private BA ba;
    private Context c;

    @Before
    public void start() {
        App.start();
        ba = starter.processBA;
        c = App.app();
    }

    /**
     * The cast holds because every view in these tests is added with AbsoluteLayout params.
     */
    private static AbsoluteLayout.LayoutParams at(View v) {
        return (AbsoluteLayout.LayoutParams) v.getLayoutParams();
    }

    /**
     * A label 20 high at the top of the parent, at the given left and width.
     */
    private TextView label(AbsoluteLayout parent, int gravity, int left, int width) {
        TextView label = new TextView(c);
        label.setGravity(gravity);
        parent.addView(label, new AbsoluteLayout.LayoutParams(width, 20, left, 0));
        return label;
    }

    @Test
    public void mirrorPanelLayoutMirrorsPositionsAndGravityIntoSubPanels() throws Exception {
        AbsoluteLayout parent = new AbsoluteLayout(c);
        parent.setLayoutParams(new AbsoluteLayout.LayoutParams(300, 100, 0, 0));
        // Parent width 300, so x 10 with width 50 mirrors to 300 - 10 - 50 = 240, and RIGHT
        // becomes LEFT while CENTER_VERTICAL is kept.
        TextView right = label(parent, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 10, 50);
        TextView bottomRight = label(parent, Gravity.BOTTOM | Gravity.RIGHT, 0, 100);
        AbsoluteLayout sub = new AbsoluteLayout(c);
        // 300 - 200 - 100 = 0.
        parent.addView(sub, new AbsoluteLayout.LayoutParams(100, 50, 200, 0));
        // Mirrored within the sub-panel's own width of 100: 100 - 0 - 30 = 70.
        TextView topRight = label(sub, Gravity.TOP | Gravity.RIGHT, 0, 30);

        draww.mirrorPanelLayout(ba, AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), parent), true);
        assertEquals(240, at(right).x);
        assertEquals(Gravity.LEFT | Gravity.CENTER_VERTICAL, right.getGravity());
        assertEquals(Gravity.BOTTOM | Gravity.LEFT, bottomRight.getGravity());
        assertEquals(0, at(sub).x);
        assertEquals(70, at(topRight).x);
        assertEquals(Gravity.TOP | Gravity.LEFT, topRight.getGravity());

        // With false, right is mirrored back (300 - 240 - 50 = 10), while topRight stays at 70
        // instead of going to 100 - 70 - 30 = 0, so the flag decides whether sub-panels are
        // mirrored.
        draww.mirrorPanelLayout(ba, AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), parent), false);
        assertEquals(10, at(right).x);
        assertEquals(70, at(topRight).x);
    }

    @Test
    public void viewHelpers() throws Exception {
        View view = new View(c);
        draww.setViewRtl(ba, AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), view));
        // The direction set on the view is only reported by getLayoutDirection after it is
        // resolved.
        view.resolveLayoutDirection();
        assertEquals(View.LAYOUT_DIRECTION_RTL, view.getLayoutDirection());

        GradientDrawable background = draww.createBackgroundDrawable(ba).getObject();
        assertEquals(Color.rgb(250, 250, 250), background.getColor().getDefaultColor());
        view.setBackground(background);
        draww.setRoundedCorners(ba, AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), view), 1, 2, 3, 4);
        // GradientDrawable holds an x and y radius for each corner in the order top-left,
        // top-right, bottom-right and bottom-left, so each argument appears twice.
        assertArrayEquals(new float[]{1, 1, 2, 2, 3, 3, 4, 4}, background.getCornerRadii(), 0);

        // Each loader is called by name through reflection; getObject throws if the wrapper holds
        // nothing, so a missing font fails here too.
        for (String font : new String[]{"loadPersianBoldFont", "loadRobotoBoldFont", "loadBoldFont", "loadIranSansBoldFont",
                "loadRobotoRegularFont", "loadAppFont", "loadIranSansFont", "loadSegoeFont"})
            assertNotNull(font, ((AbsObjectWrapper<?>) draww.class.getMethod(font, BA.class).invoke(null, ba)).getObject());
    }

    @Test
    public void emojiLabelFitsItsText() throws Exception {
        AXEmojiLabelWrapper label = AbsObjectWrapper.ConvertToWrapper(new AXEmojiLabelWrapper(), new TextView(c));
        label.getObject().setLayoutParams(new AbsoluteLayout.LayoutParams(400, 100, 0, 0));
        label.getObject().setText("hi");
        LabelWrapper custom = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), new TextView(c));
        // Short text is expected to shrink the label below its 400 width and set the tag true.
        // Long text below keeps the full 400 width, grows the height past 40 and sets the tag
        // false.
        draww.adjustEmojiLabelSize(ba, label, custom, new Amir_RecyclerView());
        assertTrue(label.getWidth() < 400);
        assertEquals(true, label.getTag());

        label.setWidth(400);
        label.setHeight(40);
        label.getObject().setText("a long line of words ".repeat(30));
        draww.adjustEmojiLabelSize(ba, label, custom, new Amir_RecyclerView());
        assertEquals(400, label.getWidth());
        assertTrue(label.getHeight() > 40);
        assertEquals(false, label.getTag());
    }

    @Test
    public void gifViewFitsTheGifInItsBase() throws Exception {
        b4xgifview gif = new b4xgifview();
        gif._initialize(ba, null, "gif");
        AbsoluteLayout base = new AbsoluteLayout(c);
        base.setLayoutParams(new AbsoluteLayout.LayoutParams(300, 200, 0, 0));
        // The gif view puts itself in the base's tag and its ImageView as the first child, at the
        // base's width of 300.
        gif._designercreateview(base, new LabelWrapper(), new Map());
        assertSame(gif, base.getTag());
        ImageView image = (ImageView) base.getChildAt(0);
        assertEquals(300, at(image).width);

        File file = new File(c.getFilesDir(), "wave.gif");
        Files.write(file.toPath(), new byte[]{'G', 'I', 'F', '8', '9', 'a', 64, 1, (byte) 240, 0, 0, 0, 0, 59});
        gif.loadGif(file.getParent(), "wave.gif");
        assertTrue(image.getBackground() instanceof GifDrawable);
        // The gif is fitted into the 300 by 200 base keeping its aspect: the height is bound to
        // 200, the width comes out at 266, and it is centred at (300 - 266) / 2 = 17.
        assertEquals(266, at(image).width);
        assertEquals(200, at(image).height);
        assertEquals(17, at(image).x);

        // After a resize, the image is expected to fill the whole new 400 by 100 size at x 0.
        gif._base_resize(400, 100);
        assertEquals(400, at(image).width);
        assertEquals(100, at(image).height);
        assertFalse(at(image).x != 0);
    }
}
