/*
 * Abstract base that is a TextureView surface-texture listener and leaves its eight abstract
 * methods and the listener callbacks to subclasses; it holds a Jzvd reference, two Handlers, a
 * HandlerThread and one SurfaceTexture shared by every instance.
 */
package cn.jzvd;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;
import android.view.TextureView;

public abstract class t implements TextureView.SurfaceTextureListener {

    public Jzvd e;
    public Handler c;
    public Handler d;
    public HandlerThread b;
    public static SurfaceTexture a;

    public abstract long a();

    public abstract long b();

    public abstract void c();

    public abstract void d();

    public abstract void e();

    public abstract void f(long time);

    public abstract void g(Surface surface);

    public abstract void h();
}
