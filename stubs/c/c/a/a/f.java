// Stand-in for the maker's live RTSP player (not in the tree): places an IjkVideoView and reports its states; decodes nothing.
package c.c.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.minerix.dvrecord.core.Constants;
import com.xt.ffmpeg.onlive.widget.IjkVideoView;

public class f {
    private IjkVideoView videoView;

    /** Creates the player view; in an activity it goes behind the activity's own layout. */
    public void a(Context context, final a_2 callback) {
        videoView = new IjkVideoView(context);
        videoView.setOnStateListener(new IjkVideoView.OnStateListener() {
            @Override
            public void onBuffering() {
                callback.b();
            }

            @Override
            public void onFirstFrame() {
                callback.a();
            }
        });
        g();
        if (context instanceof Activity) {
            ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
            content.addView(videoView, 0);
        }
    }

    public View a() {
        return videoView;
    }

    /** Releases the player and takes its view away. */
    public void b() {
        videoView.stopPlayback();
        if (videoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
    }

    /** Drops the current stream before d() opens it again. */
    public void c() {
        videoView.stopPlayback();
    }

    /** Opens and plays the live stream: the device's MJPEG picture at its HTTP root. */
    public void d() {
        videoView.setVideoPath(Constants.DVR_URL + "/live");
        videoView.start();
    }

    public void e() {
        videoView.pause();
    }

    public void f() {
        videoView.stopPlayback();
    }

    /** Sizes the view for the current orientation: 16:9 across in portrait, the whole screen in landscape. */
    public void g() {
        Context context = videoView.getContext();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        boolean portrait = context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        ViewGroup.LayoutParams params = videoView.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(0, 0);
        }
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = portrait ? width * 9 / 16 : ViewGroup.LayoutParams.MATCH_PARENT;
        videoView.setLayoutParams(params);
    }

    /** Told when the first frame shows (a) and when the stream buffers (b). */
    public abstract static class a_2 {
        public abstract void a();

        public abstract void b();
    }
}
