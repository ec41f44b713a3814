/*
 * Epoxy row model for one picked image of the post. bind passes the image, a target width and the
 * model to ModelViews.showImage, which shows the picture and sizes the view. It then sets padding
 * and highlight and wires four clicks, each carrying the item's id (or an empty one): the row
 * selects, the image selects and opens the editor, delete and add-text hand the id to their
 * callbacks. The setters record values for bind, and equals and hashCode compare them, with
 * callbacks counted only as set or unset.
 */
package app.publish.flow.models;

import android.view.View;
import com.alibaba.android.arouter.launcher.ARouter;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.zensarel.hlg.R;
import com.zensarel.hlg.model.publish.edit.PublishEditModel;
import kotlin.Unit;
import android.widget.ImageView;
import android.view.ViewGroup;

/**
 * A picked image of the post in the editor list: tap selects it, the delete button removes it, the add button below puts a text after it.
 */
public class ImageItemModel extends EpoxyModel<View> {
  private boolean scrollSelected;
  /**
   * Passed to the image editor as create_id when the image is tapped.
   */
  private String creationId;
  /**
   * Display width in pixels given to showImage; when reduce is set, bind uses four fifths of it.
   */
  private int normalWidth;
  private boolean reduce;
  private PublishEditModel model;
  private kotlin.jvm.functions.Function1<String, Unit> clickDelete;
  private kotlin.jvm.functions.Function2<String, Boolean, Unit> selectListener;
  private kotlin.jvm.functions.Function1<String, Unit> directAddText;
  private boolean spaceAbove;
  private boolean spaceBelow;

  @Override
  protected int getDefaultLayout() {
    return R.layout.publish_image_item_model;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public ImageItemModel scrollSelected(boolean scrollSelected) {
    onMutation();
    this.scrollSelected = scrollSelected;
    return this;
  }

  public ImageItemModel creationId(String creationId) {
    onMutation();
    this.creationId = creationId;
    return this;
  }

  public ImageItemModel normalWidth(int normalWidth) {
    onMutation();
    this.normalWidth = normalWidth;
    return this;
  }

  public ImageItemModel reduce(boolean reduce) {
    onMutation();
    this.reduce = reduce;
    return this;
  }

  public ImageItemModel model(PublishEditModel model) {
    onMutation();
    this.model = model;
    return this;
  }

  public ImageItemModel clickDelete(kotlin.jvm.functions.Function1<String, Unit> clickDelete) {
    onMutation();
    this.clickDelete = clickDelete;
    return this;
  }

  public ImageItemModel selectListener(kotlin.jvm.functions.Function2<String, Boolean, Unit> selectListener) {
    onMutation();
    this.selectListener = selectListener;
    return this;
  }

  public ImageItemModel directAddText(kotlin.jvm.functions.Function1<String, Unit> directAddText) {
    onMutation();
    this.directAddText = directAddText;
    return this;
  }

  public ImageItemModel spaceAbove(boolean spaceAbove) {
    onMutation();
    this.spaceAbove = spaceAbove;
    return this;
  }

  public ImageItemModel spaceBelow(boolean spaceBelow) {
    onMutation();
    this.spaceBelow = spaceBelow;
    return this;
  }

  @Override
  public ImageItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ImageItemModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ImageItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void bind(View view) {
    super.bind(view);
    ImageView image = view.findViewById(R.id.publishItemImage);
    // Integer math: 1000 becomes 800, and 999 becomes 3996 / 5 = 799. showImage then derives the
    // height from the image's ratio, e.g. 800 wide for a 1200x900 image gives 800 * 900 / 1200 =
    // 600.
    ModelViews.showImage(image, model, reduce ? normalWidth * 4 / 5 : normalWidth);
    ModelViews.space(view, spaceAbove, spaceBelow);
    view.setSelected(model != null && model.getSelected());
    // A null model gives an empty id, which every click below still passes on.
    final String itemId = model != null ? model.getId() : "";
    view.setOnClickListener(v -> selectListener.invoke(itemId, true));
    // A tap on the image opens it in the image editor (/app/publish/image/editor, which gives the edit back through the shared view model).
    image.setOnClickListener(v -> {
      // The image's own listener takes taps on it, so the row's listener does not run and the
      // selection is repeated here before navigating.
      selectListener.invoke(itemId, true);
      ARouter.getInstance().build("/app/publish/image/editor").withString("create_id", creationId).withString("epoxyId", itemId).navigation(v.getContext());
    });
    // The delete button hands only the id to clickDelete; this model does not remove anything
    // itself.
    view.findViewById(R.id.publishItemDelete).setOnClickListener(v -> clickDelete.invoke(itemId));
    view.findViewById(R.id.publishItemAddText).setOnClickListener(v -> directAddText.invoke(itemId));
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ImageItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ImageItemModel that = (ImageItemModel) o;
    // Every recorded value takes part here, so changing any of them, including scrollSelected,
    // makes Epoxy rebind the row.
    if (scrollSelected != that.scrollSelected) {
      return false;
    }
    if (creationId != null ? !creationId.equals(that.creationId) : that.creationId != null) {
      return false;
    }
    if (normalWidth != that.normalWidth) {
      return false;
    }
    if (reduce != that.reduce) {
      return false;
    }
    if (model != null ? !model.equals(that.model) : that.model != null) {
      return false;
    }
    if ((clickDelete == null) != (that.clickDelete == null)) {
      return false;
    }
    if ((selectListener == null) != (that.selectListener == null)) {
      return false;
    }
    if ((directAddText == null) != (that.directAddText == null)) {
      return false;
    }
    if (spaceAbove != that.spaceAbove) {
      return false;
    }
    if (spaceBelow != that.spaceBelow) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (scrollSelected ? 1 : 0);
    result = 31 * result + (creationId != null ? creationId.hashCode() : 0);
    // normalWidth is added as is, so two widths that differ give different hashes.
    result = 31 * result + normalWidth;
    result = 31 * result + (reduce ? 1 : 0);
    result = 31 * result + (model != null ? model.hashCode() : 0);
    result = 31 * result + (clickDelete != null ? 1 : 0);
    result = 31 * result + (selectListener != null ? 1 : 0);
    result = 31 * result + (directAddText != null ? 1 : 0);
    result = 31 * result + (spaceAbove ? 1 : 0);
    result = 31 * result + (spaceBelow ? 1 : 0);
    return result;
  }
}
