// Stand-in for android-gif-drawable's GifDrawable (stubs/, not the library): its size comes from
// the GIF's header, and it draws one plain solid shape instead of the frames.
package pl.droidsonroids.gif;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class GifDrawable extends Drawable {
    private final int width;
    private final int height;
    private final Paint paint = new Paint();

    public GifDrawable(byte[] bytes) throws IOException {
        if (bytes.length < 10 || bytes[0] != 'G' || bytes[1] != 'I' || bytes[2] != 'F')
            throw new IOException("Not a GIF");
        width = (bytes[6] & 0xff) | (bytes[7] & 0xff) << 8;
        height = (bytes[8] & 0xff) | (bytes[9] & 0xff) << 8;
        paint.setColor(0xff8e24aa);
    }

    public GifDrawable(String path) throws IOException {
        this(Files.readAllBytes(Paths.get(path)));
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        // Fills the bounds with one solid colour in this stub, unlike android-gif-drawable, which
        // draws the decoded GIF frames and animates them.
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
