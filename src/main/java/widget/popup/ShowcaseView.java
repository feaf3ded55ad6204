package widget.popup;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

/**
 * A guide over the screen that points out one view (the share view): the rest of the screen is dimmed, the
 * view shows through a hole (a rectangle with rounded corners, or a circle), and a bubble below or above it
 * (whichever side has room) holds a title, a description, the guide-language button
 * (R.id.tvShowCaseLanguage) and "Got it". Taps go to the ItemActionListener registered for the id tapped: a tap on the
 * shown view reports the view's id. With dismiss-on-outside, a tap elsewhere hides the guide once any
 * listener is registered. Built with the setters (each returns this), then show(); hide() or
 * dismiss() take it away.
 * <p>
 * The screen calls its setters under several names; each group of names below does one thing.
 */
public class ShowcaseView extends FrameLayout {
    static final int TYPE_RECTANGLE = 0;
    static final int TYPE_CIRCLE = 1;

    private final Activity activity;
    private final View shareView;
    private final LinearLayout bubble;
    private final TextView titleView;
    private final TextView descriptionView;
    private final TextView languageView;
    private final TextView nextView;
    private final SparseArray<ItemActionListener> listeners = new SparseArray<>();
    private final Paint dimPaint = new Paint();
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF popupRect = new RectF();
    private final RectF drawBounds = new RectF();
    private RectF targetRect = new RectF();
    private int type = TYPE_RECTANGLE;
    private float highlightPadding;
    private float radius;
    private float offset;
    private int offsetX;
    private float popupOffset;
    private float popupTop;
    private float translation;
    private float translationBase;
    private float animationProgress;
    private boolean placedBelow = true;
    private boolean popupVisible;
    private boolean dismissOnOutside;
    private boolean blockTouches = true;
    private boolean overlay = true;
    private boolean targetTouchable;
    private boolean shown;

    public ShowcaseView(Activity activity, View shareView) {
        super(activity);
        this.activity = activity;
        this.shareView = shareView;
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        dimPaint.setColor(Color.argb(0xB3, 0, 0, 0));
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        int pad = dp(12);
        translationBase = dp(16);

        bubble = new LinearLayout(activity);
        bubble.setOrientation(LinearLayout.VERTICAL);
        bubble.setBackgroundColor(Color.WHITE);
        bubble.setPadding(pad, pad, pad, pad);
        titleView = text(activity, 18, Color.rgb(0x21, 0x21, 0x21));
        descriptionView = text(activity, 14, Color.rgb(0x42, 0x42, 0x42));
        languageView = text(activity, 14, Color.rgb(0x15, 0x65, 0xC0));
        languageView.setId(R.id.tvShowCaseLanguage);
        languageView.setPadding(0, pad / 2, 0, 0);
        languageView.setOnClickListener(new ButtonClickListener(this));
        // "Got it" closes this step of the guide, so a guide whose view is hidden or off the window can still be
        // closed; what a tap on the shown view does (the next step, or the view's own action) is left to that tap
        nextView = text(activity, 14, Color.rgb(0xE6, 0x51, 0x00));
        nextView.setText(R.string.guide_got_it);
        nextView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        nextView.setMinHeight(dp(48));
        nextView.setVisibility(VISIBLE);
        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        bubble.addView(titleView);
        bubble.addView(descriptionView);
        bubble.addView(languageView);
        bubble.addView(nextView);
        bubble.setVisibility(INVISIBLE);
        addView(bubble, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView text(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setVisibility(GONE);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    // ---- shape of the hole: 0 rectangle, 1 circle
    public ShowcaseView setType(int type) {
        this.type = type;
        return this;
    }

    public ShowcaseView setStyle(int type) {
        return setType(type);
    }

    public ShowcaseView setGravity(int type) {
        return setType(type);
    }

    public ShowcaseView setMode(int type) {
        return setType(type);
    }

    public ShowcaseView setDisplayMode(int type) {
        return setType(type);
    }

    public ShowcaseView setHighlightType(int type) {
        return setType(type);
    }

    public ShowcaseView setOverlayType(int type) {
        return setType(type);
    }

    public ShowcaseView setShowcaseType(int type) {
        return setType(type);
    }

    public ShowcaseView setShowcaseMode(int type) {
        return setType(type);
    }

    public ShowcaseView setShowcaseId(int type) {
        return setType(type);
    }

    public ShowcaseView setShowcaseIndex(int type) {
        return setType(type);
    }

    public ShowcaseView setShape(int type) {
        return setType(type);
    }

    // ---- texts
    public ShowcaseView setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(title == null || title.length() == 0 ? GONE : VISIBLE);
        return this;
    }

    public ShowcaseView setTitleText(CharSequence title) {
        return setTitle(title);
    }

    public ShowcaseView setTitleTextTypFaceAndSize(CharSequence title) {
        return setTitle(title);
    }

    public ShowcaseView setDescription(CharSequence description) {
        descriptionView.setText(description);
        descriptionView.setVisibility(description == null || description.length() == 0 ? GONE : VISIBLE);
        return this;
    }

    public ShowcaseView setDescriptionText(CharSequence description) {
        return setDescription(description);
    }

    public ShowcaseView setDescTypFaceAndSize(CharSequence description) {
        return setDescription(description);
    }

    public ShowcaseView setContent(CharSequence description) {
        return setDescription(description);
    }

    public ShowcaseView setContentText(CharSequence description) {
        return setDescription(description);
    }

    public ShowcaseView setMessage(CharSequence description) {
        return setDescription(description);
    }

    /** the text of the guide-language button (R.id.tvShowCaseLanguage) */
    public ShowcaseView setLanguageText(CharSequence text) {
        languageView.setText(text);
        languageView.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
        return this;
    }

    public ShowcaseView setLanguageLabel(CharSequence text) {
        return setLanguageText(text);
    }

    public ShowcaseView setLanguage(CharSequence text) {
        return setLanguageText(text);
    }

    public ShowcaseView setButtonText(CharSequence text) {
        return setLanguageText(text);
    }

    public ShowcaseView setBtnText(CharSequence text) {
        return setLanguageText(text);
    }

    public ShowcaseView setNextButtonText(CharSequence text) {
        return setLanguageText(text);
    }

    public ShowcaseView setActionText(CharSequence text) {
        return setLanguageText(text);
    }

    public ShowcaseView setDetailText(CharSequence text) {
        return setLanguageText(text);
    }

    /** whether a next step follows (a tap on the shown view goes on to it); "Got it", which closes this step, shows either way */
    public ShowcaseView setHasNext(boolean hasNext) {
        return this;
    }

    // ---- taps: the listener for a view id (a view of the bubble, or the shown view's own id)
    public ShowcaseView addClickListener(int id, ItemActionListener listener) {
        listeners.put(id, listener);
        return this;
    }

    public ShowcaseView addClickListenerOnView(int id, ItemActionListener listener) {
        return addClickListener(id, listener);
    }

    public ShowcaseView setClickListener(int id, ItemActionListener listener) {
        return addClickListener(id, listener);
    }

    public ShowcaseView setClickListenerOnView(int id, ItemActionListener listener) {
        return addClickListener(id, listener);
    }

    public ShowcaseView setClickView(int id, ItemActionListener listener) {
        return addClickListener(id, listener);
    }

    public ShowcaseView setChildClickListener(int id, ItemActionListener listener) {
        return addClickListener(id, listener);
    }

    public ShowcaseView setViewClickListener(int id, ItemActionListener listener) {
        return addClickListener(id, listener);
    }

    public ShowcaseView setBtnClickListener(int id, ItemActionListener listener) {
        return addClickListener(id, listener);
    }

    public ShowcaseView setSecondaryAction(int id, ItemActionListener listener) {
        return addClickListener(id, listener);
    }

    public ShowcaseView setLanguageListener(int id, ItemActionListener listener) {
        return addClickListener(id, listener);
    }

    public ShowcaseView setShowcaseClickListener(int id, ItemActionListener listener) {
        return addClickListener(id, listener);
    }

    public ShowcaseView setOnActionListener(int id, ItemActionListener listener) {
        return addClickListener(id, listener);
    }

    public ShowcaseView setTargetClickListener(int id, ItemActionListener listener) {
        return addClickListener(id, listener);
    }

    public ShowcaseView addTargetClickListener(int id, ItemActionListener listener) {
        return addClickListener(id, listener);
    }

    public ShowcaseView setTarget(int id, ItemActionListener listener) {
        return addClickListener(id, listener);
    }

    public ShowcaseView setTargetView(int id, ItemActionListener listener) {
        return addClickListener(id, listener);
    }

    // ---- geometry (pixels)
    /** space between the shown view and the edge of the hole */
    public ShowcaseView setHighlightPadding(float padding) {
        this.highlightPadding = padding;
        return this;
    }

    public ShowcaseView setPadding(float padding) {
        return setHighlightPadding(padding);
    }

    public ShowcaseView setTargetPadding(float padding) {
        return setHighlightPadding(padding);
    }

    /** corner radius of a rectangular hole */
    public ShowcaseView setRadius(float radius) {
        this.radius = radius;
        return this;
    }

    public ShowcaseView setHighlightRadius(float radius) {
        return setRadius(radius);
    }

    public ShowcaseView setCornerRadius(float radius) {
        return setRadius(radius);
    }

    /** gap between the hole and the bubble */
    public ShowcaseView setOffset(float offset) {
        this.offset = offset;
        return this;
    }

    public ShowcaseView setShowcaseMargin(float offset) {
        return setOffset(offset);
    }

    public ShowcaseView setOffsetY(float offset) {
        return setOffset(offset);
    }

    public ShowcaseView setTargetOffset(float offset) {
        return setOffset(offset);
    }

    // ---- touches
    /** true: a tap outside the shown view and the bubble hides the guide */
    public ShowcaseView setDismissOnOutside(boolean dismiss) {
        this.dismissOnOutside = dismiss;
        return this;
    }

    public ShowcaseView setDismissOnTouch(boolean dismiss) {
        return setDismissOnOutside(dismiss);
    }

    public ShowcaseView setDismissOnTouchOutside(boolean dismiss) {
        return setDismissOnOutside(dismiss);
    }

    public ShowcaseView setHideOnTouchOutside(boolean dismiss) {
        return setDismissOnOutside(dismiss);
    }

    public ShowcaseView setCancelable(boolean dismiss) {
        return setDismissOnOutside(dismiss);
    }

    public ShowcaseView setSkippable(boolean dismiss) {
        return setDismissOnOutside(dismiss);
    }

    /** true (the default): touches do not reach the screen under the guide */
    public ShowcaseView setBlockTouch(boolean block) {
        this.blockTouches = block;
        return this;
    }

    public ShowcaseView setBlockTouches(boolean block) {
        return setBlockTouch(block);
    }

    /** true: a tap on the shown view also reaches the view itself */
    public ShowcaseView setTargetTouchable(boolean touchable) {
        this.targetTouchable = touchable;
        return this;
    }

    /** true (the default): the screen round the shown view is dimmed */
    public ShowcaseView setShowOverlay(boolean overlay) {
        this.overlay = overlay;
        return this;
    }

    public ShowcaseView setOverlayEnabled(boolean overlay) {
        return setShowOverlay(overlay);
    }

    public ShowcaseView setFocusTarget(boolean overlay) {
        return setShowOverlay(overlay);
    }

    // ---- showing
    public void show() {
        if (shown || activity.isFinishing()) {
            return;
        }
        shown = true;
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (int i = 0; i < listeners.size(); i++) {
            View child = bubble.findViewById(listeners.keyAt(i));
            if (child != null && child != languageView) {
                child.setOnClickListener(new ItemClickListener(this));
            }
        }
        getViewTreeObserver().addOnGlobalLayoutListener(new PopupLayoutListener(this));
        shareView.getViewTreeObserver().addOnGlobalLayoutListener(new InitialLayoutListener(this));
        shareView.requestLayout();
    }

    public void hide() {
        if (!shown) {
            return;
        }
        shown = false;
        popupVisible = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void dismiss() {
        hide();
    }

    public void stop() {
        hide();
    }

    /** the hole round the shown view, in this view's coordinates */
    RectF hole() {
        int[] own = new int[2];
        getLocationOnScreen(own);
        RectF hole = new RectF(targetRect);
        hole.offset(-own[0], -own[1]);
        hole.inset(-highlightPadding, -highlightPadding);
        return hole;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return blockTouches || event.getAction() == MotionEvent.ACTION_DOWN;
        }
        RectF hole = hole();
        if (hole.contains(event.getX(), event.getY())) {
            if (targetTouchable) {
                shareView.performClick();
            }
            ItemActionListener listener = getItemListener(this);
            if (listener != null) {
                listener.onItemAction(shareView.getId(), shareView);
            }
        } else if (dismissOnOutside && !(bubble.getVisibility() == VISIBLE
                && new RectF(bubble.getLeft(), bubble.getTop() + bubble.getTranslationY(), bubble.getRight(),
                bubble.getBottom() + bubble.getTranslationY()).contains(event.getX(), event.getY()))) {
            new DismissClickListener(this).onClick(this);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!overlay) {
            return;
        }
        canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);
        RectF hole = hole();
        if (type == TYPE_CIRCLE) {
            canvas.drawCircle(hole.centerX(), hole.centerY(), Math.max(hole.width(), hole.height()) / 2f, holePaint);
        } else {
            canvas.drawRoundRect(hole, radius, radius, holePaint);
        }
    }

    // ---- state the popup listeners of this package read and set
    /** one listener that passes each tap to the listener registered for its id; null while none is registered */
    static ItemActionListener getItemListener(final ShowcaseView popup) {
        if (popup.listeners.size() == 0) {
            return null;
        }
        return new ItemActionListener() {
            @Override
            public void onItemAction(int id, View v) {
                ItemActionListener listener = popup.listeners.get(id);
                if (listener != null) {
                    listener.onItemAction(id, v);
                }
            }
        };
    }

    static View getShareView(ShowcaseView popup) {
        return popup.shareView;
    }

    static RectF getPopupRect(ShowcaseView popup) {
        return popup.popupRect;
    }

    static float getPopupHeight(ShowcaseView popup) {
        return popup.bubble.getHeight();
    }

    static void setPlacedBelow(ShowcaseView popup, boolean below) {
        popup.placedBelow = below;
    }

    static boolean isPlacedBelow(ShowcaseView popup) {
        return popup.placedBelow;
    }

    static RectF getTargetRect(ShowcaseView popup) {
        return popup.targetRect;
    }

    /** the shown view's bounds on screen; the bubble is placed against them */
    static void setTargetRect(ShowcaseView popup, RectF rect) {
        popup.targetRect = rect;
        popup.popupRect.set(rect);
    }

    static RectF getDrawBounds(ShowcaseView popup) {
        return popup.drawBounds;
    }

    static float getOffset(ShowcaseView popup) {
        return popup.offset;
    }

    static void setOffsetX(ShowcaseView popup, int offsetX) {
        popup.offsetX = offsetX;
    }

    static void setPopupOffset(ShowcaseView popup, float popupOffset) {
        popup.popupOffset = popupOffset;
        updateLayout(popup);
    }

    static void setPopupTop(ShowcaseView popup, float popupTop) {
        popup.popupTop = popupTop;
    }

    static void setAnimationProgress(ShowcaseView popup, float progress) {
        popup.animationProgress = progress;
    }

    static void setTranslation(ShowcaseView popup, float translation) {
        popup.translation = translation;
        updateLayout(popup);
    }

    static float getTranslationBase(ShowcaseView popup) {
        return popup.translationBase;
    }

    static void setPopupVisible(ShowcaseView popup, boolean visible) {
        popup.popupVisible = visible;
        popup.bubble.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /** puts the bubble against the hole: under it (popupOffset is the hole's bottom plus the gap) or over it */
    static void updateLayout(ShowcaseView popup) {
        int[] own = new int[2];
        popup.getLocationOnScreen(own);
        float slide = popup.placedBelow ? popup.translation : -popup.translation;
        float y = popup.placedBelow
                ? popup.popupOffset + popup.highlightPadding - own[1]
                : popup.popupOffset - popup.highlightPadding - popup.bubble.getHeight() - own[1];
        popup.bubble.setTranslationY(y + slide);
        popup.bubble.setAlpha(popup.translationBase == 0 ? 1f : Math.min(1f, popup.animationProgress / popup.translationBase));
        popup.invalidate();
    }

    /** the bubble slides in from the hole (offset animation), then settles against it and shows for good */
    static void startEntrance(ShowcaseView popup) {
        ValueAnimator slide = ValueAnimator.ofFloat(0f, popup.translationBase);
        slide.setDuration(300);
        slide.addUpdateListener(new SlideAnimatorUpdater(popup, slide));
        int[] xy = new int[2];
        popup.shareView.getLocationOnScreen(xy);
        float end = popup.placedBelow ? xy[1] + popup.shareView.getHeight() + popup.offset : xy[1] - popup.offset;
        float bob = popup.placedBelow ? popup.translationBase / 4 : -popup.translationBase / 4;
        ValueAnimator settle = ValueAnimator.ofFloat(end + bob, end);
        settle.addUpdateListener(new SettleAnimatorUpdater(popup, settle));
        slide.addListener(new ShowAnimatorListener(popup, settle));
        popup.bubble.setVisibility(VISIBLE);
        slide.start();
    }
}
