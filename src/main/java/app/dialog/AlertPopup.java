/*
 * Builds and runs a configurable dialog popup. A Builder collects texts, icon settings, input
 * rules, a list adapter and listeners, and createPopup wraps it in a new AlertPopup. On creation
 * the popup fills each view it finds by id from the builder, in a fixed order, and then runs every
 * registered DialogStyler. Clicks on the positive, negative and close views go through onClick to
 * their listener, and a positive click can also fire the item, selection and input confirmation
 * callbacks. When an input view exists, bindInput registers a keyboard listener on the activity
 * window and onDestroy unregisters it.
 */
package app.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.library.widget.compatimageview.CompatImageView;
import com.kwai.library.widget.popup.common.PopupInterface;

import androidx.annotation.NonNull;

import app.IdRes;
import app.common.HashTagSearchViewModel;
import app.common.KeyboardHelper;
import app.common.ResourceUtils;

import dialog.layout.DialogStyler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each bind method skips its work when the layout lacks the matching view, so one class serves
 * layouts that contain any subset of title, content, detail, buttons, icon, input and list.
 */
public class AlertPopup extends HashTagSearchViewModel implements View.OnClickListener {
    /**
     * Assigned in bindInput even when the lookup finds nothing. A null here tells onDestroy and
     * dispatchInputConfirm that there is no input to handle.
     */
    public EditText inputView;
    /**
     * Kept as a field so onDestroy can unregister the same instance that bindInput registered.
     */
    public KeyboardHelper.KeyboardListener keyboardListener;

    public AlertPopup(Builder builder) {
        super(builder);
    }

    @Override
    public void onDestroy(Bundle savedInstanceState) {
        // Cleanup runs only when an input view was bound, because that is the only case in which
        // keyboardListener was registered.
        if (inputView != null) {
            KeyboardHelper.unregister(getActivity().getWindow(), keyboardListener);
            ResourceUtils.hideKeyboard(inputView.getWindowToken());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Binding happens before the styler loop, so each DialogStyler sees views that already
        // hold the builder's texts, visibility and listeners and can override them.
        bindTitle();
        bindContent();
        bindDetail();
        bindButtons();
        bindIcon();
        bindInput();
        bindRecyclerView();
        List<DialogStyler> callbacks = getBuilder().callbacks;
        // Stylers run in the order addCallback added them, so a later styler can overwrite what an
        // earlier one set.
        for (DialogStyler callback : callbacks) {
            callback.apply(this);
        }
    }

    /**
     * A resource id of 0 means "not set" and yields 0 without a resource lookup. This lets the
     * builder's corner radius fields keep their default of 0.
     */
    public final float getDimensionSize(int dimensionResId) {
        if (dimensionResId == 0) {
            return 0;
        }
        return context.getResources().getDimension(dimensionResId);
    }

    @NonNull
    public Builder getBuilder() {
        // The cast holds because the constructor accepts only an AlertPopup.Builder.
        return (Builder) builder;
    }

    public final void bindButtons() {
        Builder builder = getBuilder();
        TextView positiveView = (TextView) findView(IdRes.positive);
        if (positiveView != null) {
            // Builder text takes priority. Without it, text already present in the layout decides
            // visibility, so a label set in the layout stays shown and an empty one is hidden.
            if (!TextUtils.isEmpty(builder.positiveText)) {
                positiveView.setText(builder.positiveText);
                positiveView.setVisibility(View.VISIBLE);
            } else {
                positiveView.setVisibility(TextUtils.isEmpty(positiveView.getText()) ? View.GONE : View.VISIBLE);
            }
            // A hidden button gets no click listener, so a gone positive view can never reach
            // onClick.
            if (positiveView.getVisibility() == View.VISIBLE) {
                positiveView.setOnClickListener(this);
            }
        }

        TextView negativeView = (TextView) findView(IdRes.negative);
        if (negativeView != null) {
            if (!TextUtils.isEmpty(builder.negativeText)) {
                negativeView.setText(builder.negativeText);
                negativeView.setVisibility(View.VISIBLE);
            } else {
                negativeView.setVisibility(TextUtils.isEmpty(negativeView.getText()) ? View.GONE : View.VISIBLE);
            }
            if (negativeView.getVisibility() == View.VISIBLE) {
                negativeView.setOnClickListener(this);
            }
        }

        View close = findView(IdRes.close);
        if (close != null) {
            // The close view is wired whenever it exists. It has no text to decide its visibility.
            close.setOnClickListener(this);
        }
    }

    @Override
    public final void onClick(View v) {
        Builder builder = getBuilder();
        int id = v.getId();
        if (id == IdRes.positive) {
            OnButtonClickListener listener = builder.positiveListener;
            if (listener != null) {
                listener.onButtonClick(this, v);
            }
            // Each of the three callbacks fires here only while its dismissAfter flag is false.
            // With the default values, all three fire in the order item, selection, input. The
            // item click passes a null view and builder.selectedIndex, which is -1 if nothing was
            // chosen.
            if (!builder.dismissAfterItemClick) {
                dispatchItemClick(null);
            }
            if (!builder.dismissAfterSelection) {
                dispatchSelectionConfirm();
            }
            if (!builder.dismissAfterInput) {
                dispatchInputConfirm();
            }
            // The positive path closes with code 4. The negative and close paths below use dismiss
            // with code 3.
            if (builder.autoDismiss) {
                close(4);
            }
        }  else if (id == IdRes.negative) {
            OnButtonClickListener listener = builder.negativeListener;
            if (listener != null) {
                listener.onButtonClick(this, v);
            }
            if (builder.autoDismiss) {
                dismiss(3);
            }
        } else if (id == IdRes.close) {
            OnButtonClickListener listener = builder.closeListener;
            if (listener != null) {
                listener.onButtonClick(this, v);
            }
            if (builder.autoDismiss) {
                dismiss(3);
            }
        }
    }

    public final void bindContent() {
        TextView contentView = (TextView) findView(IdRes.content);
        if (contentView == null) {
            return;
        }
        Builder builder = getBuilder();
        if (!TextUtils.isEmpty(builder.content)) {
            contentView.setText(builder.content);
            // LinkMovementMethod makes link spans inside the content text respond to taps.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(TextUtils.isEmpty(contentView.getText()) ? View.GONE : View.VISIBLE);
        }
    }

    public final void bindDetail() {
        TextView detailView = (TextView) findView(IdRes.detail);
        if (detailView == null) {
            return;
        }
        Builder builder = getBuilder();
        if (!TextUtils.isEmpty(builder.detail)) {
            detailView.setText(builder.detail);
            detailView.setVisibility(View.VISIBLE);
        } else {
            detailView.setVisibility(TextUtils.isEmpty(detailView.getText()) ? View.GONE : View.VISIBLE);
        }
    }

    public final void bindIcon() {
        View iconView = findView(IdRes.icon);
        if (iconView == null) {
            return;
        }
        // An icon view that is not a CompatImageView is left exactly as the layout defines it.
        if (iconView instanceof CompatImageView) {
            CompatImageView compatImageView = (CompatImageView) iconView;
            Builder builder = getBuilder();
            // The four corner radius fields hold dimension resource ids, which are converted to
            // pixels here. An unset field gives 0.
            compatImageView.setCompatRoundRadius(getDimensionSize(builder.iconCornerRadius1),
                    getDimensionSize(builder.iconCornerRadius2),
                    getDimensionSize(builder.iconCornerRadius3),
                    getDimensionSize(builder.iconCornerRadius4));
            compatImageView.setScaleType(builder.iconScaleType);
            // The source is chosen in priority order: drawable, then Uri, then whatever drawable
            // the layout already holds. If none of these exists, the icon is hidden.
            if (builder.iconDrawable != null) {
                compatImageView.setCompatImageDrawable(builder.iconDrawable);
                compatImageView.setVisibility(View.VISIBLE);
            } else if (builder.iconUri != null) {
                compatImageView.setCompatImageUri(builder.iconUri);
                compatImageView.setVisibility(View.VISIBLE);
            } else {
                compatImageView.setVisibility(compatImageView.getDrawable() == null ? View.GONE : View.VISIBLE);
            }
        }
    }

    public final void bindInput() {
        inputView = (EditText) findView(IdRes.input);
        if (inputView == null) {
            return;
        }
        Builder builder = getBuilder();
        if (!TextUtils.isEmpty(builder.inputHint)) {
            inputView.setHint(builder.inputHint);
        }
        if (!TextUtils.isEmpty(builder.inputText)) {
            inputView.setText(builder.inputText);
            // Puts the cursor after the preset text. For example, "abc" places the selection at 3.
            inputView.setSelection(builder.inputText.length());
        }
        // maxLines defaults to 1, so the input is single-line unless the builder changes it.
        inputView.setMaxLines(builder.maxLines);
        // -1 is the sentinel for keeping the layout's own input type. The visible-password
        // variation shares the password bit, which is why it needs its own equality check. For
        // example, TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD is 0x81, and 0x81 & 0x80 gives
        // 0x80, so the input is masked.
        if (builder.inputType != -1) {
            inputView.setInputType(builder.inputType);
            // mask password input unless it is exactly the visible-password variation
            if (builder.inputType != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    && (builder.inputType & InputType.TYPE_TEXT_VARIATION_PASSWORD) == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                inputView.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
        // Sets the positive button's enabled state before any typing, and only when a length limit
        // is configured.
        if (builder.minInputLength > 0 || builder.maxInputLength > 0) {
            updatePositiveState(inputView.getText());
        }
        inputView.addTextChangedListener(new InputTextWatcher(this, builder));
        keyboardListener = new ProxyChannel(this);
        // Paired with the unregister call in onDestroy. The keyboard is then shown at once, so the
        // input has focus when the dialog opens.
        KeyboardHelper.register(getActivity().getWindow(), keyboardListener);
        ResourceUtils.showKeyboard(inputView);
    }

    public final void bindRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findView(IdRes.recycler_view);
        if (recyclerView == null) {
            return;
        }
        Builder builder = getBuilder();
        if (builder.layoutManager != null) {
            recyclerView.setLayoutManager(builder.layoutManager);
        } else {
            // The default manager is stored back on the builder, so later reads of
            // builder.layoutManager see the manager the list actually uses.
            builder.layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(builder.layoutManager);
        }
        // Sorts the preset selections ascending before the adapter is attached.
        Collections.sort(builder.selectedIndexes);
        recyclerView.setAdapter(builder.adapter);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new RecyclerLayoutListener(this, recyclerView, builder));
    }

    public final void bindTitle() {
        TextView titleView = (TextView) findView(IdRes.title);
        if (titleView == null) {
            return;
        }

        Builder builder = getBuilder();
        if (!TextUtils.isEmpty(builder.title)) {
            titleView.setText(builder.title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(TextUtils.isEmpty(titleView.getText()) ? View.GONE : View.VISIBLE);
        }
    }

    public final void dispatchInputConfirm() {
        OnInputConfirmListener callback = getBuilder().inputConfirmListener;
        // Does nothing unless both a listener and an input view exist. The listener receives the
        // live text of the field.
        if (callback != null && inputView != null) {
            callback.onInputConfirm(this, inputView, inputView.getText());
        }
    }

    public final void dispatchSelectionConfirm() {
        Builder builder = getBuilder();
        if (builder.selectionConfirmListener == null) {
            return;
        }
        // Sorting at confirm time means the listener gets the builder's own list in ascending
        // order, whatever order indexes were added in. For example, [3, 0, 2] becomes [0, 2, 3].
        Collections.sort(builder.selectedIndexes);
        builder.selectionConfirmListener.onSelectionConfirm(this, builder.selectedIndexes);
    }

    public final void dispatchItemClick(View itemView) {
        Builder builder = getBuilder();
        if (builder.itemClickListener == null) {
            return;
        }
        // index is the single-choice builder.selectedIndex, which stays -1 when nothing was
        // selected.
        builder.itemClickListener.onItemClick(this, itemView, builder.selectedIndex);
    }

    /**
     * The checks run in order, and the first failure disables the button. With min 2 and max 5:
     * "a" is disabled (1 < 2), "abcdef" is disabled (6 > 5), and "abc" is enabled. Empty text is
     * disabled when allowEmptyInput is false, or whenever a minimum is set.
     */
    public void updatePositiveState(CharSequence charSequence) {
        TextView textView = (TextView) findView(IdRes.positive);
        if (textView == null) {
            return;
        }
        Builder builder = getBuilder();
        if (TextUtils.isEmpty(charSequence) && !builder.allowEmptyInput) {
            textView.setEnabled(false);
            return;
        }
        if (builder.minInputLength > 0 && (TextUtils.isEmpty(charSequence) || charSequence.length() < builder.minInputLength)) {
            textView.setEnabled(false);
            return;
        }
        if (builder.maxInputLength > 0 && (!TextUtils.isEmpty(charSequence) && charSequence.length() > builder.maxInputLength)) {
            textView.setEnabled(false);
            return;
        }
        textView.setEnabled(true);
    }

    /**
     * AlertPopup reads the public fields directly while binding. The setters return an unchecked T
     * so calls can chain on subclass builders without casts.
     */
    public static class Builder extends HashTagSearchViewModel.Builder {
        public CharSequence title;
        public CharSequence content;
        public CharSequence detail;
        public CharSequence positiveText;
        public CharSequence negativeText;
        public List<DialogStyler> callbacks = new ArrayList<>();

        public boolean autoDismiss = true;

        public Drawable iconDrawable;
        public Uri iconUri;
        public ImageView.ScaleType iconScaleType = ImageView.ScaleType.FIT_CENTER;
        public int iconCornerRadius1;
        public int iconCornerRadius2;
        public int iconCornerRadius3;
        public int iconCornerRadius4;

        public CharSequence inputHint;
        public CharSequence inputText;
        /**
         * -1 leaves the layout's input type untouched. Any other value is applied and may trigger
         * password masking.
         */
        public int inputType = -1;
        public boolean dismissAfterInput;
        public OnInputConfirmListener inputConfirmListener;
        public int maxLines = 1;
        public boolean allowEmptyInput = true;
        /**
         * A minimum or maximum of 0 disables that limit. Setting either one above 0 also triggers
         * the initial check in bindInput.
         */
        public int minInputLength;
        public int maxInputLength;

        public OnButtonClickListener positiveListener;
        public OnButtonClickListener negativeListener;
        public OnButtonClickListener closeListener;

        public RecyclerView.LayoutManager layoutManager;
        public RecyclerView.Adapter adapter;
        public OnItemClickListener itemClickListener;
        public boolean dismissAfterItemClick;

        /**
         * -1 means no single item is selected. It is passed unchanged to the item click listener.
         */
        public int selectedIndex = -1;
        /**
         * Holds multi-selection indexes. It is sorted in place both at bind time and at confirm
         * time.
         */
        public List<Integer> selectedIndexes = new ArrayList<>();
        public OnSelectionConfirmListener selectionConfirmListener;
        public boolean dismissAfterSelection;

        /**
         * Refers to the popup most recently built by createPopup, or null before the first call.
         */
        public AlertPopup popup;

        public Builder(@NonNull Activity activity) {
            super(activity);
            this.popupType = "popup_type_dialog";
            this.excluded = PopupInterface.Excluded.SAME_TYPE;
            // half-transparent black backdrop
            this.background = new ColorDrawable(Integer.MIN_VALUE);

            // Default enter and exit animations come from DialogDefaults. Callers can replace them
            // on the builder before creating the popup.
            this.enterAnimation = DialogDefaults.defaultEnterAnimation();
            this.exitAnimation = DialogDefaults.defaultExitAnimation();
        }

        public <T extends Builder> T setTitle(@NonNull CharSequence title) {
            this.title = title;
            return (T) this;
        }

        /**
         * The resource overloads resolve text through the builder's context and delegate, so both
         * overloads store into the same field.
         */
        public <T extends Builder> T setTitle(int resId) {
            return (T) setTitle(this.context.getText(resId));
        }

        public <T extends Builder> T setContent(@NonNull CharSequence content) {
            this.content = content;
            return (T) this;
        }

        public CharSequence getContent() {
            return content;
        }

        public <T extends Builder> T setPositiveText(@NonNull CharSequence positiveText) {
            this.positiveText = positiveText;
            return (T) this;
        }

        public <T extends Builder> T setPositiveText(int resId) {
            return setPositiveText(this.context.getText(resId));
        }

        public CharSequence getPositiveText() {
            return positiveText;
        }

        public <T extends Builder> T setNegativeText(@NonNull CharSequence negativeText) {
            this.negativeText = negativeText;
            return (T) this;
        }

        public <T extends Builder> T setNegativeText(int resId) {
            return setNegativeText(this.context.getText(resId));
        }

        public CharSequence getNegativeText() {
            return negativeText;
        }

        /**
         * Stylers accumulate and are never replaced, and AlertPopup.onCreate applies all of them
         * after binding.
         */
        public <T extends Builder> T addCallback(@NonNull DialogStyler callback) {
            this.callbacks.add(callback);
            return (T) this;
        }

        public <T extends Builder> T setPositiveListener(@NonNull OnButtonClickListener listener) {
            this.positiveListener = listener;
            return (T) this;
        }

        @Override
        public AlertPopup createPopup() {
            // The builder keeps the reference, so code holding only the builder can reach the
            // popup it created.
            popup = new AlertPopup(this);
            return popup;
        }
    }
}
