package com.xt.ffmpeg.onlive.widget;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Computes the view size from the MeasureSpecs, video size, sample aspect ratio, rotation and
 * aspect ratio mode. Read the results through getMeasuredWidth/Height after measure().
 */
public final class VideoSizeMeasurer {

    // 0: 适应控件, 1: 填满控件, 2: 原始大小, 3: 直接使用 MeasureSpec, 4: 16:9, 5: 4:3
    private int aspectRatioMode = 0;

    private int videoWidth;
    private int videoHeight;
    private int sarNum;
    private int sarDen;
    private int videoRotation;
    private int measuredWidth;
    private int measuredHeight;

    /**
     * Held weakly so this measurer does not keep the view alive.
     */
    private WeakReference<View> viewRef;

    public VideoSizeMeasurer(View view) {
        viewRef = new WeakReference<>(view);
    }

    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        // For 90 or 270 degrees the specs are swapped, so all the sizing below works in the
        // video's own unrotated frame.
        if (videoRotation == 90 || videoRotation == 270) {
            int tempSpec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = tempSpec;
        }

        // 指定 Style 会被 数值更大的 MeasureSpec 覆盖。测量出来 视频的 实际大小
        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        // These defaults stand only when the video size is not positive, for example before
        // setVideoSize.
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);
        // 模式 3 直接使用传入的 MeasureSpec。
        if (aspectRatioMode == 3) {
            measuredWidth = widthMeasureSpec;
            measuredHeight = heightMeasureSpec;
            return;
        }

        // Both sides must be positive; this also keeps the divisions by videoWidth and videoHeight
        // below from dividing by zero.
        if (videoWidth > 0 && videoHeight > 0) {

            int specModeW = View.MeasureSpec.getMode(widthMeasureSpec);
            int specSizeW = View.MeasureSpec.getSize(widthMeasureSpec);
            int specModeH = View.MeasureSpec.getMode(heightMeasureSpec);
            int specSizeH = View.MeasureSpec.getSize(heightMeasureSpec);

            if (specModeW == View.MeasureSpec.AT_MOST && specModeH == View.MeasureSpec.AT_MOST) {
                width = specSizeW;
                height = specSizeH;

                // for compatibility, we adjust size based on aspect ratio
                float specAspectRatio = (float) specSizeW / (float) specSizeH;
                float displayAspectRatio;
                // 模式配置的 宽纵比
                switch (aspectRatioMode) {
                    case 4:
                        // When rotated, the ratio is inverted, so 16:9 becomes 9:16.
                        displayAspectRatio = 16.0f / 9.0f;
                        if (videoRotation == 90 || videoRotation == 270) {
                            displayAspectRatio = 1.0f / displayAspectRatio;
                        }
                        break;
                    case 5:
                        displayAspectRatio = 4.0f / 3.0f;
                        if (videoRotation == 90 || videoRotation == 270) {
                            displayAspectRatio = 1.0f / displayAspectRatio;
                        }
                        break;
                    default: {
                        displayAspectRatio = (float) videoWidth / (float) videoHeight;
                        if (sarNum > 0 && sarDen > 0) {
                            // Example: a 720x576 video with SAR 16:15 gives 1.25 * 16 / 15 ≈
                            // 1.333.
                            displayAspectRatio = displayAspectRatio * sarNum / sarDen;
                        }
                        break;
                    }
                }
                // 视频像素宽高比 是否大于当前 控件。
                boolean shouldBeWider = displayAspectRatio > specAspectRatio;
                // Example: an AT_MOST spec of 1080x1920 has ratio 0.5625; a 16:9 video (1.778) is
                // wider than that, so shouldBeWider is true.
                switch (aspectRatioMode) {
                    // Fit inside: with the example above, width 1080 and height (int)(1080 /
                    // 1.778) = 607, leaving bands above and below.
                    case 0:
                    case 4:
                    case 5: {
                        // 根据当前纵横比。视频大于 控件则以控件宽度为主。反之以控件高度为主。
                        if (shouldBeWider) {
                            // 视频比控件相对控件高更宽。
                            // 计算出变形后的宽度，调整高度 视频会出现上下留白
                            width = specSizeW;
                            // 按照 视频的宽高比 设置
                            height = (int) (width / displayAspectRatio);
                        } else {
                            // 视频比控件相对控件更高。
                            // 计算 等比的 高度。调整 宽度。
                            height = specSizeH;
                            // 根据 宽高比 算出 宽度。
                            width = (int) (height * displayAspectRatio);
                        }
                        break;
                    }
                    // Fill: this uses the opposite side from mode 0. The same example gives height
                    // 1920 and width (int)(1920 * 1.778) = 3413, which exceeds the spec width.
                    case 1: {
                        // shouldBeWider 与 设置的形状比例边大。
                        if (shouldBeWider) {
                            // 以控件的高度为主
                            height = specSizeH;
                            // 计算出 宽高比 控制的 宽度。
                            width = (int) (height * displayAspectRatio);
                        } else {
                            // 以控件的宽度为主。
                            width = specSizeW;
                            height = (int) (width / displayAspectRatio);
                        }
                        break;
                    }
                    // Width and height already hold the spec sizes here, so min() caps the result
                    // at both the video's own size and the spec.
                    default: {
                        // 根据当前纵横比。视频大于 控件则以控件宽度为主。反之以控件高度为主。
                        if (shouldBeWider) {
                            // 计算最小值
                            // 视频本身大小
                            // 控件大小限制。
                            // 最小
                            width = Math.min(videoWidth, width);

                            // 按照 视频的宽高比 设置
                            height = (int) (width / displayAspectRatio);
                        } else {
                            // 最小
                            height = Math.min(videoHeight, height);
                            // 根据 宽高比 算出 宽度。
                            width = (int) (height * displayAspectRatio);
                        }
                        break;
                    }
                }
            } else if (specModeW == View.MeasureSpec.EXACTLY && specModeH == View.MeasureSpec.EXACTLY) {
                // the size is fixed
                width = specSizeW;
                height = specSizeH;

                // for compatibility, we adjust size based on aspect ratio
                if (videoWidth * height < width * videoHeight) {
                    // Cross-multiplication compares the two ratios without float division.
                    // Example: spec 1000x1000 with video 1920x1080 takes the next branch, giving
                    // height 1000 * 1080 / 1920 = 562.
                    width = height * videoWidth / videoHeight;
                } else if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth;
                }
            } else if (specModeW == View.MeasureSpec.EXACTLY) {
                // only the width is fixed, adjust the height to match aspect ratio if possible
                width = specSizeW;
                // Integer division truncates, so the result can fall one pixel short of the exact
                // ratio.
                height = width * videoHeight / videoWidth;
                if (specModeH == View.MeasureSpec.AT_MOST && height > specSizeH) {
                    // couldn't match aspect ratio within the constraints
                    height = specSizeH;
                }
            } else if (specModeH == View.MeasureSpec.EXACTLY) {
                // only the height is fixed, adjust the width to match aspect ratio if possible
                height = specSizeH;
                width = height * videoWidth / videoHeight;
                if (specModeW == View.MeasureSpec.AT_MOST && width > specSizeW) {
                    // couldn't match aspect ratio within the constraints
                    width = specSizeW;
                }
            } else {
                // neither the width nor the height are fixed, try to use actual video size
                width = videoWidth;
                height = videoHeight;
                // Height is clamped first and width second. The width clamp can shrink height
                // again, so both limits hold at the end.
                if (specModeH == View.MeasureSpec.AT_MOST && height > specSizeH) {
                    // too tall, decrease both width and height
                    height = specSizeH;
                    width = height * videoWidth / videoHeight;
                }
                if (specModeW == View.MeasureSpec.AT_MOST && width > specSizeW) {
                    // too wide, decrease both width and height
                    width = specSizeW;
                    height = width * videoHeight / videoWidth;
                }
            }
        } else {
            // no size yet, just adopt the given spec sizes
        }

        measuredWidth = width;
        measuredHeight = height;
    }

    // --------------------
    // Setter
    // --------------------

    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        sarNum = videoSarNum;
        sarDen = videoSarDen;
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public void setVideoRotation(int videoRotation) {
        this.videoRotation = videoRotation;
    }

    // --------------------
    // Getter
    // --------------------

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }

    // --------------------
    // Aspect Ratio
    // --------------------

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatioMode = aspectRatio;
    }
}
