/*
 * Stand-in for the BubbleSeekBar library, which no registry here serves: a plain SeekBar over a
 * float range, in steps of 0.01. The styling calls of its ConfigBuilder draw nothing here.
 */
package com.xw.repo;

import android.content.Context;
import android.widget.SeekBar;

public class BubbleSeekBar extends SeekBar {
    private static final int STEPS_PER_UNIT = 100;

    private final ConfigBuilder configBuilder = new ConfigBuilder();
    private float min = 0f;
    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context) {
        super(context);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    float value = getProgressFloat();
                    listener.a(BubbleSeekBar.this, (int) value, value);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    float value = getProgressFloat();
                    listener.b(BubbleSeekBar.this, (int) value, value);
                    listener.c(BubbleSeekBar.this, (int) value, value);
                }
            }
        });
    }

    public ConfigBuilder getConfigBuilder() {
        return configBuilder;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    private float getProgressFloat() {
        return min + getProgress() / (float) STEPS_PER_UNIT;
    }

    public interface OnProgressChangedListener {
        /** While the bar moves. */
        void a(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        /** When the finger lifts. */
        void b(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        /** After b. */
        void c(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);
    }

    public class ConfigBuilder {
        private float min = 0f;
        private float max = 100f;
        private float progress = 0f;

        /** The minimum. */
        public ConfigBuilder a(float min) {
            this.min = min;
            return this;
        }

        /** The maximum. */
        public ConfigBuilder b(float max) {
            this.max = max;
            return this;
        }

        /** The start progress. */
        public ConfigBuilder c(float progress) {
            this.progress = progress;
            return this;
        }

        /** The section count. */
        public ConfigBuilder d(int sectionCount) {
            return this;
        }

        public ConfigBuilder a(int color) {
            return this;
        }

        public ConfigBuilder b(int color) {
            return this;
        }

        public ConfigBuilder c(int color) {
            return this;
        }

        public ConfigBuilder d() {
            return this;
        }

        public ConfigBuilder e(int size) {
            return this;
        }

        public ConfigBuilder e() {
            return this;
        }

        public ConfigBuilder f(int color) {
            return this;
        }

        public ConfigBuilder f() {
            return this;
        }

        public ConfigBuilder g(int value) {
            return this;
        }

        public ConfigBuilder h(int size) {
            return this;
        }

        public ConfigBuilder i(int color) {
            return this;
        }

        public ConfigBuilder j(int color) {
            return this;
        }

        public ConfigBuilder k(int size) {
            return this;
        }

        public ConfigBuilder b() {
            return this;
        }

        public ConfigBuilder c() {
            return this;
        }

        /** Applies the range and the start progress, held inside it, to the bar. */
        public void a() {
            BubbleSeekBar.this.min = min;
            setMax(Math.round((max - min) * STEPS_PER_UNIT));
            setProgress(Math.round((Math.min(Math.max(progress, min), max) - min) * STEPS_PER_UNIT));
        }
    }
}
