package app.publish.flow.models;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zensarel.hlg.model.publish.edit.PublishEditImageModel;
import com.zensarel.hlg.model.publish.edit.PublishEditModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** What the publish editor's row models share: the item's picture, its text, the spaces around a row and the title watcher. */
final class ModelViews {
    private ModelViews() {
    }

    /** Shows the item's decoded image, else its file (through Glide); a width above 0 sizes the view to the image's ratio. */
    static void showImage(ImageView view, PublishEditModel model, int width) {
        PublishEditImageModel image = model != null ? model.getImageModel() : null;
        if (image == null) {
            view.setImageDrawable(null);
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        if (image.getBitmap() != null) {
            Glide.with(view).clear(view);
            view.setImageBitmap(image.getBitmap());
        } else {
            Glide.with(view).load(image.getImageUri()).into(view);
        }
        if (width > 0 && image.getWidth() > 0 && image.getHeight() > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            params.height = width * image.getHeight() / image.getWidth();
            view.setLayoutParams(params);
        }
    }

    /** The item's text: a text block's text, a link's title, else nothing. */
    static String text(PublishEditModel model) {
        if (model == null) return "";
        if (model.getInputText() != null) return model.getInputText().getText();
        if (model.getLinkModel() != null && model.getLinkModel().getTitle() != null) return model.getLinkModel().getTitle();
        return "";
    }

    static void space(View view, boolean above, boolean below) {
        int gap = (int) (12 * view.getResources().getDisplayMetrics().density);
        view.setPadding(view.getPaddingLeft(), above ? gap : 0, view.getPaddingRight(), below ? gap : 0);
    }

    /** Hands each edit of the title field to the title callback. */
    static final class TitleWatcher implements TextWatcher {
        private final Function1<String, Unit> updateTitle;

        TitleWatcher(Function1<String, Unit> updateTitle) {
            this.updateTitle = updateTitle;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (updateTitle != null) updateTitle.invoke(s.toString());
        }
    }
}
