/*
 * Stand-in for the BubbleSeekBar library, which no registry here serves: a plain SeekBar over a
 * float range, in steps of 0.01. The styling calls of its ConfigBuilder draw nothing here.
 */
package com.xw.repo;

import android.content.Context;
import android.widget.SeekBar;

/**
 * Extends SeekBar here, while the public class extends View, so the SeekBar methods and the
 * whole-number progress behind these values exist only in this stub.
 */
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
                    listener.onProgressChanged(BubbleSeekBar.this, (int) value, value);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    float value = getProgressFloat();
                    listener.getProgressOnActionUp(BubbleSeekBar.this, (int) value, value);
                    listener.getProgressOnFinally(BubbleSeekBar.this, (int) value, value);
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
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        /** When the finger lifts. */
        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        /** After getProgressOnActionUp. */
        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);
    }

    public class ConfigBuilder {
        private float min = 0f;
        private float max = 100f;
        private float progress = 0f;

        public ConfigBuilder min(float min) {
            this.min = min;
            return this;
        }

        public ConfigBuilder max(float max) {
            this.max = max;
            return this;
        }

        public ConfigBuilder progress(float progress) {
            this.progress = progress;
            return this;
        }

        public ConfigBuilder sectionCount(int sectionCount) {
            return this;
        }

        public ConfigBuilder trackColor(int color) {
            return this;
        }

        public ConfigBuilder secondTrackColor(int color) {
            return this;
        }

        public ConfigBuilder thumbColor(int color) {
            return this;
        }

        public ConfigBuilder showSectionText() {
            return this;
        }

        public ConfigBuilder sectionTextSize(int size) {
            return this;
        }

        public ConfigBuilder showThumbText() {
            return this;
        }

        public ConfigBuilder sectionTextColor(int color) {
            return this;
        }

        /**
         * Does nothing here, while in the public class the thumb snaps to the section marks, so
         * this stub still reports values in steps of 0.01.
         */
        public ConfigBuilder seekBySection() {
            return this;
        }

        public ConfigBuilder sectionTextPosition(int position) {
            return this;
        }

        public ConfigBuilder thumbTextSize(int size) {
            return this;
        }

        public ConfigBuilder thumbTextColor(int color) {
            return this;
        }

        public ConfigBuilder bubbleColor(int color) {
            return this;
        }

        public ConfigBuilder bubbleTextSize(int size) {
            return this;
        }

        public ConfigBuilder showSectionMark() {
            return this;
        }

        public ConfigBuilder autoAdjustSectionMark() {
            return this;
        }

        /** Applies the range and the start progress, held inside it, to the bar. */
        public void build() {
            BubbleSeekBar.this.min = min;
            // The range is kept as whole hundredths, unlike the public class, which keeps floats:
            // min 1 and max 5 give max 400, and progress 2.5 becomes 150, which reads back as 2.5.
            setMax(Math.round((max - min) * STEPS_PER_UNIT));
            setProgress(Math.round((Math.min(Math.max(progress, min), max) - min) * STEPS_PER_UNIT));
        }
    }
}
