/*
 * Draws a two-state switch made of a full-width background drawable, a slider drawable covering
 * about half the width, and on and off labels whose paint and alpha fade with the slider. A float
 * slider position from 0 (off, left) to 1 (on, right) is the shared state. setChecked animates it
 * toward the target, touch drags move it directly, and onDraw reads it to place the slider and
 * labels. onDraw relies on the slider width, label width and vertical center computed in
 * onSizeChanged, and it rebuilds both text layouts on every frame.
 */
package com.zalbenex.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

public class Toggle extends CompoundButton {
    private static final String TAG = Toggle.class.getSimpleName();

    /**
     * Label text size in dp; init converts it to pixels for both the highlighted and normal
     * paints.
     */
    private static final int kDesiredFontSize = 17;
    private static final int kDesiredHeight = 40; //dp

    /**
     * Raw pixels, not dp: a drag must travel farther than this from the down point for the release
     * to pick a side by its direction.
     */
    private static final float kMinDecisionDistance = 50f;
    /**
     * Raw pixels: move events closer than this to the down point are ignored, so a slightly
     * jittery tap still counts as a tap.
     */
    private static final float kMinDraggingDistance = 10f;

    // on/off text
    //------------
    private StaticLayout _onTextLayout;
    private String _onText;
    private TextPaint _onTextPaint;
    private StaticLayout _offTextLayout;
    private String _offText;
    private TextPaint _offTextPaint;
    private TextPaint _highlightedTextPaint;
    private TextPaint _normalTextPaint;
    private TextPaint _disabledTextPaint;

    // animator
    //---------
    private ValueAnimator _animator;
    /**
     * Written by the animator and by drags, and read by every position and paint method to lay out
     * the frame.
     */
    private float _sliderPosition = 0;

    // background and slider
    //----------------------
    private Drawable _background;
    private Drawable _slider;
    private int _sliderHeight = 0;
    private int _padding = 0;
    /**
     * Set in onSizeChanged to half of the width plus one spacing, so the slider always covers a
     * little more than half the track.
     */
    private int _sliderWidth = 0;

    // touch
    //------
    private float _startX = 0;
    private float _touchX = 0;
    /**
     * Set once a move passes the drag threshold; it makes ACTION_UP decide by drag distance
     * instead of simply flipping the state.
     */
    private boolean _dragging = false;
    /**
     * Target of the running animation, so a repeated request for the same target leaves that
     * animation alone.
     */
    private boolean _animateToChecked = false;

    /**
     * Gap unit used five times in the width math; field initializers run after the superclass
     * constructor, so getContext is already available here.
     */
    private float _spacing = UnitConverter.dpToPx(getContext(), 8f);
    /**
     * Maximum label width before ellipsizing, set in onSizeChanged.
     */
    private int _textWidth;
    private int _centerY;


    public String getOnText() {
        return _onText;
    }

    /**
     * Layout is requested as well as a redraw because the measured width depends on the label
     * widths.
     */
    public void setOnText(String onText) {
        this._onText = onText;
        requestLayout();
        invalidate();
    }

    public String getOffText() {
        return _offText;
    }

    public void setOffText(String offText) {
        this._offText = offText;
        requestLayout();
        invalidate();
    }

    public Toggle(Context context) {
        this(context, null);
    }

    public Toggle(Context context, AttributeSet attrs) {
        // Falls back to the theme's toggle style attribute when no explicit style is given.
        this(context, attrs, R.attr.zalbenexToggleStyle);
    }

    public Toggle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Initialize the toggle by reading resoures from theme
     *
     * @param context   The view context
     * @param attrs     Attribute set
     * @param styleAttr Style atributes
     */
    private void init(Context context, AttributeSet attrs, int styleAttr) {
        // The indices read below (0 to 6) follow the order of this attribute array.
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[] {
                        R.attr.themeContrastColor,
                        R.attr.disabledColor,
                        R.attr.defaultTextColor,
                        R.attr.onText,
                        R.attr.offText,
                        R.attr.backgroundDrawable,
                        R.attr.sliderDrawable
                },
                styleAttr,
                0);

        CharSequence onText = a.getText(3);
        CharSequence offText = a.getText(4);

        // Missing labels become empty strings, so measureText and StaticLayout never receive null.
        this._onText = onText == null ? "" : onText.toString();
        this._offText = offText == null ? "" : offText.toString();

        Drawable background = a.getDrawable(5);
        Drawable slider = a.getDrawable(6);

        // Without a themed drawable, the library's own background and slider drawables are used.
        this._background = background == null ?
                ContextCompat.getDrawable(context, R.drawable.zalbenex_toggle_background) :
                background;

        this._slider = slider == null ?
                ContextCompat.getDrawable(context, R.drawable.zalbenex_toggle_slider) :
                slider;

        this._padding = UnitConverter.dpToPx(getContext(), .5f);
        this._sliderHeight = UnitConverter.dpToPx(getContext(), 24f);

        this._highlightedTextPaint = new TextPaint();
        this._normalTextPaint = new TextPaint();

        // A missing color attribute falls back to opaque white.
        int highlightedTextColor = a.getColor(0, Color.WHITE);
        int disabledTextColor = a.getColor(1, Color.WHITE);
        int normalTextColor = a.getColor(2, Color.WHITE);

        a.recycle();

        this._highlightedTextPaint.setColor(highlightedTextColor);
        this._highlightedTextPaint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                kDesiredFontSize,
                getResources().getDisplayMetrics()));
        this._highlightedTextPaint.setLinearText(true);
        this._highlightedTextPaint.setFakeBoldText(true);
        this._highlightedTextPaint.setAntiAlias(true);

        this._normalTextPaint.setColor(normalTextColor);
        this._normalTextPaint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                kDesiredFontSize,
                getResources().getDisplayMetrics()));
        this._normalTextPaint.setAntiAlias(true);

        // Copy of the normal paint, so the disabled paint keeps its size and antialiasing but
        // takes its own color.
        this._disabledTextPaint = new TextPaint(this._normalTextPaint);
        this._disabledTextPaint.setColor(disabledTextColor);

        this._background.setState(getDrawableState());
        this._slider.setState(getDrawableState());

        // Initial values only; updateTextPaint replaces both paints on every draw.
        this._onTextPaint = this._normalTextPaint;
        this._offTextPaint = this._highlightedTextPaint;

        // With the position still 0, an unchecked toggle returns early in setSliderPosition, and a
        // checked one animates from 0 to 1.
        setChecked(isChecked());

        setSaveEnabled(true);
    }

    /**
     * Animate slider to position
     *
     * @param checked Check to position or not
     */
    private void setSliderPosition(final boolean checked) {
        // Already resting at the requested end, so no animation is needed.
        if (checked && _sliderPosition == 1 || !checked && _sliderPosition == 0) {
            return;
        }

        // An animation toward the same target keeps running. One heading the other way is stopped
        // so the new one can start from the current position.
        if (this._animator != null && _animator.isRunning()) {
            if (this._animateToChecked == checked) {
                return;
            }

            // cancel() also ends the animation, and its end listener would snap the slider to the
            // old target.
            _animator.removeAllListeners();
            _animator.cancel();
        }

        this._animateToChecked = checked;

        // Starting from the current value lets a reversal mid-animation, or the settling after a
        // drag, move smoothly from wherever the slider is.
        if (checked) {
            this._animator = ValueAnimator.ofFloat(_sliderPosition, 1);
        } else {
            this._animator = ValueAnimator.ofFloat(_sliderPosition, 0);
        }

        this._animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame copies the animated value into the shared position and triggers a
                // redraw.
                Toggle.this._sliderPosition = (Float) Toggle.this._animator.getAnimatedValue();

                Toggle.this.requestLayout();
                Toggle.this.invalidate();
            }
        });

        this._animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Snaps to the exact end value, so the resting checks in setSliderPosition and the
                // paint methods see precisely 0 or 1.
                Toggle.this._sliderPosition = checked ? 1 : 0;

                Toggle.this.invalidate();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        this._animator.start();
    }

    private int getSliderTrackWidth() {
        // Distance the slider's left edge can travel. For example, width 200, padding 1 and slider
        // 108 give 200 − 2 − 108 = 90.
        return getWidth() - 2 * this._padding - this._sliderWidth;
    }

    private int getOnTextXPosition() {
        // The on label is centered at three quarters of the width. While the slider lies between
        // half and fully on, the label shifts left by the distance the slider still has to travel:
        // track 90 at position 0.75 gives slider x 68 and a shift of 22.
        int xPos = (int) (getWidth() * .75f - this._onTextLayout.getWidth() * .5f);

        if (this._sliderPosition > .5f && this._sliderPosition < 1) {
            xPos -= getSliderTrackWidth() - getSliderX();
        }

        return xPos;
    }

    private int getOffTextXPosition() {
        // Mirror of the on label: centered at a quarter of the width and pushed right by the
        // slider's x while the position lies strictly between 0 and 0.5.
        int xPos = (int) (getWidth() * .25f - this._offTextLayout.getWidth() * .5f);

        if (this._sliderPosition < .5f && this._sliderPosition > 0) {
            xPos += getSliderX();
        }

        return xPos;
    }

    /**
     * When enabled, a position above 0.5 uses the highlighted paint with alpha rising linearly to
     * 255 at 1 (0.75 gives 127). Near 0 the normal paint fades out from 255 at 0 to 0 at 0.25
     * (0.125 gives 127), and in between the label is invisible. When disabled, the paint depends
     * only on the checked state. Every call returns a copy, so the alpha changes never touch the
     * shared paints.
     */
    private TextPaint getOnTextPaint(float position) {
        TextPaint paint;

        if (isEnabled()) {
            if (position > .5f) {
                paint = new TextPaint(this._highlightedTextPaint);
                paint.setAlpha((int) Math.min((position - .5f) * 2 * 255, 255));
            } else if (this._sliderPosition < .25f) {
                paint = new TextPaint(this._normalTextPaint);
                paint.setAlpha((int) Math.min((.25f - position) * 4 * 255, 255));
            } else {
                paint = new TextPaint(this._normalTextPaint);
                paint.setAlpha(0);
            }
        } else {
            paint = new TextPaint(isChecked() ? this._highlightedTextPaint : this._disabledTextPaint);
        }

        return paint;
    }

    /**
     * When enabled, a position below 0.5 uses the highlighted paint, fading from 255 at 0 to 0 at
     * 0.5. Above 0.75 the normal paint fades in, reaching 255 at 1, and in between the label is
     * invisible.
     */
    private TextPaint getOffTextPaint(float position) {
        TextPaint paint;

        if (isEnabled()) {
            if (position < .5f) {
                paint = new TextPaint(this._highlightedTextPaint);
                paint.setAlpha((int) Math.min((.5f - position) * 2 * 255, 255));
            } else if (position > .75f) {
                paint = new TextPaint(this._normalTextPaint);
                paint.setAlpha((int) Math.min((position - .75f) * 4 * 255, 255));
            } else {
                paint = new TextPaint(this._normalTextPaint);
                paint.setAlpha(0);
            }
        } else {
            paint = new TextPaint(!isChecked() ? this._highlightedTextPaint : this._disabledTextPaint);
        }

        return paint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are consumed even while disabled, so no touch passes through to views underneath.
        if (!isEnabled()) {
            return true;
        }

        float delta;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this._startX = event.getX();
                this._touchX = this._startX;
                break;
            case MotionEvent.ACTION_MOVE:
                // The step is measured from the previous move, while the threshold is measured
                // from the down point.
                delta = event.getX() - this._touchX;

                if (Math.abs(this._startX - event.getX()) < kMinDraggingDistance) {
                    return true;
                }

                this._touchX = event.getX();

                // The step is converted to a fraction of the track: 45 px on a 90 px track moves
                // the slider by 0.5, clamped to the 0–1 range.
                float percent = delta / getSliderTrackWidth();

                if (percent > 0) {
                    this._sliderPosition = Math.min(this._sliderPosition + percent, 1);
                } else {
                    this._sliderPosition = Math.max(this._sliderPosition + percent, 0);
                }

                this._dragging = true;
                break;
            case MotionEvent.ACTION_UP:
                // A release without dragging flips the state only if it lands inside the view's
                // bounds.
                if (!this._dragging) {
                    if (event.getY() >= 0 &&
                            event.getY() <= getHeight() &&
                            event.getX() >= 0 &&
                            event.getX() <= getWidth()) {
                        setChecked(!isChecked());
                    }

                    return true;
                }

                // A drag longer than the decision distance chooses on when it went right and off
                // when it went left. A shorter drag re-applies the current state, which animates
                // the slider back to its resting end.
                if (Math.abs(event.getX() - this._startX) > kMinDecisionDistance) {
                    setChecked((event.getX() - this._startX) > 0f);
                } else {
                    setChecked(isChecked());
                }

                resetDragging();
                break;
            case MotionEvent.ACTION_CANCEL:
                // The last recorded move position stands in for the release point here.
                if (Math.abs(this._touchX - this._startX) > kMinDecisionDistance) {
                    setChecked((this._touchX - this._startX) > 0f);
                } else {
                    setChecked(isChecked());
                }

                resetDragging();
                break;
        }

        // The view is remeasured and redrawn after every event, because dragging changes the
        // slider position directly.
        requestLayout();
        invalidate();

        return true;
    }

    private void resetDragging() {
        this._dragging = false;
        this._startX = 0;
        this._touchX = 0;
    }

    @Override
    public void setChecked(boolean checked) {
        // The superclass runs first so isChecked already reports the new state before the slider
        // starts animating.
        super.setChecked(checked);
        setSliderPosition(checked);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBackground(canvas);
        drawSlider(canvas);

        // Paints and layouts must be rebuilt first, because the label x positions read the new
        // layout widths.
        updateTextPaint();
        drawTextAt(canvas, this._onTextLayout, getOnTextXPosition(), this._centerY);
        drawTextAt(canvas, this._offTextLayout, getOffTextXPosition(), this._centerY);
    }

    private void updateTextPaint() {
        this._onTextPaint = getOnTextPaint(this._sliderPosition);
        this._offTextPaint = getOffTextPaint(this._sliderPosition);

        // Centered within a 4000 px outer width and ellipsized at the end once the text exceeds
        // _textWidth.
        this._onTextLayout = new StaticLayout(
                this._onText, 0, this._onText.length(), this._onTextPaint,
                4000, Layout.Alignment.ALIGN_CENTER, 1f, 0f, true,
                TextUtils.TruncateAt.END, this._textWidth);

        this._offTextLayout = new StaticLayout(
                this._offText, 0, this._offText.length(), this._offTextPaint,
                4000, Layout.Alignment.ALIGN_CENTER, 1f, 0f, true,
                TextUtils.TruncateAt.END, this._textWidth);
    }

    private void drawBackground(Canvas canvas) {
        // The background is vertically centered and extends one padding beyond the slider above
        // and below.
        int top = (int) ((canvas.getHeight() - this._sliderHeight) * .5f - this._padding);

        this._background.setBounds(0, top, canvas.getWidth(), this._sliderHeight + 2 * this._padding + top);
        this._background.draw(canvas);
    }

    private void drawSlider(Canvas canvas) {
        int left = getSliderX();
        int top = (int) ((canvas.getHeight() - this._sliderHeight) * .5f);

        this._slider.setBounds(left, top, left + this._sliderWidth, top + this._sliderHeight);
        this._slider.draw(canvas);
    }

    private int getSliderX() {
        return (int) (getSliderTrackWidth() * this._sliderPosition + this._padding);
    }

    private void drawTextAt(Canvas canvas, StaticLayout textLayout, int x, int y) {
        canvas.save();
        // Shifts up by half the layout height so the text's vertical center sits on y.
        canvas.translate(x, y - textLayout.getHeight() * .5f);
        textLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Two widest labels plus five spacings plus the side paddings. For example, 60 px labels
        // with 16 px spacing and padding 1 give 120 + 80 + 2 + 0 = 202.
        float calculatedWidth =
                getMaxTextWidth() * 2 +
                        (this._spacing * 5) +
                        this._padding * 2 +
                        getPaddingStart() +
                        getPaddingEnd();

        float calculatedHeight = UnitConverter.dpToPx(getContext(), kDesiredHeight);

        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        switch (widthMode) {
            case View.MeasureSpec.AT_MOST:
                widthSize = (int) Math.min(widthSize, calculatedWidth);
                break;
            case View.MeasureSpec.EXACTLY:
                break;
            case View.MeasureSpec.UNSPECIFIED:
                widthSize = (int) calculatedWidth;
                break;
            default:
                widthSize = 0;
                break;
        }

        switch (heightMode) {
            case View.MeasureSpec.AT_MOST:
                heightSize = (int) Math.min(heightSize, calculatedHeight);
                break;
            case View.MeasureSpec.EXACTLY:
                break;
            case View.MeasureSpec.UNSPECIFIED:
                heightSize = (int) calculatedHeight;
                break;
            default:
                heightSize = 0;
                break;
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    private int getMaxTextWidth() {
        // Both paints are measured because the highlighted paint is fake-bold and can be wider
        // than the normal one.
        return (int) Math.max(
                Math.max(
                        this._highlightedTextPaint.measureText(this._onText),
                        this._normalTextPaint.measureText(this._onText)
                ),
                Math.max(
                        this._highlightedTextPaint.measureText(this._offText),
                        this._normalTextPaint.measureText(this._offText)
                )
        );
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Dims the whole view to 40 % opacity while disabled.
        setAlpha(enabled ? 1f : .4f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Half of what remains after five spacings and both paddings: w 200, spacing 16 and
        // padding 1 give (200 − 80 − 2) / 2 = 59, and the slider width becomes (200 + 16) / 2 =
        // 108.
        this._textWidth = (int) ((w - (5 * this._spacing) - this._padding * 2) * .5f);
        this._centerY = (int) (h * .5f);
        this._sliderWidth = (int) ((w + this._spacing) * .5f);
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();

        // The drawables stay null until init assigns them, so these guards cover any call that
        // arrives earlier.
        if (this._background != null) {
            this._background.setState(getDrawableState());
        }

        if (this._slider != null) {
            this._slider.setState(getDrawableState());
        }

        invalidate();
    }
}
